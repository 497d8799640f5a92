/*
 * Shows a paged, pull-to-refresh list of forum topics, fetched with the current order value; both
 * refresh and load-more send that order along with the pager's page values. Each row shows the
 * topic, its author avatar and an optional cover image. Tapping a row opens that topic by id, and
 * tapping the avatar opens the author's profile. refreshOrder changes the order and reloads the
 * list.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.forum.TopicActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbTopicItemBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.TopicItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

/**
 * 话题列表
 *
 */
public class TopicListFragment extends PtrListRecyclerFragment<BaseListResult<TopicItemObj>,TopicItemObj> {
	/**
	 * Sort selector sent with every list request; it defaults to 0 until refreshOrder sets it.
	 */
	int order;
	class TopicItemViewHolder extends RecyclerView.ViewHolder {
		DbTopicItemBinding mBinding;
		public TopicItemViewHolder(DbTopicItemBinding binding) {
			super(binding.getRoot());
			mBinding = binding;
		}

		/**
		 * The position is given to the binding along with the topic, and the click listeners read
		 * the item position back from the view tag.
		 */
		public void bindView(TopicItemObj obj, int pos) {
			mBinding.setPosition(pos);
			mBinding.setObj(obj);
			// With no user, the avatar keeps whatever it showed before and gets no click listener
			// in this call.
			if (obj.getUser() != null) {
				mBinding.setUser(obj.getUser());
				ImageLoaderManager.getLoader().displayImage(
						Utils.addUrlParameters(obj.getUser().getAvatar(), "?type=u50&wf=2"),
						mBinding.avatar, ImageLoaderManager.fadeInImgOptions);
				mBinding.avatar.setOnClickListener(onUserClickListener);
			}
			// A non-empty cover is loaded as a thumbnail; an empty one hides the cover view so
			// that the row collapses.
			String cover = obj.getCover();
			if (!cover.isEmpty()) {
				mBinding.cover.setVisibility(View.VISIBLE);
				ImageLoaderManager.getLoader().displayImage(
						Utils.addUrlParameters(cover, "?type=thumb&wf=2"),
						mBinding.cover, ImageLoaderManager.fadeInImgOptions);
			} else {
				mBinding.cover.setVisibility(View.GONE);
			}
			mBinding.container.setOnClickListener(onItemClickListener);
		}
	}

	/**
	 * Requests the page the pager currently points at; paging bookkeeping is left to the refresh
	 * callback.
	 */
	@Override
	protected void onRefreshRequest(
			PtrRecyclerFragment fragment,
			PtrPager pager,
			PtrExtListPagerCallback<BaseListResult<TopicItemObj>> refreshCallback) {
		VelviVioBaseClient
			.interfaces()
			.getTopicList(pager.getCurrentPage(), pager.getPageCount(),order)
			.enqueue(refreshCallback);
	}

	@Override
	protected void onLoadMoreRequest(
			PtrRecyclerFragment fragment,
			PtrPager pager,
			PtrExtListPagerCallback<BaseListResult<TopicItemObj>> loadMoreCallback) {
		VelviVioBaseClient
			.interfaces()
			.getTopicList(pager.getCurrentPage(), pager.getPageCount(),order)
			.enqueue(loadMoreCallback);
	}

	@Override
	protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<TopicItemObj> adapter) {
		// Every view type gets the same item layout, so viewType is not used.
		DbTopicItemBinding mBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_topic_item, null, false);
		TopicItemViewHolder holder = new TopicItemViewHolder(mBinding);

		return holder;
	}

	@Override
	protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<TopicItemObj> adapter) {
		// 绑定数据
		TopicItemObj obj = adapter.getObjItem(position);
		((TopicItemViewHolder) holder).bindView(obj, position);
	}

	/**
	 * The order is stored before the refresh so that the new request and every later load-more use
	 * it.
	 */
	public void refreshOrder(int order) {
		this.order = order;
		manuallyRefresh();
	}

	View.OnClickListener onItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Expects the tag to be the item's adapter position as an Integer; the topic at that
			// position supplies the id sent as the topicId extra.
			int pos = (Integer) v.getTag();
			TopicItemObj obj = getListAdapter().getObjItem(pos);
			Intent intent = new Intent(getActivity(), TopicActivity.class);
			intent.putExtra("topicId", obj.getId());
			startActivity(intent);
		}
	};

	View.OnClickListener onUserClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Finds the topic by the tagged position, copies its user into a Designer and opens
			// the profile with the avatar's window position and size and the withAnim flag; the
			// Designer is passed through the app's intent-parameter store.
			int pos = (Integer) v.getTag();
			TopicItemObj obj = getListAdapter().getObjItem(pos);
			Designer designer = new Designer();
			designer.copyFrom(obj.getUser());

			int location[] = new int[2];
			v.getLocationInWindow(location);
			Intent intent = new Intent(getActivity(), OtherUserPageGaiActivity.class);
			intent.putExtra("withAnim",true);
			intent.putExtra("fromLocation", location);
			intent.putExtra("width", v.getWidth());
			intent.putExtra("height", v.getHeight());
			getBaseActivity().getApp().setIntentParams("designer", designer);
			getActivity().startActivity(intent);
		}
	};
}
