/*
 * Maps this module's five layouts to their binding classes. getDataBinder turns a layout resource
 * id into a local code from 1 to 5, checks the root view's tag, and builds the matching binding.
 * getLayoutId goes the other way, from tag to resource id, and convertBrIdToString names the BR
 * ids. collectDependencies returns the mappers of four other modules.
 */
package com.ralnetra.question;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.question.databinding.ActCustomerChatBindingImpl;
import com.ralnetra.question.databinding.ActExpertChatBindingImpl;
import com.ralnetra.question.databinding.ActQaAdvisoryBindingImpl;
import com.ralnetra.question.databinding.FragAskTaxBindingImpl;
import com.ralnetra.question.databinding.FragRecentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these five.
   */
  private static final int LAYOUT_ACTCUSTOMERCHAT = 1;

  private static final int LAYOUT_ACTEXPERTCHAT = 2;

  private static final int LAYOUT_ACTQAADVISORY = 3;

  private static final int LAYOUT_FRAGASKTAX = 4;

  private static final int LAYOUT_FRAGRECENT = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_customer_chat, LAYOUT_ACTCUSTOMERCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_expert_chat, LAYOUT_ACTEXPERTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_qa_advisory, LAYOUT_ACTQAADVISORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_ask_tax, LAYOUT_FRAGASKTAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_recent, LAYOUT_FRAGRECENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.frag_recent maps to 5 and builds FragRecentBindingImpl. Any other id
    // maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal "layout/<name>_0" exactly. No tag throws a RuntimeException, and a
      // different tag throws an IllegalArgumentException that names the tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTCUSTOMERCHAT: {
          if ("layout/act_customer_chat_0".equals(tag)) {
            return new ActCustomerChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_customer_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTEXPERTCHAT: {
          if ("layout/act_expert_chat_0".equals(tag)) {
            return new ActExpertChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_expert_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTQAADVISORY: {
          if ("layout/act_qa_advisory_0".equals(tag)) {
            return new ActQaAdvisoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_qa_advisory is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGASKTAX: {
          if ("layout/frag_ask_tax_0".equals(tag)) {
            return new FragAskTaxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_ask_tax is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGRECENT: {
          if ("layout/frag_recent_0".equals(tag)) {
            return new FragRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_recent is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout with a tagged first view still ends in null here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or a tag missing from the table both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0, 1 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralnetra.common.DataBinderMapperImpl());
    result.add(new com.sfrog.zcj.base.DataBinderMapperImpl());
    result.add(new org.kymjs.chat.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // These names must stay paired with the ids in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarModel");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      // The keys are the same tag strings that getDataBinder checks, each paired with its layout
      // resource id.
      sKeys.put("layout/act_customer_chat_0", R.layout.act_customer_chat);
      sKeys.put("layout/act_expert_chat_0", R.layout.act_expert_chat);
      sKeys.put("layout/act_qa_advisory_0", R.layout.act_qa_advisory);
      sKeys.put("layout/frag_ask_tax_0", R.layout.frag_ask_tax);
      sKeys.put("layout/frag_recent_0", R.layout.frag_recent);
    }
  }
}
