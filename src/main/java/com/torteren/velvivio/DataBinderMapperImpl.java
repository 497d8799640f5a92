/*
 * Turns a layout id plus an inflated root view into the matching ViewDataBinding subclass, and
 * answers the reverse lookups a DataBinderMapper must supply. getDataBinder converts the layout id
 * through INTERNAL_LAYOUT_ID_LOOKUP into an internal id from 1 to 58 and requires a non-null view
 * tag. It then sends the call to one of two switch helpers, chosen by (id - 1) / 50, and that
 * helper checks the tag against one expected string before building the binding. getLayoutId and
 * convertBrIdToString read two further static tables. Every table is filled once during class
 * initialization and only read afterwards.
 */
package com.torteren.velvivio;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.databinding.ActivityEditAddrBindingImpl;
import com.torteren.velvivio.databinding.ActivityNewOrderPayBindingImpl;
import com.torteren.velvivio.databinding.DbAdItemBindingImpl;
import com.torteren.velvivio.databinding.DbAddrItemBindingImpl;
import com.torteren.velvivio.databinding.DbArticleItemBindingImpl;
import com.torteren.velvivio.databinding.DbCaseItemBindingImpl;
import com.torteren.velvivio.databinding.DbCaseUserItemBindingImpl;
import com.torteren.velvivio.databinding.DbCustomCarItemBindingImpl;
import com.torteren.velvivio.databinding.DbCustomCarOrderItemBindingImpl;
import com.torteren.velvivio.databinding.DbDiscoverEntryBindingImpl;
import com.torteren.velvivio.databinding.DbDropdownMenuItemBindingImpl;
import com.torteren.velvivio.databinding.DbFavorItemBindingImpl;
import com.torteren.velvivio.databinding.DbFittingItemBindingImpl;
import com.torteren.velvivio.databinding.DbFittingOrderItemBindingImpl;
import com.torteren.velvivio.databinding.DbFollowDesignerBindingImpl;
import com.torteren.velvivio.databinding.DbItemArticleCommentBindingImpl;
import com.torteren.velvivio.databinding.DbItemArticleFooterBindingImpl;
import com.torteren.velvivio.databinding.DbItemArticleHeaderBindingImpl;
import com.torteren.velvivio.databinding.DbItemArticlePicBindingImpl;
import com.torteren.velvivio.databinding.DbItemCaseFooterBindingImpl;
import com.torteren.velvivio.databinding.DbItemCaseHeaderBindingImpl;
import com.torteren.velvivio.databinding.DbItemCasePicBindingImpl;
import com.torteren.velvivio.databinding.DbItemCcCommentHeaderBindingImpl;
import com.torteren.velvivio.databinding.DbItemCcFooterBindingImpl;
import com.torteren.velvivio.databinding.DbItemCcHeaderBindingImpl;
import com.torteren.velvivio.databinding.DbItemCommentBindingImpl;
import com.torteren.velvivio.databinding.DbItemReplyBindingImpl;
import com.torteren.velvivio.databinding.DbItemSearchHistoryBindingImpl;
import com.torteren.velvivio.databinding.DbItemTopicHeaderBindingImpl;
import com.torteren.velvivio.databinding.DbItemVideoHeaderBindingImpl;
import com.torteren.velvivio.databinding.DbOrderAddrInfoBindingImpl;
import com.torteren.velvivio.databinding.DbOrderCustomCarItemBindingImpl;
import com.torteren.velvivio.databinding.DbOrderDetailBindingImpl;
import com.torteren.velvivio.databinding.DbOrderFittingItemBindingImpl;
import com.torteren.velvivio.databinding.DbOrderStatusContentItemBindingImpl;
import com.torteren.velvivio.databinding.DbOrderUserInfoBindingImpl;
import com.torteren.velvivio.databinding.DbReplyItemBindingImpl;
import com.torteren.velvivio.databinding.DbSaleEntryBindingImpl;
import com.torteren.velvivio.databinding.DbSaleFittingItemBindingImpl;
import com.torteren.velvivio.databinding.DbSaleItem1BindingImpl;
import com.torteren.velvivio.databinding.DbSaleItem2BindingImpl;
import com.torteren.velvivio.databinding.DbSaleItem3BindingImpl;
import com.torteren.velvivio.databinding.DbSaleMoreItemHeaderBindingImpl;
import com.torteren.velvivio.databinding.DbSaleSingleItemFooterBindingImpl;
import com.torteren.velvivio.databinding.DbSaleSingleItemHeaderBindingImpl;
import com.torteren.velvivio.databinding.DbSystemMsgBindingImpl;
import com.torteren.velvivio.databinding.DbTopicItemBindingImpl;
import com.torteren.velvivio.databinding.DbVideoItemBindingImpl;
import com.torteren.velvivio.databinding.DbYouhuiHuodongBindingImpl;
import com.torteren.velvivio.databinding.ItemSearchGaizhuangjianBindingImpl;
import com.torteren.velvivio.databinding.ItemSearchHistoryHeaderBindingImpl;
import com.torteren.velvivio.databinding.ItemSearchHuatiBindingImpl;
import com.torteren.velvivio.databinding.ItemSearchJinghuaFiveBindingImpl;
import com.torteren.velvivio.databinding.ItemSearchJinghuaFourBindingImpl;
import com.torteren.velvivio.databinding.ItemSearchJinghuaOneBindingImpl;
import com.torteren.velvivio.databinding.ItemSearchJinghuaThreeBindingImpl;
import com.torteren.velvivio.databinding.ItemSearchJinghuaTwoBindingImpl;
import com.torteren.velvivio.databinding.ItemSearchUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields. All of its state is static and read-only after initialization,
 * so any number of instances behave identically and share the same tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 58 with no gaps, one per layout. The value 0 stays unused because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYEDITADDR = 1;

  private static final int LAYOUT_ACTIVITYNEWORDERPAY = 2;

  /**
   * This constant is declared before LAYOUT_DBADITEM but holds 4 while LAYOUT_DBADITEM holds 3.
   * The static block, the switch cases and the helper split all refer to the constants by name, so
   * only the values matter, not the order of declaration.
   */
  private static final int LAYOUT_DBADDRITEM = 4;

  /**
   * The value 3 places this layout ahead of db_addr_item in the dense numbering. Both ids fall in
   * the first block, so both are built by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DBADITEM = 3;

  private static final int LAYOUT_DBARTICLEITEM = 5;

  private static final int LAYOUT_DBCASEITEM = 6;

  private static final int LAYOUT_DBCASEUSERITEM = 7;

  private static final int LAYOUT_DBCUSTOMCARITEM = 8;

  private static final int LAYOUT_DBCUSTOMCARORDERITEM = 9;

  private static final int LAYOUT_DBDISCOVERENTRY = 10;

  private static final int LAYOUT_DBDROPDOWNMENUITEM = 11;

  private static final int LAYOUT_DBFAVORITEM = 12;

  private static final int LAYOUT_DBFITTINGITEM = 13;

  private static final int LAYOUT_DBFITTINGORDERITEM = 14;

  private static final int LAYOUT_DBFOLLOWDESIGNER = 15;

  private static final int LAYOUT_DBITEMARTICLECOMMENT = 16;

  private static final int LAYOUT_DBITEMARTICLEFOOTER = 17;

  private static final int LAYOUT_DBITEMARTICLEHEADER = 18;

  private static final int LAYOUT_DBITEMARTICLEPIC = 19;

  private static final int LAYOUT_DBITEMCASEFOOTER = 20;

  private static final int LAYOUT_DBITEMCASEHEADER = 21;

  private static final int LAYOUT_DBITEMCASEPIC = 22;

  private static final int LAYOUT_DBITEMCCCOMMENTHEADER = 23;

  private static final int LAYOUT_DBITEMCCFOOTER = 24;

  private static final int LAYOUT_DBITEMCCHEADER = 25;

  private static final int LAYOUT_DBITEMCOMMENT = 26;

  private static final int LAYOUT_DBITEMREPLY = 27;

  private static final int LAYOUT_DBITEMSEARCHHISTORY = 28;

  private static final int LAYOUT_DBITEMTOPICHEADER = 29;

  private static final int LAYOUT_DBITEMVIDEOHEADER = 30;

  private static final int LAYOUT_DBORDERADDRINFO = 31;

  private static final int LAYOUT_DBORDERCUSTOMCARITEM = 32;

  private static final int LAYOUT_DBORDERDETAIL = 33;

  private static final int LAYOUT_DBORDERFITTINGITEM = 34;

  private static final int LAYOUT_DBORDERSTATUSCONTENTITEM = 35;

  private static final int LAYOUT_DBORDERUSERINFO = 36;

  private static final int LAYOUT_DBREPLYITEM = 37;

  private static final int LAYOUT_DBSALEENTRY = 38;

  private static final int LAYOUT_DBSALEFITTINGITEM = 39;

  /**
   * The digits 1, 2 and 3 in these three names are part of the layout names. The internal ids that
   * follow are 40, 41 and 42.
   */
  private static final int LAYOUT_DBSALEITEM1 = 40;

  private static final int LAYOUT_DBSALEITEM2 = 41;

  private static final int LAYOUT_DBSALEITEM3 = 42;

  private static final int LAYOUT_DBSALEMOREITEMHEADER = 43;

  private static final int LAYOUT_DBSALESINGLEITEMFOOTER = 44;

  private static final int LAYOUT_DBSALESINGLEITEMHEADER = 45;

  private static final int LAYOUT_DBSYSTEMMSG = 46;

  private static final int LAYOUT_DBTOPICITEM = 47;

  private static final int LAYOUT_DBVIDEOITEM = 48;

  /**
   * The value 49 is the second-to-last id in the first block: (49 - 1) / 50 = 0.
   */
  private static final int LAYOUT_DBYOUHUIHUODONG = 49;

  /**
   * The value 50 is the highest id served by internalGetViewDataBinding0, because (50 - 1) / 50 =
   * 0. Giving this constant a value above 50 would route it to the second helper, where it has no
   * case, so getDataBinder would return null for it.
   */
  private static final int LAYOUT_ITEMSEARCHGAIZHUANGJIAN = 50;

  /**
   * The value 51 is the first id sent to internalGetViewDataBinding1, because (51 - 1) / 50 = 1. A
   * new layout would take 59 and need a case in that helper, a put in the static block and an
   * entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ITEMSEARCHHISTORYHEADER = 51;

  private static final int LAYOUT_ITEMSEARCHHUATI = 52;

  private static final int LAYOUT_ITEMSEARCHJINGHUAFIVE = 53;

  private static final int LAYOUT_ITEMSEARCHJINGHUAFOUR = 54;

  private static final int LAYOUT_ITEMSEARCHJINGHUAONE = 55;

  private static final int LAYOUT_ITEMSEARCHJINGHUATHREE = 56;

  private static final int LAYOUT_ITEMSEARCHJINGHUATWO = 57;

  /**
   * The highest internal id, 58, equals the number of layouts. That count matches the initial
   * capacity of 58 given to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_ITEMSEARCHUSER = 58;

  /**
   * Keys are the layout ids that callers pass as layoutId, and values are the internal ids above.
   * A capacity of 58 holds every entry without growing. A lookup of any id that was never put,
   * including 0, yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // This block runs once, when the class is initialized, before any getDataBinder call can read
    // the table. Each put must pair a layout with the constant whose switch case expects that
    // layout's tag. Pairing it with the wrong constant would make getDataBinder throw
    // IllegalArgumentException, because the view's tag would not equal the string in the case it
    // reaches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_addr, LAYOUT_ACTIVITYEDITADDR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_order_pay, LAYOUT_ACTIVITYNEWORDERPAY);
    // db_ad_item maps to 3 and db_addr_item to 4, following the constant values even though those
    // constants are declared in the opposite order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_ad_item, LAYOUT_DBADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_addr_item, LAYOUT_DBADDRITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_article_item, LAYOUT_DBARTICLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_case_item, LAYOUT_DBCASEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_case_user_item, LAYOUT_DBCASEUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_custom_car_item, LAYOUT_DBCUSTOMCARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_custom_car_order_item, LAYOUT_DBCUSTOMCARORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_discover_entry, LAYOUT_DBDISCOVERENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_dropdown_menu_item, LAYOUT_DBDROPDOWNMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_favor_item, LAYOUT_DBFAVORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_fitting_item, LAYOUT_DBFITTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_fitting_order_item, LAYOUT_DBFITTINGORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_follow_designer, LAYOUT_DBFOLLOWDESIGNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_article_comment, LAYOUT_DBITEMARTICLECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_article_footer, LAYOUT_DBITEMARTICLEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_article_header, LAYOUT_DBITEMARTICLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_article_pic, LAYOUT_DBITEMARTICLEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_case_footer, LAYOUT_DBITEMCASEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_case_header, LAYOUT_DBITEMCASEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_case_pic, LAYOUT_DBITEMCASEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_cc_comment_header, LAYOUT_DBITEMCCCOMMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_cc_footer, LAYOUT_DBITEMCCFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_cc_header, LAYOUT_DBITEMCCHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_comment, LAYOUT_DBITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_reply, LAYOUT_DBITEMREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_search_history, LAYOUT_DBITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_topic_header, LAYOUT_DBITEMTOPICHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_item_video_header, LAYOUT_DBITEMVIDEOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_order_addr_info, LAYOUT_DBORDERADDRINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_order_custom_car_item, LAYOUT_DBORDERCUSTOMCARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_order_detail, LAYOUT_DBORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_order_fitting_item, LAYOUT_DBORDERFITTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_order_status_content_item, LAYOUT_DBORDERSTATUSCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_order_user_info, LAYOUT_DBORDERUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_reply_item, LAYOUT_DBREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_sale_entry, LAYOUT_DBSALEENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_sale_fitting_item, LAYOUT_DBSALEFITTINGITEM);
    // Here the layout name itself ends in a digit, so its tag becomes layout/db_sale_item_1_0 in
    // the helper and in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_sale_item_1, LAYOUT_DBSALEITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_sale_item_2, LAYOUT_DBSALEITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_sale_item_3, LAYOUT_DBSALEITEM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_sale_more_item_header, LAYOUT_DBSALEMOREITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_sale_single_item_footer, LAYOUT_DBSALESINGLEITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_sale_single_item_header, LAYOUT_DBSALESINGLEITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_system_msg, LAYOUT_DBSYSTEMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_topic_item, LAYOUT_DBTOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_video_item, LAYOUT_DBVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_youhui_huodong, LAYOUT_DBYOUHUIHUODONG);
    // This is the last put whose value, 50, lands in the first helper block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_gaizhuangjian, LAYOUT_ITEMSEARCHGAIZHUANGJIAN);
    // From this put onward the values are 51 to 58, which getDataBinder routes to
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history_header, LAYOUT_ITEMSEARCHHISTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_huati, LAYOUT_ITEMSEARCHHUATI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_jinghua_five, LAYOUT_ITEMSEARCHJINGHUAFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_jinghua_four, LAYOUT_ITEMSEARCHJINGHUAFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_jinghua_one, LAYOUT_ITEMSEARCHJINGHUAONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_jinghua_three, LAYOUT_ITEMSEARCHJINGHUATHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_jinghua_two, LAYOUT_ITEMSEARCHJINGHUATWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_user, LAYOUT_ITEMSEARCHUSER);
  }

  /**
   * Builds bindings for internal ids 1 through 50. Each case accepts exactly one tag, layout/
   * followed by the layout name and _0. Any other tag makes it throw IllegalArgumentException with
   * the received tag in the message. equals is called on the string literal, so a null tag would
   * reach the throw rather than a NullPointerException, although getDataBinder already rejects
   * null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId should lie in 1..50. Any other value matches no case, falls out of the switch and
    // gives null.
    switch(internalId) {
      case  LAYOUT_ACTIVITYEDITADDR: {
        // For example, a view inflated from activity_edit_addr must carry the tag
        // layout/activity_edit_addr_0. If it carries layout/db_ad_item_0, the layout id and the
        // tag disagree, and this case throws instead of building the wrong binding.
        if ("layout/activity_edit_addr_0".equals(tag)) {
          // The component and the view go straight into the binding's constructor. This helper
          // keeps no reference to either, so the returned binding is the only holder created here.
          return new ActivityEditAddrBindingImpl(component, view);
        }
        // The message includes the received tag so a mismatch can be traced to the view that
        // carried it. String concatenation of a tag object calls its toString.
        throw new IllegalArgumentException("The tag for activity_edit_addr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWORDERPAY: {
        if ("layout/activity_new_order_pay_0".equals(tag)) {
          return new ActivityNewOrderPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_order_pay is invalid. Received: " + tag);
      }
      // Internal id 3 is tested before id 4 below. Case order has no effect on the result, since
      // each constant is distinct and every case either returns or throws.
      case  LAYOUT_DBADITEM: {
        if ("layout/db_ad_item_0".equals(tag)) {
          return new DbAdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_ad_item is invalid. Received: " + tag);
      }
      // Internal id 4. Like every case, it never falls through to the next one, because both of
      // its paths leave the method.
      case  LAYOUT_DBADDRITEM: {
        if ("layout/db_addr_item_0".equals(tag)) {
          return new DbAddrItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_addr_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBARTICLEITEM: {
        if ("layout/db_article_item_0".equals(tag)) {
          return new DbArticleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_article_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBCASEITEM: {
        if ("layout/db_case_item_0".equals(tag)) {
          return new DbCaseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_case_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBCASEUSERITEM: {
        if ("layout/db_case_user_item_0".equals(tag)) {
          return new DbCaseUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_case_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBCUSTOMCARITEM: {
        if ("layout/db_custom_car_item_0".equals(tag)) {
          return new DbCustomCarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_custom_car_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBCUSTOMCARORDERITEM: {
        if ("layout/db_custom_car_order_item_0".equals(tag)) {
          return new DbCustomCarOrderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_custom_car_order_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBDISCOVERENTRY: {
        if ("layout/db_discover_entry_0".equals(tag)) {
          return new DbDiscoverEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_discover_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_DBDROPDOWNMENUITEM: {
        if ("layout/db_dropdown_menu_item_0".equals(tag)) {
          return new DbDropdownMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_dropdown_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBFAVORITEM: {
        if ("layout/db_favor_item_0".equals(tag)) {
          return new DbFavorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_favor_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBFITTINGITEM: {
        if ("layout/db_fitting_item_0".equals(tag)) {
          return new DbFittingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_fitting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBFITTINGORDERITEM: {
        if ("layout/db_fitting_order_item_0".equals(tag)) {
          return new DbFittingOrderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_fitting_order_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBFOLLOWDESIGNER: {
        if ("layout/db_follow_designer_0".equals(tag)) {
          return new DbFollowDesignerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_follow_designer is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMARTICLECOMMENT: {
        if ("layout/db_item_article_comment_0".equals(tag)) {
          return new DbItemArticleCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_article_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMARTICLEFOOTER: {
        if ("layout/db_item_article_footer_0".equals(tag)) {
          return new DbItemArticleFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_article_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMARTICLEHEADER: {
        if ("layout/db_item_article_header_0".equals(tag)) {
          return new DbItemArticleHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_article_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMARTICLEPIC: {
        if ("layout/db_item_article_pic_0".equals(tag)) {
          return new DbItemArticlePicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_article_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMCASEFOOTER: {
        if ("layout/db_item_case_footer_0".equals(tag)) {
          return new DbItemCaseFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_case_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMCASEHEADER: {
        if ("layout/db_item_case_header_0".equals(tag)) {
          return new DbItemCaseHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_case_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMCASEPIC: {
        if ("layout/db_item_case_pic_0".equals(tag)) {
          return new DbItemCasePicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_case_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMCCCOMMENTHEADER: {
        if ("layout/db_item_cc_comment_header_0".equals(tag)) {
          return new DbItemCcCommentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_cc_comment_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMCCFOOTER: {
        if ("layout/db_item_cc_footer_0".equals(tag)) {
          return new DbItemCcFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_cc_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMCCHEADER: {
        if ("layout/db_item_cc_header_0".equals(tag)) {
          return new DbItemCcHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_cc_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMCOMMENT: {
        if ("layout/db_item_comment_0".equals(tag)) {
          return new DbItemCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMREPLY: {
        if ("layout/db_item_reply_0".equals(tag)) {
          return new DbItemReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_reply is invalid. Received: " + tag);
      }
      // This case is for db_item_search_history. It is separate from item_search_history_header,
      // which has id 51 and lives in the second helper.
      case  LAYOUT_DBITEMSEARCHHISTORY: {
        if ("layout/db_item_search_history_0".equals(tag)) {
          return new DbItemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMTOPICHEADER: {
        if ("layout/db_item_topic_header_0".equals(tag)) {
          return new DbItemTopicHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_topic_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DBITEMVIDEOHEADER: {
        if ("layout/db_item_video_header_0".equals(tag)) {
          return new DbItemVideoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_item_video_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DBORDERADDRINFO: {
        if ("layout/db_order_addr_info_0".equals(tag)) {
          return new DbOrderAddrInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_order_addr_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DBORDERCUSTOMCARITEM: {
        if ("layout/db_order_custom_car_item_0".equals(tag)) {
          return new DbOrderCustomCarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_order_custom_car_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBORDERDETAIL: {
        if ("layout/db_order_detail_0".equals(tag)) {
          return new DbOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DBORDERFITTINGITEM: {
        if ("layout/db_order_fitting_item_0".equals(tag)) {
          return new DbOrderFittingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_order_fitting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBORDERSTATUSCONTENTITEM: {
        if ("layout/db_order_status_content_item_0".equals(tag)) {
          return new DbOrderStatusContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_order_status_content_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBORDERUSERINFO: {
        if ("layout/db_order_user_info_0".equals(tag)) {
          return new DbOrderUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_order_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DBREPLYITEM: {
        if ("layout/db_reply_item_0".equals(tag)) {
          return new DbReplyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_reply_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBSALEENTRY: {
        if ("layout/db_sale_entry_0".equals(tag)) {
          return new DbSaleEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_sale_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_DBSALEFITTINGITEM: {
        if ("layout/db_sale_fitting_item_0".equals(tag)) {
          return new DbSaleFittingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_sale_fitting_item is invalid. Received: " + tag);
      }
      // Internal id 40. The layout's own trailing _1 stays in front of the _0 suffix, so the
      // expected tag is layout/db_sale_item_1_0.
      case  LAYOUT_DBSALEITEM1: {
        if ("layout/db_sale_item_1_0".equals(tag)) {
          return new DbSaleItem1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_sale_item_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_DBSALEITEM2: {
        if ("layout/db_sale_item_2_0".equals(tag)) {
          return new DbSaleItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_sale_item_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DBSALEITEM3: {
        if ("layout/db_sale_item_3_0".equals(tag)) {
          return new DbSaleItem3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_sale_item_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_DBSALEMOREITEMHEADER: {
        if ("layout/db_sale_more_item_header_0".equals(tag)) {
          return new DbSaleMoreItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_sale_more_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DBSALESINGLEITEMFOOTER: {
        if ("layout/db_sale_single_item_footer_0".equals(tag)) {
          return new DbSaleSingleItemFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_sale_single_item_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_DBSALESINGLEITEMHEADER: {
        if ("layout/db_sale_single_item_header_0".equals(tag)) {
          return new DbSaleSingleItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_sale_single_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DBSYSTEMMSG: {
        if ("layout/db_system_msg_0".equals(tag)) {
          return new DbSystemMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_system_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_DBTOPICITEM: {
        if ("layout/db_topic_item_0".equals(tag)) {
          return new DbTopicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_topic_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBVIDEOITEM: {
        if ("layout/db_video_item_0".equals(tag)) {
          return new DbVideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DBYOUHUIHUODONG: {
        if ("layout/db_youhui_huodong_0".equals(tag)) {
          return new DbYouhuiHuodongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for db_youhui_huodong is invalid. Received: " + tag);
      }
      // Internal id 50, the last case in this block. getDataBinder reaches it through (50 - 1) /
      // 50 = 0.
      case  LAYOUT_ITEMSEARCHGAIZHUANGJIAN: {
        if ("layout/item_search_gaizhuangjian_0".equals(tag)) {
          return new ItemSearchGaizhuangjianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_gaizhuangjian is invalid. Received: " + tag);
      }
    }
    // This point is reached only when internalId has no case here, for example 51 or 0.
    // getDataBinder never sends such ids to this helper, so in normal routing the line is not hit.
    return null;
  }

  /**
   * Uses the same tag check and the same error as internalGetViewDataBinding0, for internal ids 51
   * through 58. The cases are split into blocks of 50 ids, and getDataBinder picks the block by
   * integer division.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Only the eight ids 51..58 have cases. Any id from the first block that reaches this switch
    // matches nothing and gives null.
    switch(internalId) {
      // Internal id 51, the first in this block: (51 - 1) / 50 = 1.
      case  LAYOUT_ITEMSEARCHHISTORYHEADER: {
        if ("layout/item_search_history_header_0".equals(tag)) {
          return new ItemSearchHistoryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHUATI: {
        if ("layout/item_search_huati_0".equals(tag)) {
          return new ItemSearchHuatiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_huati is invalid. Received: " + tag);
      }
      // Ids 53 to 57 cover five layouts that share one prefix. Each expects its own tag, so a view
      // from one of them cannot be bound through another's case.
      case  LAYOUT_ITEMSEARCHJINGHUAFIVE: {
        if ("layout/item_search_jinghua_five_0".equals(tag)) {
          return new ItemSearchJinghuaFiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_jinghua_five is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHJINGHUAFOUR: {
        if ("layout/item_search_jinghua_four_0".equals(tag)) {
          return new ItemSearchJinghuaFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_jinghua_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHJINGHUAONE: {
        if ("layout/item_search_jinghua_one_0".equals(tag)) {
          return new ItemSearchJinghuaOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_jinghua_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHJINGHUATHREE: {
        if ("layout/item_search_jinghua_three_0".equals(tag)) {
          return new ItemSearchJinghuaThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_jinghua_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHJINGHUATWO: {
        if ("layout/item_search_jinghua_two_0".equals(tag)) {
          return new ItemSearchJinghuaTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_jinghua_two is invalid. Received: " + tag);
      }
      // Internal id 58, the highest one registered. It is routed here because (58 - 1) / 50 = 1,
      // which is still 1 after integer division.
      case  LAYOUT_ITEMSEARCHUSER: {
        if ("layout/item_search_user_0".equals(tag)) {
          return new ItemSearchUserBindingImpl(component, view);
        }
        // As in the other cases, a null tag would land here rather than fail on equals.
        // getDataBinder prevents that by checking for null first.
        throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
      }
    }
    // This is returned for any internalId outside 51..58.
    return null;
  }

  /**
   * There are three possible outcomes. An unregistered layout id gives null, a view without a tag
   * gives a RuntimeException, and otherwise the call returns the helper's binding or lets the
   * helper's IllegalArgumentException through. The tag is read once and handed down, so the null
   * check and the helper's equals test see the same object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId, 0 included, gives 0 here because SparseIntArray.get defaults to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every value stored in the table is a positive constant, so this test separates registered
    // layouts from everything else.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is consulted. For a registered layout, the helper compares it
      // with a string of the form layout/<name>_0.
      final Object tag = view.getTag();
      if(tag == null) {
        // Throwing here, before routing, means both helpers only ever see a non-null tag. The
        // message does not name the layout.
        throw new RuntimeException("view must have a tag");
      }
      // find which method will have it. -1 is necessary becausefirst id starts with 1;
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers internal ids 1..50. For example, id 1 gives 0 / 50 = 0 and id 50 gives 49
        // / 50 = 0.
        case  0:
        {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers 51..100, of which only 51..58 are used. For example, id 58 gives 57 / 50
        // = 1. An id of 101 or more would produce 2, match neither case and end at the null below.
        case  1:
        {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This is reached when the layout is unregistered, or when the block number has no case.
    return null;
  }

  /**
   * Overload taking an array of root views instead of one view. Null or empty input returns null.
   * For a registered layout, a first view without a tag throws RuntimeException. Every path that
   * does not throw returns null, because no binding is constructed in this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException below.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload: unregistered ids give 0 and skip the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. The remaining views are not examined, and a null
      // element at index 0 would fail on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This is the shared exit for unregistered layouts and for registered layouts whose first view
    // has a tag.
    return null;
  }

  /**
   * This is the reverse of the helpers' tag check. For example, the tag layout/db_sale_item_1_0
   * resolves to the layout id registered for db_sale_item_1 in InnerLayoutIdLookup. Any unknown
   * tag resolves to 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 directly, the same value an unknown tag receives below.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's static block, so
    // the table is filled before this get reads it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a missing key's null would throw NullPointerException. The null is therefore turned
    // into 0 before the Integer is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks a numeric id up in InnerBrLookup and returns its stored name, for example 8 gives
   * "title". Ids outside 0..33 give null, since SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Reading InnerBrLookup.sKeys here is the first use that runs its static block, so that table
    // is built only when this method is first called.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Builds a new list on every call. The initial capacity of 1 fits the single mapper added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because this class has the same simple name. Inside this
    // file, plain new DataBinderMapperImpl() would construct this class rather than the base
    // adapters one.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping this table in a nested class means it is initialized on first use through
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * 35 is only an initial size. Keys 0 through 33 are stored, which is 34 entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      // Id 0 pairs with _all. The other ids run without gaps from 1 to 33, each paired with one
      // name.
      sKeys.put(0, "_all");
      sKeys.put(1, "videoItem");
      sKeys.put(2, "comment_num");
      // Similar names are kept as distinct entries. type_name with id 4 and typeName with id 5 are
      // separate keys, and so are create_time with 16 and createTime with 26, so each spelling has
      // its own id.
      sKeys.put(3, "date");
      sKeys.put(4, "type_name");
      sKeys.put(5, "typeName");
      sKeys.put(6, "fittingItem");
      sKeys.put(7, "description");
      sKeys.put(8, "title");
      // Ids 9 and 10 hold is_like and _like. These are different strings, and each id returns
      // exactly its own.
      sKeys.put(9, "is_like");
      sKeys.put(10, "_like");
      sKeys.put(11, "like_num");
      sKeys.put(12, "item");
      sKeys.put(13, "itemR");
      sKeys.put(14, "caseItem");
      sKeys.put(15, "orderNo");
      sKeys.put(16, "create_time");
      sKeys.put(17, "itemL");
      sKeys.put(18, "orderCreateTime");
      sKeys.put(19, "index");
      sKeys.put(20, "articleItem");
      sKeys.put(21, "designer");
      sKeys.put(22, "isFollowed");
      sKeys.put(23, "menuText");
      sKeys.put(24, "txt");
      sKeys.put(25, "phone");
      sKeys.put(26, "createTime");
      sKeys.put(27, "obj");
      sKeys.put(28, "name");
      sKeys.put(29, "orderPayTime");
      sKeys.put(30, "position");
      sKeys.put(31, "adItem");
      sKeys.put(32, "user");
      // Id 33 is the last entry. No put exists for 34, so convertBrIdToString(34) returns null.
      sKeys.put(33, "rp");
    }
  }

  /**
   * Maps tag strings to layout ids for getLayoutId. Like InnerBrLookup, it is initialized on first
   * use. Its 58 keys are the same strings the switch cases accept, so any tag this table resolves
   * is one getDataBinder can bind for that layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 58, one entry per layout. Keys are tag strings and values are the same
     * layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Each key is layout/, then the layout name, then _0. It must match its switch case's
      // literal character for character, or getLayoutId would return 0 for a tag that
      // getDataBinder accepts.
      sKeys.put("layout/activity_edit_addr_0", R.layout.activity_edit_addr);
      sKeys.put("layout/activity_new_order_pay_0", R.layout.activity_new_order_pay);
      sKeys.put("layout/db_ad_item_0", R.layout.db_ad_item);
      sKeys.put("layout/db_addr_item_0", R.layout.db_addr_item);
      sKeys.put("layout/db_article_item_0", R.layout.db_article_item);
      sKeys.put("layout/db_case_item_0", R.layout.db_case_item);
      sKeys.put("layout/db_case_user_item_0", R.layout.db_case_user_item);
      sKeys.put("layout/db_custom_car_item_0", R.layout.db_custom_car_item);
      sKeys.put("layout/db_custom_car_order_item_0", R.layout.db_custom_car_order_item);
      sKeys.put("layout/db_discover_entry_0", R.layout.db_discover_entry);
      sKeys.put("layout/db_dropdown_menu_item_0", R.layout.db_dropdown_menu_item);
      sKeys.put("layout/db_favor_item_0", R.layout.db_favor_item);
      sKeys.put("layout/db_fitting_item_0", R.layout.db_fitting_item);
      sKeys.put("layout/db_fitting_order_item_0", R.layout.db_fitting_order_item);
      sKeys.put("layout/db_follow_designer_0", R.layout.db_follow_designer);
      sKeys.put("layout/db_item_article_comment_0", R.layout.db_item_article_comment);
      sKeys.put("layout/db_item_article_footer_0", R.layout.db_item_article_footer);
      sKeys.put("layout/db_item_article_header_0", R.layout.db_item_article_header);
      sKeys.put("layout/db_item_article_pic_0", R.layout.db_item_article_pic);
      sKeys.put("layout/db_item_case_footer_0", R.layout.db_item_case_footer);
      sKeys.put("layout/db_item_case_header_0", R.layout.db_item_case_header);
      sKeys.put("layout/db_item_case_pic_0", R.layout.db_item_case_pic);
      sKeys.put("layout/db_item_cc_comment_header_0", R.layout.db_item_cc_comment_header);
      sKeys.put("layout/db_item_cc_footer_0", R.layout.db_item_cc_footer);
      sKeys.put("layout/db_item_cc_header_0", R.layout.db_item_cc_header);
      sKeys.put("layout/db_item_comment_0", R.layout.db_item_comment);
      sKeys.put("layout/db_item_reply_0", R.layout.db_item_reply);
      sKeys.put("layout/db_item_search_history_0", R.layout.db_item_search_history);
      sKeys.put("layout/db_item_topic_header_0", R.layout.db_item_topic_header);
      sKeys.put("layout/db_item_video_header_0", R.layout.db_item_video_header);
      sKeys.put("layout/db_order_addr_info_0", R.layout.db_order_addr_info);
      sKeys.put("layout/db_order_custom_car_item_0", R.layout.db_order_custom_car_item);
      sKeys.put("layout/db_order_detail_0", R.layout.db_order_detail);
      sKeys.put("layout/db_order_fitting_item_0", R.layout.db_order_fitting_item);
      sKeys.put("layout/db_order_status_content_item_0", R.layout.db_order_status_content_item);
      sKeys.put("layout/db_order_user_info_0", R.layout.db_order_user_info);
      sKeys.put("layout/db_reply_item_0", R.layout.db_reply_item);
      sKeys.put("layout/db_sale_entry_0", R.layout.db_sale_entry);
      sKeys.put("layout/db_sale_fitting_item_0", R.layout.db_sale_fitting_item);
      // The layout's own trailing digit comes before the _0 suffix here, as it does in the
      // matching switch case.
      sKeys.put("layout/db_sale_item_1_0", R.layout.db_sale_item_1);
      sKeys.put("layout/db_sale_item_2_0", R.layout.db_sale_item_2);
      sKeys.put("layout/db_sale_item_3_0", R.layout.db_sale_item_3);
      sKeys.put("layout/db_sale_more_item_header_0", R.layout.db_sale_more_item_header);
      sKeys.put("layout/db_sale_single_item_footer_0", R.layout.db_sale_single_item_footer);
      sKeys.put("layout/db_sale_single_item_header_0", R.layout.db_sale_single_item_header);
      sKeys.put("layout/db_system_msg_0", R.layout.db_system_msg);
      sKeys.put("layout/db_topic_item_0", R.layout.db_topic_item);
      sKeys.put("layout/db_video_item_0", R.layout.db_video_item);
      sKeys.put("layout/db_youhui_huodong_0", R.layout.db_youhui_huodong);
      // This is the last entry whose layout is built by the first helper. The entries below
      // correspond to internal ids 51 to 58.
      sKeys.put("layout/item_search_gaizhuangjian_0", R.layout.item_search_gaizhuangjian);
      sKeys.put("layout/item_search_history_header_0", R.layout.item_search_history_header);
      sKeys.put("layout/item_search_huati_0", R.layout.item_search_huati);
      sKeys.put("layout/item_search_jinghua_five_0", R.layout.item_search_jinghua_five);
      sKeys.put("layout/item_search_jinghua_four_0", R.layout.item_search_jinghua_four);
      sKeys.put("layout/item_search_jinghua_one_0", R.layout.item_search_jinghua_one);
      sKeys.put("layout/item_search_jinghua_three_0", R.layout.item_search_jinghua_three);
      sKeys.put("layout/item_search_jinghua_two_0", R.layout.item_search_jinghua_two);
      // This is the last of the 58 entries and mirrors the final case of
      // internalGetViewDataBinding1.
      sKeys.put("layout/item_search_user_0", R.layout.item_search_user);
    }
  }
}
