/*
 * Shows the user's system messages in a paged pull-to-refresh list and opens the screen that each
 * message points to. The inherited pull-to-refresh base calls onRefreshRequest and
 * onLoadMoreRequest with a pager and a callback, and each of them queues the same paged request.
 * Every row is inflated through data binding and is given the item, its position, a formatted date
 * and an avatar image. One shared click listener reads the row position from the view's tag and
 * picks the target screen from the item's jump_type.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.CommentListActivity;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.combineView.DesignerCommentListActivity;
import com.torteren.velvivio.activity.forum.TopicActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.activity.video.VideoActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbSystemMsgBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.SystemMessageItem;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class SystemMsgFragment extends PtrListRecyclerFragment<BaseListResult<SystemMessageItem>, SystemMessageItem> {

	/**
	 * This single listener instance is shared by all rows, so it finds the row from the clicked
	 * view's tag and not from any captured state.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The unboxing cast requires the tag to be an Integer row position; any other tag
			// throws.
			int position = (int) v.getTag();
			SystemMessageItem item = getListAdapter().getObjItem(position);
			int jump_type = item.getJump_type();
			// A jump_type without a case here, for example 5, makes the tap do nothing.
			switch (jump_type) {
			case 0:
				// 案例（案例编号）
				Intent intentCase = new Intent(getActivity(), CaseActivity.class);
				intentCase.putExtra("caseId", item.getJump_id());
				startActivity(intentCase);
				break;
			case 1:
				// 设计师（设计师编号）
				Designer designer = new Designer();
				designer.setId(item.getJump_id());
				designer.setType(item.getUser_type());
				designer.setAvatar(item.getAvatar());
				designer.setName(item.getUser().getName());
				// The Designer object goes to the base activity through setIntentParam before the
				// activity starts; it is not put into the intent. The jump id is sent as well,
				// under the key "caseId".
				getBaseActivity().setIntentParam("designer", designer);
				Intent intentDesigner = new Intent(getActivity(), OtherUserPageGaiActivity.class);
				intentDesigner.putExtra("caseId", item.getJump_id());
				startActivity(intentDesigner);
				break;
			case 2:
				// 文章（文章编号）
				Intent intentArticle = new Intent(getActivity(), ArticleActivity.class);
				intentArticle.putExtra("articleId", item.getJump_id());
				startActivity(intentArticle);
				break;
			case 3:
				// 话题（话题编号）
				Intent intentTopic = new Intent(getActivity(), TopicActivity.class);
				intentTopic.putExtra("topicId", item.getJump_id());
				startActivity(intentTopic);
				break;
			case 4:
				// 视频（视频编号）
				Intent intentVideo = new Intent(getActivity(), VideoActivity.class);
				// Video screens take the item's wap address as "url" together with the video id
				// and type.
				intentVideo.putExtra("url", item.getWap());
				intentVideo.putExtra("videoId", item.getJump_id());
				intentVideo.putExtra("videoType", item.getVideo_type());
				startActivity(intentVideo);
				break;
			case 10:
				// 案例评论
				Intent intentCaseComment = new Intent(getActivity(), CommentListActivity.class);
				intentCaseComment.putExtra("caseId", item.getJump_id());
				startActivity(intentCaseComment);
				break;
			case 11:
				// 设计师评论
				Intent intentComment = new Intent(getActivity(), DesignerCommentListActivity.class);
				intentComment.putExtra("designerId", item.getJump_id());
				startActivity(intentComment);
				break;
			case 20:
				// 外链
				Intent intentWebview = new Intent(getActivity(), WebViewShareActivity.class);
				intentWebview.putExtra("url", item.getWap());
				startActivity(intentWebview);
				break;
			}
		}
	};

	@Override
	protected void onRefreshRequest(PtrRecyclerFragment sender, PtrPager pager, PtrExtListPagerCallback<BaseListResult<SystemMessageItem>> callback) {
		// Refresh and load-more send the same request, and the pager's current page and page count
		// decide which slice comes back.
		VelviVioBaseClient.interfaces().getSystemMsgList(pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
	}

	@Override
	protected void onLoadMoreRequest(PtrRecyclerFragment sender, PtrPager pager, PtrExtListPagerCallback<BaseListResult<SystemMessageItem>> callback) {
		VelviVioBaseClient.interfaces().getSystemMsgList(pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
	}

	@Override
	protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<SystemMessageItem> adapter) {
		ViewDataBinding viewDataBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_system_msg, parent, false);
		ItemViewHolder holder = new ItemViewHolder(viewDataBinding);
		return holder;
	}

	@Override
	protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<SystemMessageItem> adapter) {
		SystemMessageItem item = adapter.getObjItem(position);
		Log.d("test", item.getContent() + item.getJump_type());
		((ItemViewHolder) holder).onBindView(position, adapter.getObjItem(position));
	}

	/**
	 * Wraps the generated binding for db_system_msg so that onBindView can set its variables
	 * directly.
	 */
	class ItemViewHolder extends RecyclerView.ViewHolder {

		DbSystemMsgBinding binding;

		public ItemViewHolder(ViewDataBinding viewDataBinding) {
			super(viewDataBinding.getRoot());
			// The cast holds because onAdapterCreateView always inflates db_system_msg, whose
			// generated binding class is DbSystemMsgBinding.
			binding = (DbSystemMsgBinding) viewDataBinding;
		}

		public void onBindView(int position, SystemMessageItem item) {
			binding.setItem(item);
			binding.setIndex(position);
			// Formats the creation time as a date only, for example 2020-03-05, with no time of
			// day.
			binding.setDate(DateUtils.format(item.getCreate_time(), "yyyy-MM-dd"));
			// The avatar address gets fixed query parameters appended before the image loader
			// shows it in the bound avatar view.
			ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getUser().getAvatar(), "?type=u200&wf=2"), binding.avatar);
			// Each bind attaches the same shared listener, which then relies on the view's tag to
			// find the row.
			binding.getRoot().setOnClickListener(onClickListener);
		}
	}
}
