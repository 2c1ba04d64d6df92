/*
 * Turns inflated layout root views into their generated binding classes and answers name lookups
 * for the data binding framework. getDataBinder first converts a resource layout id to a small
 * local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the
 * expected "layout/<name>_0" string before constructing the matching BindingImpl. getLayoutId runs
 * the other way, from tag to resource id, and convertBrIdToString turns BR numbers into variable
 * names. The nine layouts appear in the local constants, the forward table and the tag table, and
 * all three must be kept in step.
 */
package com.ralnetra.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.databinding.ActAdvancedSearchBindingImpl;
import com.ralnetra.common.databinding.ActTbsReaderBindingImpl;
import com.ralnetra.common.databinding.ActivityContainerBindingImpl;
import com.ralnetra.common.databinding.DialogPayBindingImpl;
import com.ralnetra.common.databinding.DialogTipBindingImpl;
import com.ralnetra.common.databinding.ItemNewsImgBindingImpl;
import com.ralnetra.common.databinding.ItemNewsVideoBindingImpl;
import com.ralnetra.common.databinding.ItemRuleBindingImpl;
import com.ralnetra.common.databinding.LayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder treats as not found.
   */
  private static final int LAYOUT_ACTADVANCEDSEARCH = 1;

  private static final int LAYOUT_ACTTBSREADER = 2;

  private static final int LAYOUT_ACTIVITYCONTAINER = 3;

  private static final int LAYOUT_DIALOGPAY = 4;

  private static final int LAYOUT_DIALOGTIP = 5;

  private static final int LAYOUT_ITEMNEWSIMG = 6;

  private static final int LAYOUT_ITEMNEWSVIDEO = 7;

  private static final int LAYOUT_ITEMRULE = 8;

  private static final int LAYOUT_LAYOUTTOOLBAR = 9;

  /**
   * Maps each R.layout id to its local constant; sized for the nine entries filled below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_advanced_search, LAYOUT_ACTADVANCEDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_tbs_reader, LAYOUT_ACTTBSREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay, LAYOUT_DIALOGPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip, LAYOUT_DIALOGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_img, LAYOUT_ITEMNEWSIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_video, LAYOUT_ITEMNEWSVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rule, LAYOUT_ITEMRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.dialog_tip yields 5 and selects the DialogTipBindingImpl case; an id
    // not in the table yields 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected before any case runs, so even a known layout without a tag throws
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTADVANCEDSEARCH: {
          // Each case accepts only the exact tag string for its layout; any other tag, even one
          // belonging to another of these layouts, throws IllegalArgumentException with the
          // received value.
          if("layout/act_advanced_search_0".equals(tag)) {
            return new ActAdvancedSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_advanced_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTTBSREADER: {
          if("layout/act_tbs_reader_0".equals(tag)) {
            return new ActTbsReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tbs_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTAINER: {
          if("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAY: {
          if("layout/dialog_pay_0".equals(tag)) {
            return new DialogPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIP: {
          if("layout/dialog_tip_0".equals(tag)) {
            return new DialogTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSIMG: {
          if("layout/item_news_img_0".equals(tag)) {
            return new ItemNewsImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSVIDEO: {
          if("layout/item_news_video_0".equals(tag)) {
            return new ItemNewsVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRULE: {
          if("layout/item_rule_0".equals(tag)) {
            return new ItemRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below; a null or empty array returns null without consulting the
    // table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for every id this overload returns null once the first view's tag
      // passes the null check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag checks in getDataBinder: "layout/item_rule_0" gives R.layout.item_rule,
    // while a null or unknown tag gives 0, the same not-found value the forward table uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, 1 or 2, since SparseArray.get yields null on a miss.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds new instances on every call: the library's base adapters mapper and the
    // com.sfrog.zcj.base module mapper, whose layouts this class does not handle itself.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sfrog.zcj.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the name array is built only when convertBrIdToString first touches it; its
   * keys must match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-layout table, loaded on the first getLayoutId call; each key
   * matches the tag accepted in the corresponding getDataBinder case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/act_advanced_search_0", R.layout.act_advanced_search);
      sKeys.put("layout/act_tbs_reader_0", R.layout.act_tbs_reader);
      sKeys.put("layout/activity_container_0", R.layout.activity_container);
      sKeys.put("layout/dialog_pay_0", R.layout.dialog_pay);
      sKeys.put("layout/dialog_tip_0", R.layout.dialog_tip);
      sKeys.put("layout/item_news_img_0", R.layout.item_news_img);
      sKeys.put("layout/item_news_video_0", R.layout.item_news_video);
      sKeys.put("layout/item_rule_0", R.layout.item_rule);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
    }
  }
}
