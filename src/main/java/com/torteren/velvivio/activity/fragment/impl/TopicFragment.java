/*
 * Shows one forum topic as a header with its author, follow and report controls and image grid,
 * followed by a paged, pull-to-refresh list of its comments. Calling setTopicId stores the id that
 * every comment request uses and starts an asynchronous fetch of the topic detail. The fetched
 * detail goes through setTopicDetailObj, which binds the header and tells the registered
 * ObjectGotObserver. initView builds the adapter, header and the two callbacks, all of which share
 * one PtrPager, and then schedules the first refresh. The comment handler must therefore be set
 * before initView runs.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.adapter.CommentListAdapter;
import com.torteren.velvivio.activity.adapter.ShowAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListPagerListener;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.tools.ImageMultiPreviewActivity;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.component.image.PauseOnRecyclerViewScrollListener;
import com.torteren.velvivio.databinding.DbItemTopicHeaderBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.TopicDetailObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.UserInfo;

import java.io.Serializable;
import java.util.List;

public class TopicFragment extends PtrRecyclerFragment {
	/**
	 * Sends a report for the current topicId and shows a toast with either a success message or
	 * the server's error text.
	 */
	View.OnClickListener onReportClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			VelviVioBaseClient
				.interfaces()
				.reportTopic(topicId)
				.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
					@Override
					protected void onSuccess(BaseResult result) {
						// The response can arrive after the fragment has lost its activity, so the
						// toast is shown only while getBaseActivity() is non-null.
						if (getBaseActivity() != null) {
							getBaseActivity().showToast("举报成功");
						}
					}

					@Override
					protected void onFailure(int code, String errorMessage) {
						if (getBaseActivity() != null) {
							getBaseActivity().showToast(errorMessage);
						}
					}
				});
		}
	};
	/**
	 * Wraps the data-bound topic header that the comment adapter shows above the comments; the
	 * fragment creates one instance in initView.
	 */
	class HeaderViewHolder extends RecyclerView.ViewHolder {
		DbItemTopicHeaderBinding mBinding;

		/**
		 * The grid and report listeners are fragment-wide and do not depend on the bound topic, so
		 * they are attached once here rather than on every bind.
		 */
		public HeaderViewHolder(DbItemTopicHeaderBinding binding) {
			super(binding.getRoot());
			mBinding = binding;
			mBinding.dbItemImgGrid.setOnItemClickListener(onItemClickListener);
			mBinding.dbItemReport.setOnClickListener(onReportClickListener);
		}

		/**
		 * Binds the topic to the layout and, when an author is present, loads the avatar, wires
		 * the profile links and follow button, and fills the image grid.
		 */
		public void bindView(final TopicDetailObj obj) {
			mBinding.setObj(obj);
			final UserInfo u = obj.getUser();
			if (obj == null || u == null) {
				return;
			}
			ImageLoaderManager.getLoader().displayImage(
					Utils.addUrlParameters(u.getAvatar(), "?type=u200&wf=2"),
					mBinding.dbItemTopicNrAvatar, ImageLoaderManager.fadeInImgOptions);
			// The author is copied into a Designer and stored as the tag of both the avatar and
			// the name, which is where avatarOnclickListener reads it from.
			final Designer d = new Designer();
			d.copyFrom(u);
			mBinding.dbItemTopicNrAvatar.setTag(d);
			mBinding.dbItemTopicNrAvatar.setOnClickListener(avatarOnclickListener);
			mBinding.dbItemTopicNrName.setTag(d);
			mBinding.dbItemTopicNrName.setOnClickListener(avatarOnclickListener);

			mBinding.setIsFollowed(u.is_attention());
			UserInfo userInfo = getBaseActivity().getUserInfo();
			// Compares ids so that viewers never see a follow button on their own topic; if nobody
			// is logged in, the button stays visible.
			if (userInfo != null && d.getId() == userInfo.getId()) {
				// 这是自己的帖子
				mBinding.dbItemTopicNrGuanzhu.setVisibility(View.GONE);
			} else {
				mBinding.dbItemTopicNrGuanzhu.setVisibility(View.VISIBLE);
			}
			mBinding.dbItemTopicNrGuanzhu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Following requires a login, so the action runs only from the login-success
					// callback.
					getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
						@Override
						public void onLoginSuccess() {
							UserInfo userInfo = getBaseActivity().getUserInfo();
							// Identity is checked again after login because the user who just
							// logged in may be the author; in that case the button is hidden
							// instead.
							if (d.getId() != userInfo.getId()) {
								// The current state picks the action: is_attention true means this
								// click unfollows, and the binding is flipped straight away to
								// !unfollow without waiting for the server.
								boolean unfollow = u.is_attention();
								onFollowBtnClick(u, unfollow);
								mBinding.setIsFollowed(!unfollow);
							} else {
								mBinding.dbItemTopicNrGuanzhu.setVisibility(View.GONE);
							}
						}
					});
				}
			});

			List<String> imgs = obj.getImgs();
			// Both a null and an empty image list hide the grid completely.
			if (imgs == null || imgs.isEmpty()) {
				mBinding.dbItemImgGrid.setVisibility(View.GONE);
			} else {
				mBinding.dbItemImgGrid.setVisibility(View.VISIBLE);
				// A new ShowAdapter is built on every bind, so the grid always shows only this
				// topic's images.
				ShowAdapter adapter = new ShowAdapter(getActivity());
				adapter.setShowItems(imgs);
				mBinding.dbItemImgGrid.setAdapter(adapter);
			}
		}
	}

	/**
	 * 话题详情获取后的回调
	 */
	public interface ObjectGotObserver {
		void onObjectGot(TopicDetailObj obj);
	}

	/**
	 * Opens the multi-image preview at the tapped cell, passing the grid's whole image list and
	 * the tapped position as the starting index.
	 */
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(
				AdapterView<?> parent,
				View v,
				int position,
				long id) {
			Intent it = new Intent(getActivity(),ImageMultiPreviewActivity.class);
			List<?> datas = ((ShowAdapter) parent.getAdapter()).getShowItems();
			// The list is put into the Intent as a Serializable, so the adapter's list type must
			// be serializable at runtime.
			it.putExtra("image_multi_preview", (Serializable) datas);
			it.putExtra("currentIndex", position);
			getActivity().startActivity(it);
			getActivity().overridePendingTransition(R.anim.slide_in_from_right_200,R.anim.hold_200);
		}
	};

	/**
	 * Turns pull-to-refresh events into comment-page requests for topicId using the shared pager.
	 */
	class MyRecyclerListener extends PtrListPagerListener {

		public MyRecyclerListener(PtrPager pager) {
			super(pager);
		}

		@Override
		public void onRefreshBegin(PtrRecyclerFragment fragment) {
			// Resetting first makes a refresh always request the pager's first page, no matter how
			// far loading more had got.
			pager.reset();
			VelviVioBaseClient
				.interfaces()
				.getTopicCommentList(
					pager.getCurrentPage(),
					pager.getPageCount(),
					topicId)
				.enqueue(refreshCallback);
		}

		@Override
		public void onLoadingMoreBegin(PtrRecyclerFragment fragment) {
			// When the pager reports no more data, no request is sent and the load-more callback
			// is not called.
			if (pager.hasMoreData()) {
				VelviVioBaseClient
					.interfaces()
					.getTopicCommentList(
						pager.getCurrentPage(),
						pager.getPageCount(),
						topicId)
					.enqueue(loadMoreCallback);
			}
		}

		@Override
		public void onLoadingMoreNoData(PtrRecyclerFragment fragment) {
		}
	}

	/**
	 * Pages comment results into the adapter; each comment on the page then has topicId written
	 * into it as its item id.
	 */
	class MyCallback extends PtrExtListPagerCallback<BaseListResult<CommentObj>> {

		public MyCallback(int type,
				PtrRecyclerFragment fragment,
				PtrListAdapter adapter,
				PtrPager pager) {
			super(type, fragment, adapter, pager);
		}

		protected void onSuccessRefreshing(BaseListResult<CommentObj> result) {
			super.onSuccessRefreshing(result);
			// 为每一项设置所属话题ID
			for (CommentObj obj : result.getData()) {
				obj.setItem_id(topicId);
			}
		}

		protected void onSuccessLoadingMore(BaseListResult<CommentObj> result) {
			super.onSuccessLoadingMore(result);
			// 为每一项设置所属话题ID
			for (CommentObj obj : result.getData()) {
				obj.setItem_id(topicId);
			}
		}

		@Override
		public void onFailure(int errorCode, String errorMsg) {
			// Runs the base failure handling first, then logs the code and message.
			super.onFailure(errorCode, errorMsg);
			Log.d("test", "code:" + errorCode + ",errorMsg:" + errorMsg);
		}

	}

	/**
	 * The single pager that the listener and both callbacks share, so page position stays the same
	 * across refresh and load-more.
	 */
	PtrPager pager = new PtrPager();
	CommentListAdapter adapter;
	MyCallback refreshCallback;
	MyCallback loadMoreCallback;
	MyRecyclerListener recyclerListener;
	HeaderViewHolder headerViewHolder;
	/**
	 * Passed into CommentListAdapter's constructor in initView, so it must be set before initView
	 * to take effect.
	 */
	CommentListAdapter.CommentHandler commentHandler;
	public void setCommentHandler(CommentListAdapter.CommentHandler commentHandler) {
		this.commentHandler = commentHandler;
	}

	/**
	 * Sent with both comment-list requests and the report request; it is set only through
	 * setTopicId.
	 */
	int topicId;
	TopicDetailObj topicDetailObj;
	ObjectGotObserver objectGotObserver;

	/**
	 * Builds the header before it is registered and creates both callbacks before the listener can
	 * fire; the first refresh is scheduled last.
	 */
	@Override
	protected void initView() {
		super.initView();
		recyclerListener = new MyRecyclerListener(pager);
		adapter = new CommentListAdapter(getActivity(), commentHandler);
		adapter.setOtherType(CommentListAdapter.REPLY_REPORT);
		DbItemTopicHeaderBinding mHeaderBinding = DataBindingUtil.inflate(
				getActivity().getLayoutInflater(),
				R.layout.db_item_topic_header,
				getRecyclerView(),
				false);
		headerViewHolder = new HeaderViewHolder(mHeaderBinding);
		// The header holder is registered with the adapter under view type -1.
		adapter.addHeaderView(-1, headerViewHolder);
		// Type 0 is the callback given to refresh requests and type 1 the one given to load-more
		// requests; both write into the same adapter and pager.
		refreshCallback = new MyCallback(0, this, adapter, pager);
		loadMoreCallback = new MyCallback(1, this, adapter, pager);
		setPtrRecyclerListener(recyclerListener);
		setAdapter(adapter);
		getRecyclerView().addOnScrollListener(
				new PauseOnRecyclerViewScrollListener(ImageLoaderManager.getLoader(), false, true));
		manuallyRefresh();
	}

	/**
	 * Starts the refresh 150 ms later on the frame layout's message queue instead of inside the
	 * current call; autoRefresh then triggers onRefreshBegin.
	 */
	@Override
	public void manuallyRefresh() {
		// 延迟后自动刷新
		getPtrFrameLayout().postDelayed(new Runnable() {
			@Override
			public void run() {
				getPtrFrameLayout().autoRefresh(true);
			}
		}, 150);
	}

	public int getTopicId() {
		return topicId;
	}

	/**
	 * Stores the id and fetches the topic detail; the id is stored synchronously, so later comment
	 * requests use it even before the detail comes back.
	 */
	public void setTopicId(int topicId) {
		this.topicId = topicId;

		// 获得话题详情信息
		VelviVioBaseClient
			.interfaces()
			.getTopicDetail(this.topicId)
			.enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<TopicDetailObj>>() {
				@Override
				protected void onSuccess(BaseStandardResult<TopicDetailObj> result) {
					// A response that arrives with no activity attached is dropped without
					// touching the views or the observer.
					if (getBaseActivity() == null) {
						return;
					}
					setTopicDetailObj(result.getData());
					if (objectGotObserver != null) {
						objectGotObserver.onObjectGot(result.getData());
					}
				}

				@Override
				protected void onFailure(int code, String errorMessage) {
					if (getBaseActivity() != null) {
						getBaseActivity().showToast(errorMessage);
					}
				}
			});
	}

	public TopicDetailObj getTopicDetailObj() {
		return topicDetailObj;
	}

	/**
	 * A null detail is ignored, and any previously stored detail is kept.
	 */
	public void setTopicDetailObj(TopicDetailObj topicDetailObj) {
		if (topicDetailObj == null) {
			return;
		}
		this.topicDetailObj = topicDetailObj;
		// When this runs before initView has created the header, the detail is only stored and the
		// observer is still notified.
		if (headerViewHolder != null) {
			headerViewHolder.bindView(topicDetailObj);
		}
		if (objectGotObserver != null) {
			objectGotObserver.onObjectGot(topicDetailObj);
		}
	}

	public ObjectGotObserver getObjectGotObserver() {
		return objectGotObserver;
	}

	public void setObjectGotObserver(ObjectGotObserver objectGotObserver) {
		this.objectGotObserver = objectGotObserver;
	}

	/**
	 * Reads is_attention to choose the request, delete when already followed and add otherwise,
	 * and sends it. It then flips the flag locally before the response arrives; a failure only
	 * shows a toast.
	 */
	private void onFollowBtnClick(UserInfo u, boolean unfollow) {
		getBaseActivity();
		(u.is_attention()
				? VelviVioBaseClient
					.interfaces()
					.delUserAttention(u.getId())
				: VelviVioBaseClient
					.interfaces()
					.addUserAttention(
							VelviVioBaseClient.makeRequestBody(u.getId())))
		.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
			@Override
			protected void onSuccess(BaseResult result) {
			}

			@Override
			protected void onFailure(int code, String errorMessage) {
				if (getBaseActivity() != null) {
					getBaseActivity().showToast(errorMessage);
				}
			}
		});
		u.setIs_attention(!unfollow);
	}

	/**
	 * Opens the author's profile; the Designer is handed over through the app's intent-parameter
	 * store rather than the Intent.
	 */
	View.OnClickListener avatarOnclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Designer designer = (Designer) v.getTag();
			getBaseActivity().getApp().setIntentParams("designer", designer);
			// The view's window position and size go into the Intent as fromLocation, width and
			// height, and the default activity transition is disabled with (0, 0).
			int[] location = new int[2];
			v.getLocationInWindow(location);
			Intent intent = new Intent(getActivity(), OtherUserPageGaiActivity.class);
			intent.putExtra("fromLocation", location);
			intent.putExtra("width", v.getWidth());
			intent.putExtra("height", v.getHeight());
			startActivity(intent);
			getActivity().overridePendingTransition(0, 0);
		}
	};

	/**
	 * Does nothing when called before initView has created the adapter or when given a null
	 * comment.
	 */
	public void insertCommentAtTop(CommentObj comment) {
		if (adapter == null || comment == null) {
			return;
		}
		// showResult is called only when the adapter's insert returns exactly 1.
		if (1 == adapter.insertCommentAtTop(comment)) {
			showResult();
		}
	}
}
