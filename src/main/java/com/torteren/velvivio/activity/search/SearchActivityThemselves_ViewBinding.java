/*
 * Binds the views of a SearchActivityThemselves layout to that activity's fields, and releases
 * them again through unbind. The one-argument constructor searches the activity's window and
 * passes that root to the two-argument constructor, which fills each field by resource id with
 * Utils.findRequiredViewAsType. Binding must happen after the activity's content view is set,
 * because every lookup requires its view to exist and to have the declared type. unbind clears the
 * stored target before nulling the fields, so each binding instance can be unbound only once.
 */
package com.torteren.velvivio.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torteren.velvivio.R;
import com.torteren.velvivio.views.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;


public class SearchActivityThemselves_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; a null value means the bindings have already been
   * cleared.
   */
  private SearchActivityThemselves target;

  @UiThread
  public SearchActivityThemselves_ViewBinding(SearchActivityThemselves target) {
    // The decor view is the root of the whole window, so ids are searched across all content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivityThemselves_ViewBinding(SearchActivityThemselves target, View source) {
    this.target = target;

    // ButterKnife throws here if the id is absent from source or the view has another type; the
    // quoted text names the field in that error message.
    target.mainSearchCtl = Utils.findRequiredViewAsType(source, R.id.main_search_ctl, "field 'mainSearchCtl'", CommonTabLayout.class);
    target.mainSearchVp = Utils.findRequiredViewAsType(source, R.id.main_search_vp, "field 'mainSearchVp'", ViewPager.class);
    target.searchButtonMainTvOne = Utils.findRequiredViewAsType(source, R.id.search_button_main_tv_one, "field 'searchButtonMainTvOne'", TextView.class);
    target.searchButtonMainTvTwo = Utils.findRequiredViewAsType(source, R.id.search_button_main_tv_two, "field 'searchButtonMainTvTwo'", TextView.class);
    target.searchButtonMain = Utils.findRequiredViewAsType(source, R.id.search_button_main, "field 'searchButtonMain'", LinearLayout.class);
    target.searchEdittextTvOne = Utils.findRequiredViewAsType(source, R.id.search_edittext_tv_one, "field 'searchEdittextTvOne'", ImageView.class);
    // The search input is cast to the project's ClearEditText, so the layout must use that view
    // class for this id.
    target.searchEdittextEdOne = Utils.findRequiredViewAsType(source, R.id.search_edittext_ed_one, "field 'searchEdittextEdOne'", ClearEditText.class);
    target.searchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", LinearLayout.class);
    target.questionButtonTvOne = Utils.findRequiredViewAsType(source, R.id.question_button_tv_one, "field 'questionButtonTvOne'", ImageView.class);
    target.questionButtonTvTwo = Utils.findRequiredViewAsType(source, R.id.question_button_tv_two, "field 'questionButtonTvTwo'", TextView.class);
    target.questionButton = Utils.findRequiredViewAsType(source, R.id.question_button, "field 'questionButton'", LinearLayout.class);
    target.keyText = Utils.findRequiredViewAsType(source, R.id.key_text, "field 'keyText'", TextView.class);
    target.keyFlowlayout = Utils.findRequiredViewAsType(source, R.id.key_flowlayout, "field 'keyFlowlayout'", TagFlowLayout.class);
    target.keyLly = Utils.findRequiredViewAsType(source, R.id.key_lly, "field 'keyLly'", LinearLayout.class);
    target.mainLvSearchResults = Utils.findRequiredViewAsType(source, R.id.main_lv_search_results, "field 'mainLvSearchResults'", ListView.class);
    target.mainLvSearchFl = Utils.findRequiredViewAsType(source, R.id.main_lv_search_fl, "field 'mainLvSearchFl'", FrameLayout.class);


  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivityThemselves target = this.target;
    // A second call to unbind reaches this check and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the activity is no longer referenced from this object even
    // while its fields are still being cleared.
    this.target = null;

    // Nulling each field drops the activity's references to these views, so they are not kept
    // alive through the activity after unbinding.
    target.mainSearchCtl = null;
    target.mainSearchVp = null;
    target.searchButtonMainTvOne = null;
    target.searchButtonMainTvTwo = null;
    target.searchButtonMain = null;
    target.searchEdittextTvOne = null;
    target.searchEdittextEdOne = null;
    target.searchEdittext = null;
    target.questionButtonTvOne = null;
    target.questionButtonTvTwo = null;
    target.questionButton = null;
    target.keyText = null;
    target.keyFlowlayout = null;
    target.keyLly = null;
    target.mainLvSearchResults = null;
    target.mainLvSearchFl = null;


  }
}
