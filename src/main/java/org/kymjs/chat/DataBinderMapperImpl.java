/*
 * Maps this module's layout to its binding in both directions. getDataBinder turns the framework
 * layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * and builds FragChatTaxBindingImpl. getLayoutId goes from that tag string back to the layout id.
 * convertBrIdToString turns BR ids into their names. collectDependencies hands three other
 * modules' mappers to the data binding library for layouts this mapper does not know.
 */
package org.kymjs.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.kymjs.chat.databinding.FragChatTaxBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the chat module's one binding, frag_chat_tax, from its layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGCHATTAX = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * "not this module's layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.kymjs.chat.R.layout.frag_chat_tax, LAYOUT_FRAGCHATTAX);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout from another module gives 0, skips the tag check and ends in the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The inflated layout's root carries a tag; a view without one cannot be matched to a
        // layout variant.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGCHATTAX: {
          // Only the exact "_0" variant tag is accepted. A known layout with any other tag throws
          // instead of returning null.
          if ("layout/frag_chat_tax_0".equals(tag)) {
            return new FragChatTaxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_chat_tax is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root overload never builds a binding here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The ids follow BR (0 to 2); any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralnetra.common.DataBinderMapperImpl());
    result.add(new com.sfrog.zcj.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys must stay in step with BR's constants; adding a BR variable means adding it here too.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarModel");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/frag_chat_tax_0", org.kymjs.chat.R.layout.frag_chat_tax);
    }
  }
}
