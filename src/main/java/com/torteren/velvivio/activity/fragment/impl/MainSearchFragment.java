/*
 * Drives a drop-down filter panel with three choices (city, make and style), each opening its own
 * slide-animated list. City and style lists come from comma-separated preference strings or from
 * the host's update methods, and the car series list comes from a config table, falling back to a
 * JSON string resource. A background task and the UI thread both fill carSeries, guarded by lock.
 * Each pick updates the matching selected field and row highlighting and is reported through
 * MainSearchFragmentListener. initView must run before initData, initEvent or any handler, because
 * they all use the views it finds.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.fragment.AbstractBaseFragment;
import com.torteren.velvivio.component.db.ConfigTable;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.views.widget.sectionSelector.CitySelectorView;
import com.torteren.velvivio.views.widget.sectionSelector.SortModel;
import com.torteren.velvivio.web.vo.ConfigItem;

import java.util.ArrayList;
import java.util.List;

public class MainSearchFragment extends AbstractBaseFragment {

	/**
	 * These defaults are both list entries and "no filter" markers: a city or style pick whose
	 * text contains them is sent to the listener as an empty string.
	 */
	public static final String DEFAULT_CITY = "全国";
	public static final String DEFAULT_STYLE = "类型不限";
	public static final String DEFAULT_SERIES = "车系不限";

	/**
	 * Each list backs one row per entry, and each row's tag is its index here, so the lists must
	 * not change without rebuilding the rows.
	 */
	private List<String> mLocationList = new ArrayList<String>();
	private List<String> mStyleList = new ArrayList<String>();

	/**
	 * Current picks, copied onto the filter rows each time the panel opens; mSelectMake is set
	 * only by the series selector callback.
	 */
	private String mSelectLocation = DEFAULT_CITY;
	private String mSelectStyle = DEFAULT_STYLE;
	private String mSelectMake = DEFAULT_SERIES;

	LinearLayout searchContainer;
	CitySelectorView searchSelector;
	TextView searchCloseBtn;
	LinearLayout cityContainer;
	TextView cityCloseBtn;
	LinearLayout styleContainer;
	TextView styleCloseBtn;
	LinearLayout filterContainer;
	RelativeLayout filterByCity;
	RelativeLayout filterByMake;
	RelativeLayout filterByStyle;

	TextView citySelected;
	TextView makeSelected;
	TextView styleSelected;

	/**
	 * Filled either by the background task from initData or on the UI thread, so writes go through
	 * lock.
	 */
	List<ConfigItem> carSeries;
	/**
	 * Makes the first initCarSeries call happen once, from initData or from the first make click,
	 * whichever comes first.
	 */
	boolean isSeriesInit = false;
	Object lock = new Object();

	@Override
	protected void initView(){
		searchContainer = (LinearLayout)findViewById(R.id.activity_main_search_container);
		searchSelector = (CitySelectorView)findViewById(R.id.activity_main_search_selector);
		searchCloseBtn = (TextView)findViewById(R.id.activity_main_search_selector_close);

		cityContainer = (LinearLayout)findViewById(R.id.activity_main_city_container);
		cityCloseBtn = (TextView)findViewById(R.id.activity_main_city_container_close);

		styleContainer = (LinearLayout)findViewById(R.id.activity_main_style_container);
		styleCloseBtn = (TextView)findViewById(R.id.activity_main_style_container_close);

		filterContainer = (LinearLayout)findViewById(R.id.activity_main_filter_container);
		filterByCity = (RelativeLayout)findViewById(R.id.activity_main_filter_by_city);
		filterByMake = (RelativeLayout)findViewById(R.id.activity_main_filter_by_make);
		filterByStyle = (RelativeLayout)findViewById(R.id.activity_main_filter_by_style);

		// The three rows share one listener, which dispatches on the clicked view's id.
		filterByCity.setOnClickListener(onClickListener);
		filterByMake.setOnClickListener(onClickListener);
		filterByStyle.setOnClickListener(onClickListener);

		((TextView)filterByCity.findViewById(R.id.item_filter_by)).setText("城市");
		((TextView)filterByMake.findViewById(R.id.item_filter_by)).setText("车型");
		((TextView)filterByStyle.findViewById(R.id.item_filter_by)).setText("类型");

		// Value labels inside each filter row, rewritten by showFilterContainer.
		citySelected = (TextView)filterByCity.findViewById(R.id.item_filter_selected);
		makeSelected = (TextView)filterByMake.findViewById(R.id.item_filter_selected);
		styleSelected = (TextView)filterByStyle.findViewById(R.id.item_filter_selected);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {	//处理筛选面板的点击事件
			switch(v.getId()){
			case R.id.activity_main_filter_by_city:
				// Each row click first slides the filter panel away and then toggles its own list,
				// so opening a list never leaves the panel over it.
				hideFilterContainer();
				PublicUtils.onEvent(getActivity(), "city.select");
				boolean visible = cityContainer.getVisibility() == View.VISIBLE;
				if (!visible) {
					searchContainer.setVisibility(View.GONE);
					showCityContainer();
				} else {
					hideCityContainer();
				}
				break;
			case R.id.activity_main_city_container_close:
				break;
			case R.id.activity_main_filter_container:
				// Reached by tapping the panel itself, since initEvent registers this listener on
				// it; with the panel visible, hideAllFilterContainer hides only the panel.
				hideAllFilterContainer(true);
				break;
			case R.id.activity_main_filter_by_make:
				PublicUtils.onEvent(getActivity(), "main_filter_car");
				hideFilterContainer();
				boolean visible1 = searchContainer.getVisibility() == View.VISIBLE;
				if (!visible1) {
					// Builds the series selector on first open if initData has not already done
					// so.
					if (!isSeriesInit){
						initCarSeries();
						isSeriesInit = true;
					}
					showSearchContainer();
				} else {
					hideSearchContainer();
				}
				if (!visible1) {
					// Opening the series list hides the city list at once, without animation.
					cityContainer.setVisibility(View.GONE);
				}
				getBaseActivity().hideImm();
				break;
			case R.id.activity_main_search_selector_close:
				searchContainer.setVisibility(View.GONE);
				getBaseActivity().hideImm();
				break;
			case R.id.activity_main_search_btn:
				break;
			case R.id.activity_main_filter_by_style:
				PublicUtils.onEvent(getActivity(), "main_filter_type");
				hideFilterContainer();
				boolean visible3 = styleContainer.getVisibility() == View.VISIBLE;
				if (!visible3) {
					searchContainer.setVisibility(View.GONE);
					showStyleContainer();
				} else {
					hideStyleContainer();
				}
				break;

			}
		}
	};

	@Override
	protected void initData(){
		// Example: a stored "A,B" gives rows A and B; with no stored value the list is just
		// DEFAULT_CITY. An empty stored string splits into one empty entry.
		String location = getPu().getString("user_location_list", DEFAULT_CITY);
		String[] locationList = location.split(",");
		for(int i = 0; i < locationList.length; i++){
			mLocationList.add(locationList[i]);
		}

		// DEFAULT_STYLE is always the first style entry; stored entries equal to it are skipped,
		// so only one "类型不限" row is shown.
		mStyleList.add(DEFAULT_STYLE);
		// Example: a stored "X,Y" gives [DEFAULT_STYLE, X, Y], and the default value gives only
		// [DEFAULT_STYLE].
		String style = getPu().getString("user_calss_list", DEFAULT_STYLE);
		String[] styleList = style.split(",");
		for(int i = 0; i < styleList.length; i++){
			if (!DEFAULT_STYLE.equals(styleList[i])) {
				mStyleList.add(styleList[i]);
			}
		}
		// This load races with initCarSeries below, which calls initCarSeriesData on the UI
		// thread. Both take lock and check for an empty list, so whichever enters first loads and
		// the other finds carSeries filled.
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				initCarSeriesData();
			}
		});

		initCity();
		initStyle();

		if (!isSeriesInit){
			initCarSeries();
			isSeriesInit = true;
		}
	}

	/**
	 * Loads config type 1 from ConfigTable and, if that returns nothing, parses the bundled JSON
	 * resource. The null-or-empty check makes repeat calls cost nothing once a list is held.
	 */
	public void initCarSeriesData(){
		synchronized (lock) {
			if (carSeries == null || carSeries.size() == 0) {
				ConfigTable table = new ConfigTable(getActivity());
				carSeries = table.getConfigs(Integer.valueOf(1));
				if (carSeries.size() == 0) {
					Gson gson = new Gson();
					carSeries = gson.fromJson(getResources().getString(R.string.hardcode_car_series_list), new TypeToken<List<ConfigItem>>() {
					}.getType());
				}
				// Wakes a thread waiting on lock, if there is one, after carSeries has been set.
				lock.notify();
			}
		}
	}

	/**
	 * An empty list resets both the list and the pick to DEFAULT_CITY. A non-empty list keeps
	 * mSelectLocation, so if the old pick is missing from the new list, no row is highlighted.
	 */
	public void onCityListUpdate(List<String> list){
		if (list.size()== 0){
			mSelectLocation = DEFAULT_CITY;
			mLocationList.clear();
			mLocationList.add(DEFAULT_CITY);
		}else {
			mLocationList.clear();
			mLocationList.addAll(list);
		}
		initCity();
	}

	/**
	 * Always resets the pick to DEFAULT_STYLE and puts it first; entries in list are added as
	 * given, without the DEFAULT_STYLE filter that initData applies.
	 */
	public void onTypeListUpdate(List<String> list){
		mStyleList.clear();
		mStyleList.add(DEFAULT_STYLE);

		mSelectStyle = DEFAULT_STYLE;
		if (list.size() != 0) {
			mStyleList.addAll(list);
		}
		initStyle();
	}

	/**
	 * Saves the new series on a background thread, stores them in carSeries and pushes them to
	 * the selector on the UI thread, then initCarSeries runs with the new list.
	 */
	public void onSeriesListUpdate(final List<ConfigItem> series){
		// Only the table write runs in the background; the in-memory list and the selector below
		// update at once, without waiting for it.
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				ConfigTable table = new ConfigTable(getActivity());
				table.addConfigs(1, series);
			}
		});
		// Taken under lock so the assignment cannot interleave with initCarSeriesData running on
		// the background thread.
		synchronized (lock) {
			carSeries = series;
		}
		searchSelector.updateDataList(series);
		// With a non-empty series, initCarSeriesData sees a filled list and keeps it. With an
		// empty one, it reloads from the table or the resource.
		initCarSeries();
	}

	@Override
	protected void initEvent(){
		// Panel clicks go to the activity_main_filter_container case, which closes the panel.
		filterContainer.setOnClickListener(onClickListener);
	}

	/**
	 * Flips the panel with animation but closes any open list at once, so after this call at most
	 * the panel is showing.
	 */
	public void toggle() {
		boolean visible = filterContainer.getVisibility() == View.VISIBLE;
		if (visible) {
			hideFilterContainer();
		} else {
			showFilterContainer();
		}
		if (cityContainer.getVisibility() == View.VISIBLE) {
			cityContainer.setVisibility(View.GONE);
		}
		if (searchContainer.getVisibility() == View.VISIBLE) {
			searchContainer.setVisibility(View.GONE);
		}
		if (styleContainer.getVisibility() == View.VISIBLE) {
			styleContainer.setVisibility(View.GONE);
		}
		getBaseActivity().hideImm();
	}

	/**
	 * Hides only the first visible view, in the order panel, city, series, style, and returns
	 * true; it returns false when none is visible. Example: with city and style both open, one
	 * call hides city and a second call hides style.
	 */
	public boolean hideAllFilterContainer(boolean withAnim) {
		if (filterContainer.getVisibility() == View.VISIBLE) {
			if (withAnim)
				hideFilterContainer();
			else
				filterContainer.setVisibility(View.GONE);
			return true;
		}
		if (cityContainer.getVisibility() == View.VISIBLE) {
			if (withAnim)
				hideCityContainer();
			else
				cityContainer.setVisibility(View.GONE);
			return true;
		}
		if (searchContainer.getVisibility() == View.VISIBLE) {
			if (withAnim)
				hideSearchContainer();
			else
				searchContainer.setVisibility(View.GONE);
			return true;
		}
		if (styleContainer.getVisibility() == View.VISIBLE) {
			if (withAnim)
				hideStyleContainer();
			else
				styleContainer.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * The panel stays VISIBLE while its children slide up and becomes GONE only in onAnimationEnd.
	 * A delay of 0 makes all children move together. The other three hide methods repeat this
	 * pattern.
	 */
	private void hideFilterContainer() {
		Animation slideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_from_down);
		slideAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				filterContainer.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		LayoutAnimationController controller = new LayoutAnimationController(slideAnim);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setDelay(0.f);
		filterContainer.setLayoutAnimation(controller);
		filterContainer.startLayoutAnimation();
		filterContainer.invalidate();
	}

	private void showFilterContainer() {
		Animation slideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_from_up);
		LayoutAnimationController controller = new LayoutAnimationController(slideAnim);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setDelay(0.f);
		// The panel is made VISIBLE before the layout animation starts so its children are laid
		// out and can animate.
		filterContainer.setVisibility(View.VISIBLE);
		filterContainer.setLayoutAnimation(controller);
		filterContainer.startLayoutAnimation();

		// Labels are refreshed on every open, so picks made in the lists show the next time the
		// panel appears.
		citySelected.setText(mSelectLocation);
		makeSelected.setText(mSelectMake);
		styleSelected.setText(mSelectStyle);
	}

	/**
	 * Same slide-then-GONE pattern as hideFilterContainer, applied to the style list.
	 */
	private void hideStyleContainer() {
		Animation slideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_from_down);
		slideAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				styleContainer.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		LayoutAnimationController controller = new LayoutAnimationController(slideAnim);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setDelay(0.f);
		styleContainer.setLayoutAnimation(controller);
		styleContainer.startLayoutAnimation();
		styleContainer.invalidate();
	}

	/**
	 * Same as showFilterContainer without the label refresh.
	 */
	private void showStyleContainer() {
		Animation slideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_from_up);
		LayoutAnimationController controller = new LayoutAnimationController(slideAnim);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setDelay(0.f);
		styleContainer.setVisibility(View.VISIBLE);
		styleContainer.setLayoutAnimation(controller);
		styleContainer.startLayoutAnimation();
	}

	private void hideSearchContainer() {
		Animation slideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_from_down);
		slideAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				searchContainer.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		LayoutAnimationController controller = new LayoutAnimationController(slideAnim);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setDelay(0.f);
		searchContainer.setLayoutAnimation(controller);
		searchContainer.startLayoutAnimation();
		searchContainer.invalidate();
	}

	private void showSearchContainer() {
		Animation slideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_from_up);
		LayoutAnimationController controller = new LayoutAnimationController(slideAnim);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setDelay(0.f);
		searchContainer.setVisibility(View.VISIBLE);
		searchContainer.setLayoutAnimation(controller);
		searchContainer.startLayoutAnimation();
	}

	private void hideCityContainer() {
		Animation slideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_from_down);
		slideAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cityContainer.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		LayoutAnimationController controller = new LayoutAnimationController(slideAnim);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setDelay(0.f);
		cityContainer.setLayoutAnimation(controller);
		cityContainer.startLayoutAnimation();
		cityContainer.invalidate();
	}

	private void showCityContainer() {
		Animation slideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_from_up);
		LayoutAnimationController controller = new LayoutAnimationController(slideAnim);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setDelay(0.f);
		cityContainer.setVisibility(View.VISIBLE);
		cityContainer.setLayoutAnimation(controller);
		cityContainer.startLayoutAnimation();
	}

	/**
	 * The row drawn as selected, so a click can redraw it as unselected. It is cleared in initCity
	 * because the old rows are removed.
	 */
	View lastSelectedCityItem;
	private void initCity(){
		LinearLayout citList = (LinearLayout)cityContainer.findViewById(R.id.activity_main_city_container_list);
		citList.removeAllViews();
		lastSelectedCityItem = null;
		for(int i = 0; i < mLocationList.size(); i++){
			// Rows for both city and style use the item_city layout.
			View view = getActivity().getLayoutInflater().inflate(R.layout.item_city, null);
			initCityItem(view, i);
			citList.addView(view);
		}
	}

	private void initCityItem(View item, int index){
		String city = mLocationList.get(index);
		TextView tv = (TextView) item.findViewById(R.id.item_sort_by_type_text);
		ImageView iv = (ImageView) item.findViewById(R.id.item_sort_by_type_selected);
		tv.setText(city);
		item.setTag(index);
		item.setOnClickListener(cityItemListener);

		// Highlighting compares strings with mSelectLocation, so if the list holds duplicate
		// names, every matching row is highlighted and lastSelectedCityItem points to the last
		// one.
		if(city.equals(mSelectLocation)){
			lastSelectedCityItem = item;
			tv.setSelected(true);
			tv.setBackgroundColor(getResources().getColor(R.color.selector_bg_checked));
			tv.setTextColor(getResources().getColor(R.color.white));
			iv.setVisibility(View.VISIBLE);
		}else {
			tv.setSelected(false);
			tv.setBackgroundColor(getResources().getColor(R.color.selector_bg_unchecked));
			tv.setTextColor(getResources().getColor(R.color.txt_lv1));
			iv.setVisibility(View.GONE);
		}
	}

	View.OnClickListener cityItemListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Order matters: the pick is set first, so redrawing the old row finds no match and
			// clears it. Redrawing the clicked row then matches, highlights it and makes it
			// lastSelectedCityItem.
			int position = (int) view.getTag();
			mSelectLocation = mLocationList.get(position);
			if (lastSelectedCityItem != null) {
				initCityItem(lastSelectedCityItem, (int) lastSelectedCityItem.getTag());
			}
			initCityItem(view, position);

			hideCityContainer();

			//通知更新搜索条件
			if (listener != null) {
				// indexOf > -1 is a contains test, so any location whose text includes
				// DEFAULT_CITY is reported as an empty string.
				listener.onCityItemClick(mSelectLocation.indexOf(DEFAULT_CITY) > -1 ? "" : mSelectLocation);
			}
		}
	};


	View lastSelectedStyleItem;
	/**
	 * Style rows work like city rows: tagged by index and highlighted by string match with
	 * mSelectStyle.
	 */
	private void initStyle(){
		LinearLayout styleList = (LinearLayout)styleContainer.findViewById(R.id.activity_main_style_container_list);
		styleList.removeAllViews();

		int size = mStyleList.size();
		for(int i = 0; i < size; i++){
			View view = getActivity().getLayoutInflater().inflate(R.layout.item_city, null);
			initStyleItem(view, i);
			styleList.addView(view);
		}
	}

	private void initStyleItem(View item, int index){
		String style = mStyleList.get(index);

		TextView tv = (TextView)item.findViewById(R.id.item_sort_by_type_text);
		ImageView iv = (ImageView)item.findViewById(R.id.item_sort_by_type_selected);
		tv.setText(style);
		item.setTag(index);
		item.setOnClickListener(styleClickListener);

		if(style.equals(mSelectStyle)){
			lastSelectedStyleItem = item;
			tv.setSelected(true);
			tv.setBackgroundColor(getResources().getColor(R.color.selector_bg_checked));
			tv.setTextColor(getResources().getColor(R.color.white));
			iv.setVisibility(View.VISIBLE);
		}else {
			tv.setSelected(false);
			tv.setBackgroundColor(getResources().getColor(R.color.selector_bg_unchecked));
			tv.setTextColor(getResources().getColor(R.color.txt_lv1));
			iv.setVisibility(View.GONE);
		}
	}

	View.OnClickListener styleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Same redraw order as the city listener: set the pick, clear the old row, then
			// highlight the clicked one.
			int position = (int) view.getTag();
			mSelectStyle = mStyleList.get(position);
			if (lastSelectedStyleItem != null) {
				initStyleItem(lastSelectedStyleItem, (int) lastSelectedStyleItem.getTag());
			}
			initStyleItem(view, position);

			hideStyleContainer();

			if (listener != null) {
				// Contains test as for city: any style whose text includes DEFAULT_STYLE is sent
				// as an empty string.
				listener.onTypeItemClick(mSelectStyle.indexOf(DEFAULT_STYLE) > -1 ? "" : mSelectStyle);
			}
		}
	};

	/**
	 * Makes sure carSeries is loaded, then hands it to the selector with a click callback.
	 * Position -1 clears the make pick back to DEFAULT_SERIES, and any other position selects the
	 * model's id and shows its name. The position and model go to the listener unchanged.
	 */
	private void initCarSeries() {
		initCarSeriesData();

		searchSelector.initDataList(carSeries, new CitySelectorView.CitySelectorViewListener() {
			@Override
			public void onItemClick(int position, SortModel model) {
				if (position == -1) {
					searchSelector.updateSelectState(-1);
					mSelectMake = DEFAULT_SERIES;
				} else {
					searchSelector.updateSelectState(model.getId());
					mSelectMake = model.getName();
				}
				hideSearchContainer();
				getBaseActivity().hideImm();

				if (listener != null) {
					listener.onSeriesItemClick(position, model);
				}
			}
		}, false);
		// The selector's select-all entry is labeled DEFAULT_SERIES, matching the value that
		// position -1 restores.
		searchSelector.showSelectAllBtn(DEFAULT_SERIES);
	}

	public void setListener(MainSearchFragmentListener listener) {
		this.listener = listener;
	}

	/**
	 * May be null; every callback checks it before calling.
	 */
	MainSearchFragmentListener listener;

	/**
	 * City and type callbacks receive an empty string for the default entries; the series callback
	 * gets the raw position, with -1 meaning no make filter.
	 */
	public interface MainSearchFragmentListener {
		void onSeriesItemClick(int position, SortModel model);

		void onCityItemClick(String s);

		void onTypeItemClick(String s);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_main_search;
	}
}
