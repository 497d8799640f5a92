/*
 * Shows keyword search results of the "jinghua" kind as a paged pull-to-refresh list with five row
 * layouts. Both refresh and load-more send the static kw, the pager's current page and its page
 * count to getModiSearchJ, and the base fragment's callback receives the results. MyAdapter takes
 * each row's view type from PageItemObj.getType() and hands holder creation and binding back to
 * onAdapterCreateView and onAdapterBindView, which pick one of five holders for types 1 to 5. Most
 * row clicks read the adapter position from the clicked view's tag, look the item up again and
 * start the matching detail activity.
 */
package com.torteren.velvivio.activity.search;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MixListByTagActivity;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.customcar.CustomCarDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.activity.video.VideoActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.ItemSearchJinghuaFiveBinding;
import com.torteren.velvivio.databinding.ItemSearchJinghuaFourBinding;
import com.torteren.velvivio.databinding.ItemSearchJinghuaOneBinding;
import com.torteren.velvivio.databinding.ItemSearchJinghuaThreeBinding;
import com.torteren.velvivio.databinding.ItemSearchJinghuaTwoBinding;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.AdItemObj;
import com.torteren.velvivio.web.entity.ArticleItemObj;
import com.torteren.velvivio.web.entity.CaseItemObj;
import com.torteren.velvivio.web.entity.CustomCarItemObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.PageItemObj;
import com.torteren.velvivio.web.entity.VideoItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class SearchJinHuaByKeyWordFragment extends
		PtrListRecyclerFragment<BaseListResult<PageItemObj>, PageItemObj> {
	private static final String DEFAULT_TYPE = "";
	private static final String DEFAULT_CITY = "";
	private static final int DEFAULT_SERIES_ID = 0;
	/**
	 * Search keyword shared by every instance because it is static; it must be set before a
	 * refresh or load-more, since both requests read it when they are sent.
	 */
	public static String kw;
	int seriesId = 0;
	String cityName = "";
	String typeName = "";

	/**
	 * Requests the page the pager currently points at; the call is identical to onLoadMoreRequest,
	 * so which page arrives depends only on the pager state the base fragment has prepared.
	 */
	@Override
	protected void onRefreshRequest(PtrRecyclerFragment fragment,
			PtrPager pager,
			PtrExtListPagerCallback<BaseListResult<PageItemObj>> callback) {
		VelviVioBaseClient.interfaces()
				.getModiSearchJ(pager.getCurrentPage(), pager.getPageCount(),kw,"jinghua")
				.enqueue(callback);
	}

	@Override
	protected void onLoadMoreRequest(PtrRecyclerFragment fragment,
			PtrPager pager,
			PtrExtListPagerCallback<BaseListResult<PageItemObj>> callback) {
		VelviVioBaseClient.interfaces()
				.getModiSearchJ(pager.getCurrentPage(), pager.getPageCount(),kw,"jinghua")
				.enqueue(callback);
	}

	/**
	 * Maps the item type to a row layout and holder: 1 case, 2 article, 3 video, 4 ad, 5 custom
	 * car. Layout names do not follow the type numbers: type 2 uses the "four" layout and type 4
	 * the "two" layout. Each layout is inflated with attachToRoot false so RecyclerView can attach
	 * the row itself. Any other type yields no holder.
	 */
	@Override
	protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent,
			int viewType, PtrListAdapter<PageItemObj> adapter) {
		switch (viewType) {
		case 1:
			ItemSearchJinghuaOneBinding binding = DataBindingUtil.inflate(
					getActivity().getLayoutInflater(),
					R.layout.item_search_jinghua_one, parent, false);
			return new CaseViewHolder(binding);

		case 2:
			ItemSearchJinghuaFourBinding binding2 = DataBindingUtil.inflate(
					getActivity().getLayoutInflater(),
					R.layout.item_search_jinghua_four, parent, false);
			return new ArticleViewHolder(binding2);

		case 3:

			ItemSearchJinghuaThreeBinding binding3 = DataBindingUtil.inflate(
					getActivity().getLayoutInflater(),
					R.layout.item_search_jinghua_three, parent, false);
			return new VideoViewHolder(binding3);

		case 4:

			ItemSearchJinghuaTwoBinding binding4 = DataBindingUtil.inflate(
					getActivity().getLayoutInflater(),
					R.layout.item_search_jinghua_two, parent, false);
			return new AdViewHolder(binding4);

		case 5:

			ItemSearchJinghuaFiveBinding binding5 = DataBindingUtil.inflate(
					getActivity().getLayoutInflater(),
					R.layout.item_search_jinghua_five, parent, false);
			return new CustomCarViewHolder(binding5);

		default:
			return null;

		}
	}

	/**
	 * Uses the same type numbers as onAdapterCreateView, so each cast matches the holder created
	 * for that type. The item accessor for that type supplies the content, which may be null. An
	 * unknown type binds nothing.
	 */
	@Override
	protected void onAdapterBindView(RecyclerView.ViewHolder holder,
			int position, PtrListAdapter<PageItemObj> adapter) {
		int itemViewType = adapter.getViewType(position);
		PageItemObj item = adapter.getObjItem(position);
		switch (itemViewType) {
		case 1:
			((CaseViewHolder) holder).bindView(position, item.getModi_case());
			break;

		case 2:
			((ArticleViewHolder) holder).bindView(item.getArticle());
			break;

		case 3:
			((VideoViewHolder) holder).bindView(item.getVideo(), position);
			break;

		case 4:
			((AdViewHolder) holder).bindView(item.getAd(), position);
			break;

		case 5:
			((CustomCarViewHolder) holder).bindView(position, item.getCc());
			break;

		}

	}

	/**
	 * Hides the target view while its image loads and shows it once the bitmap arrives.
	 * SimpleImageLoadingListener leaves the failure and cancel callbacks empty, so a view whose
	 * load fails stays hidden.
	 */
	ImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			view.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			view.setVisibility(View.VISIBLE);
		}

	};

	/**
	 * Opens the case detail for the clicked row. The view's tag must hold the adapter position as
	 * an Integer, because the item is looked up again through getListAdapter() rather than
	 * captured at bind time.
	 */
	View.OnClickListener caseItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			PublicUtils.onEvent(getActivity(), "main_to_detail");
			int position = (int) view.getTag();
			PageItemObj pageItemObj = (PageItemObj) getListAdapter().getObjItem(position);
			Intent intent = new Intent(getActivity(), CaseActivity.class);
			intent.putExtra("caseId", pageItemObj.getModi_case().getId());
			intent.putExtra("title", pageItemObj.getModi_case().getTitle());
			startActivity(intent);
		}

	};

	/**
	 * Same lookup as caseItemClickListener, but reads the custom-car part of the item and passes
	 * its id and title to the detail page.
	 */
	View.OnClickListener customCarItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			PublicUtils.onEvent(getActivity(), "main_to_detail");
			int position = (int) view.getTag();
			PageItemObj pageItemObj = (PageItemObj) getListAdapter().getObjItem(position);
			Intent intent = new Intent(getActivity(),
					CustomCarDetailActivity.class);
			intent.putExtra("customCarId", pageItemObj.getCc().getId());
			intent.putExtra("title", pageItemObj.getCc().getTitle());
			startActivity(intent);

		}

	};

	/**
	 * Row holder for type 2 articles. Unlike the other rows, it keeps its own click listener and
	 * stores the article id itself in the tag.
	 */
	class ArticleViewHolder extends RecyclerView.ViewHolder {

		ItemSearchJinghuaFourBinding viewDataBinding;

		public ArticleViewHolder(ViewDataBinding binding) {
			super(binding.getRoot());
			this.viewDataBinding = (ItemSearchJinghuaFourBinding) binding;
		}

		public void bindView(ArticleItemObj articleItem) {

			viewDataBinding.setVariable(20, articleItem);

			// A null article skips the cover load and the label, and the binding still receives
			// null.
			if (articleItem != null) {
				ImageLoaderManager.getLoader().displayImage(
						Utils.addUrlParameters(articleItem.getCover(),
								"?type=w64h48&wf=2"), viewDataBinding.cover,
						ImageLoaderManager.fadeInImgOptions);
				viewDataBinding.tvJinhua
						.setText(R.string.wenzhang);
			}
			// Tags the root with the article id, not the position, because itemClickListener reads
			// the tag as the article id; an empty article slot gets no click listener.
			if (articleItem != null) {
				viewDataBinding.getRoot().setTag(articleItem.getId());
				viewDataBinding.getRoot().setOnClickListener(itemClickListener);
			} else {
				viewDataBinding.getRoot().setOnClickListener(null);
			}
		}

		/**
		 * Reads the article id straight from the tag set in bindView, so no adapter lookup is
		 * needed.
		 */
		View.OnClickListener itemClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				PublicUtils.onEvent(getActivity(), "main_to_article");
				int articleId = (int) view.getTag();
				Intent intent = new Intent(getActivity(), ArticleActivity.class);
				intent.putExtra("articleId", articleId);
				startActivity(intent);
			}

		};

	}

	/**
	 * Row holder for type 1 cases; onAdapterBindView passes it the item's case part.
	 */
	class CaseViewHolder extends RecyclerView.ViewHolder {

		ItemSearchJinghuaOneBinding viewDataBinding;

		public CaseViewHolder(ViewDataBinding binding) {
			super(binding.getRoot());
			this.viewDataBinding = (ItemSearchJinghuaOneBinding) binding;
		}

		public void bindView(int position, CaseItemObj item) {

			viewDataBinding.setVariable(14, item);
			viewDataBinding.setIndex(position);

			if (item != null) {
				ImageLoaderManager.getLoader().displayImage(
						Utils.addUrlParameters(item.getCover(),
								"?type=w64h48&wf=2"), viewDataBinding.cover,
						ImageLoaderManager.fadeInImgOptions);
				viewDataBinding.tvJinhua
						.setText(R.string.gaizhuanganli);
				viewDataBinding.getRoot().setVisibility(View.VISIBLE);
			} else {
				// An empty case slot is hidden; a later bind with a case shows it again.
				viewDataBinding.getRoot().setVisibility(View.GONE);
			}

			// Picks the listener by the holder's view type: 1 opens the case, 5 the custom car.
			// Any other type keeps whatever listener the root already had.
			if (getItemViewType() == 1) {
				viewDataBinding.getRoot().setOnClickListener(
						caseItemClickListener);
			} else if (getItemViewType() == 5) {
				viewDataBinding.getRoot().setOnClickListener(
						customCarItemClickListener);
			}

		}

	}

	/**
	 * Row holder for type 3 videos; clicks go to the fragment-level videoItemClickListener.
	 */
	class VideoViewHolder extends RecyclerView.ViewHolder {

		ItemSearchJinghuaThreeBinding viewDataBinding;

		public VideoViewHolder(ViewDataBinding binding) {
			super(binding.getRoot());
			this.viewDataBinding = (ItemSearchJinghuaThreeBinding) binding;
		}

		public void bindView(VideoItemObj videoItem, int position) {

			viewDataBinding.setVariable(1, videoItem);
			viewDataBinding.setIndex(position);

			if (videoItem != null) {
				ImageLoaderManager.getLoader().displayImage(
						Utils.addUrlParameters(videoItem.getCover(),
								"?type=w64h48&wf=2"), viewDataBinding.cover,
						ImageLoaderManager.fadeInImgOptions);
				viewDataBinding.tvJinhua.setText(R.string.shipin);

			}

			// Only a row with a video gets the listener. A null video clears it, so a recycled row
			// keeps no click from an earlier bind.
			viewDataBinding.getRoot().setOnClickListener(videoItem != null ? videoItemClickListener : null);
		}

	}

	/**
	 * Starts VideoActivity with the video's wap url, id and type, found through the position
	 * stored in the view's tag.
	 */
	View.OnClickListener videoItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			PublicUtils.onEvent(getActivity(), "main_to_video");
			int position = (int) view.getTag();
			PageItemObj pageItemObj = (PageItemObj) getListAdapter().getObjItem(position);
			Intent intent = new Intent(getActivity(), VideoActivity.class);
			intent.putExtra("url", pageItemObj.getVideo().getWap());
			intent.putExtra("videoId", pageItemObj.getVideo().getId());
			intent.putExtra("videoType", pageItemObj.getVideo().getType());
			startActivity(intent);
		}

	};

	/**
	 * Row holder for type 4 ads, bound with the item's ad part.
	 */
	class AdViewHolder extends RecyclerView.ViewHolder {

		ItemSearchJinghuaTwoBinding viewDataBinding;

		public AdViewHolder(ViewDataBinding binding) {
			super(binding.getRoot());
			this.viewDataBinding = (ItemSearchJinghuaTwoBinding) binding;
		}

		public void bindView(AdItemObj adItem, int position) {

			viewDataBinding.setVariable(1, adItem);
			viewDataBinding.setIndex(position);

			// With an ad present, the cover is loaded and the row becomes clickable. A null ad
			// clears the listener, so the root keeps none from an earlier bind.
			if (adItem != null) {
				ImageLoaderManager.getLoader().displayImage(
						Utils.addUrlParameters(adItem.getCover(),""

						), viewDataBinding.cover,
						ImageLoaderManager.fadeInImgOptions);

				viewDataBinding.getRoot()
						.setOnClickListener(adItemClickListener);

			} else {
				viewDataBinding.getRoot().setOnClickListener(null);
			}

		}

	}

	/**
	 * Opens the ad's wap url in WebViewShareActivity. Unlike the other row listeners, it logs no
	 * event.
	 */
	View.OnClickListener adItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			int position = (int) view.getTag();
			PageItemObj pageItemObj = (PageItemObj) getListAdapter().getObjItem(position);
			Intent intent = new Intent(getActivity(),
					WebViewShareActivity.class);

			intent.putExtra("url", pageItemObj.getAd().getWap());
			startActivity(intent);

		}

	};

	/**
	 * Tells the base fragment not to load on its own; the filter methods below load through
	 * manuallyRefresh.
	 */
	protected boolean isAutoRefresh() {
		return false;
	}

	protected PtrListAdapter<PageItemObj> onCreateListAdapter() {
		return new MyAdapter(getActivity());
	}

	/**
	 * Adapter that only supplies view types and delegates holder creation and binding to the
	 * fragment's onAdapterCreateView and onAdapterBindView.
	 */
	class MyAdapter extends PtrListAdapter<PageItemObj> {

		public MyAdapter(Context context) {
			super(context);
		}

		/**
		 * The item at position must be non-null, since its getType() value is used directly as the
		 * view type.
		 */
		public int getViewType(int position) {
			PageItemObj pageItemObj = getObjItem(position);

			return pageItemObj.getType();
		}

		@Override
		public RecyclerView.ViewHolder onCreateView(ViewGroup parent,
				int viewType) {
			return onAdapterCreateView(parent, viewType, this);
		}

		@Override
		public void onBindView(RecyclerView.ViewHolder holder, int position) {
			onAdapterBindView(holder, position, this);
		}

	}

	/**
	 * Resets the city to DEFAULT_CITY and reloads; each filter method stores its value and then
	 * calls manuallyRefresh.
	 */
	public void filterByCity() {
		filterByCity(DEFAULT_CITY);
	}

	public void filterByCity(String city) {
		this.cityName = city;
		manuallyRefresh();
	}

	/**
	 * Resets the series to DEFAULT_SERIES_ID, which is 0, and reloads.
	 */
	public void filterBySeries() {
		filterBySeries(DEFAULT_SERIES_ID);
	}

	public void filterBySeries(int seriesId) {
		this.seriesId = seriesId;
		manuallyRefresh();
	}

	/**
	 * There is no default form for the type; the caller always supplies it.
	 */
	public void filterByType(String type) {
		this.typeName = type;
		manuallyRefresh();
	}

	/**
	 * Row holder for type 5 custom cars. It binds like CaseViewHolder, hiding the row when the
	 * item is null, but sets the item through setItem and uses its own label.
	 */
	class CustomCarViewHolder extends RecyclerView.ViewHolder {
		ItemSearchJinghuaFiveBinding viewDataBinding;

		public CustomCarViewHolder(ViewDataBinding binding) {
			super(binding.getRoot());
			this.viewDataBinding = (ItemSearchJinghuaFiveBinding) binding;
		}

		public void bindView(int position, CustomCarItemObj item) {
			viewDataBinding.setItem(item);
			viewDataBinding.setIndex(position);

			if (item != null) {

				ImageLoaderManager.getLoader().displayImage(
						Utils.addUrlParameters(item.getCover(),
								"?type=w64h48&wf=2"), viewDataBinding.cover,
						ImageLoaderManager.fadeInImgOptions);
				viewDataBinding.tvJinhua.setText(R.string.dingzhiche);
				viewDataBinding.getRoot().setVisibility(View.VISIBLE);

			} else {
				viewDataBinding.getRoot().setVisibility(View.GONE);
			}

			// Same view-type check as CaseViewHolder: 1 gets the case listener, 5 the custom-car
			// listener.
			if (getItemViewType() == 1) {
				viewDataBinding.getRoot().setOnClickListener(
						caseItemClickListener);
			} else if (getItemViewType() == 5) {
				viewDataBinding.getRoot().setOnClickListener(
						customCarItemClickListener);
			}

		}

	}

	/**
	 * Opens a designer's page from a tapped avatar. The tag must hold a Designer, which travels
	 * through the app object's intent params rather than the Intent. The view's window position
	 * and size go along as extras, and overridePendingTransition(0, 0) removes the system
	 * transition when the page starts.
	 */
	View.OnClickListener avatarOnclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Designer designer = (Designer) view.getTag();

			getBaseActivity().getApp().setIntentParams("designer", designer);
			int location[] = new int[2];
			// 获取在当前窗口内的坐标
			view.getLocationInWindow(location);
			Intent intent = new Intent(getActivity(),
					OtherUserPageGaiActivity.class);
			intent.putExtra("withAnim", true);
			intent.putExtra("fromLocation",
					location);
			intent.putExtra("width", view.getWidth());
			intent.putExtra("height", view.getHeight());
			startActivity(intent);
			getActivity().overridePendingTransition(0, 0);
		}

	};

	/**
	 * Opens MixListByTagActivity for a series. Filter 0 goes with the series id and name, read
	 * from the tags keyed by R.id.model_name and R.id.class_name.
	 */
	View.OnClickListener onSeriesClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			int seriesId = (int) view.getTag(R.id.model_name);
			String seriesName = (String) view.getTag(R.id.class_name);
			Intent intent = new Intent(getActivity(),
					MixListByTagActivity.class);

			intent.putExtra("filter", 0);
			intent.putExtra("seriesId", seriesId);
			intent.putExtra("seriesName", seriesName);

			startActivity(intent);

		}

	};

	/**
	 * Same target with filter 1 and the type string taken from the plain tag.
	 */
	View.OnClickListener onTypeClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			String type = (String) view.getTag();
			Intent intent = new Intent(getActivity(),
					MixListByTagActivity.class);

			intent.putExtra("filter", 1);
			intent.putExtra("type", type);

			startActivity(intent);

		}

	};
	/**
	 * Same target with filter 2 and the city string taken from the plain tag.
	 */
	View.OnClickListener onCityClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			String city = (String) view.getTag();
			Intent intent = new Intent(getActivity(),
					MixListByTagActivity.class);

			intent.putExtra("filter", 2);
			intent.putExtra("city", city);

			startActivity(intent);

		}

	};

}
