/*
 * Turns a layout resource id and the tag on its root view into this module's matching generated
 * binding class. getDataBinder first maps the resource id to a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root tag before building the binding. getLayoutId
 * goes the other way, from tag string to resource id, through InnerLayoutIdLookup.
 * convertBrIdToString maps BR ids back to their names, and collectDependencies returns the mappers
 * of the libraries this module builds on. Both lookups list the same seven layouts and must be
 * edited together.
 */
package com.ralnetra.rule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.rule.databinding.ActSearchBindingImpl;
import com.ralnetra.rule.databinding.ActSearchResultBindingImpl;
import com.ralnetra.rule.databinding.FragRuleBindingImpl;
import com.ralnetra.rule.databinding.FragRuleContentBindingImpl;
import com.ralnetra.rule.databinding.FragSearchResultBindingImpl;
import com.ralnetra.rule.databinding.ItemRuleSearchHistoryBindingImpl;
import com.ralnetra.rule.databinding.ItemSearchKeyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key. A result of
   * 0 therefore means the layout is not one of this module's, which the check in getDataBinder
   * relies on.
   */
  private static final int LAYOUT_ACTSEARCH = 1;

  private static final int LAYOUT_ACTSEARCHRESULT = 2;

  private static final int LAYOUT_FRAGRULE = 3;

  private static final int LAYOUT_FRAGRULECONTENT = 4;

  private static final int LAYOUT_FRAGSEARCHRESULT = 5;

  private static final int LAYOUT_ITEMRULESEARCHHISTORY = 6;

  private static final int LAYOUT_ITEMSEARCHKEY = 7;

  /**
   * Capacity 7 matches the seven layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_search, LAYOUT_ACTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_search_result, LAYOUT_ACTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_rule, LAYOUT_FRAGRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_rule_content, LAYOUT_FRAGRULECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_search_result, LAYOUT_FRAGSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rule_search_history, LAYOUT_ITEMRULESEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_key, LAYOUT_ITEMSEARCHKEY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // R.layout.frag_rule gives 3, so the frag_rule case runs. A layout id from another module
    // gives 0, so the method skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every known layout needs a tag on its root view, because the tag is what proves the view
      // came from the expected layout file.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTSEARCH: {
          // A wrong tag throws here instead of falling through to null, so a mismatched root view
          // fails at once rather than producing no binding.
          if("layout/act_search_0".equals(tag)) {
            return new ActSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSEARCHRESULT: {
          if("layout/act_search_result_0".equals(tag)) {
            return new ActSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGRULE: {
          if("layout/frag_rule_0".equals(tag)) {
            return new FragRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGRULECONTENT: {
          if("layout/frag_rule_content_0".equals(tag)) {
            return new FragRuleContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_rule_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSEARCHRESULT: {
          if("layout/frag_search_result_0".equals(tag)) {
            return new FragSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRULESEARCHHISTORY: {
          if("layout/item_rule_search_history_0".equals(tag)) {
            return new ItemRuleSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rule_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHKEY: {
          if("layout/item_search_key_0".equals(tag)) {
            return new ItemSearchKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_key is invalid. Received: " + tag);
        }
      }
    }
    // Null here means the layout id is not handled by this mapper.
    return null;
  }

  /**
   * Multi-root variant. No cases exist in its switch, so it returns null for a null or empty array
   * and for every layout. It throws only when the layout id is known and the first view has no
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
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
    // Unknown tags and null both give 0, the same "not found" value that getDataBinder's lookup
    // uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0, 1 and 2 give null, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralnetra.common.DataBinderMapperImpl());
    result.add(new com.sfrog.zcj.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirrors the constants in BR; a variable added there needs a matching entry here.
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
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
   * compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/act_search_0", R.layout.act_search);
      sKeys.put("layout/act_search_result_0", R.layout.act_search_result);
      sKeys.put("layout/frag_rule_0", R.layout.frag_rule);
      sKeys.put("layout/frag_rule_content_0", R.layout.frag_rule_content);
      sKeys.put("layout/frag_search_result_0", R.layout.frag_search_result);
      sKeys.put("layout/item_rule_search_history_0", R.layout.item_rule_search_history);
      sKeys.put("layout/item_search_key_0", R.layout.item_search_key);
    }
  }
}
