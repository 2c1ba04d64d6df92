/*
 * Maps this module's 16 layout resources to their generated binding classes. getDataBinder turns a
 * resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's
 * tag is "layout/<name>_0", and builds the matching BindingImpl. Layouts outside this module
 * return null. getLayoutId does the reverse lookup from tag string to resource id,
 * convertBrIdToString names BR ids, and collectDependencies lists the mappers of the libraries
 * this module builds on.
 */
package com.ralnetra.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.video.databinding.ActExpertBindingImpl;
import com.ralnetra.video.databinding.ActExpertNewBindingImpl;
import com.ralnetra.video.databinding.ActVideoDetailBindingImpl;
import com.ralnetra.video.databinding.ActVideoResultBindingImpl;
import com.ralnetra.video.databinding.ActVideoSearchBindingImpl;
import com.ralnetra.video.databinding.FragFeaturedBindingImpl;
import com.ralnetra.video.databinding.FragMainVideoBindingImpl;
import com.ralnetra.video.databinding.FragPagerVideoBindingImpl;
import com.ralnetra.video.databinding.FragRecommendVideoBindingImpl;
import com.ralnetra.video.databinding.FragSearchVideoBindingImpl;
import com.ralnetra.video.databinding.FragSpecialistBindingImpl;
import com.ralnetra.video.databinding.FragVideoBindingImpl;
import com.ralnetra.video.databinding.ItemFeatureVideoBindingImpl;
import com.ralnetra.video.databinding.ItemSearchVideoBindingImpl;
import com.ralnetra.video.databinding.ItemVideoBindingImpl;
import com.ralnetra.video.databinding.ItemVideoSearchKeyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always means
   * the layout is not in this module.
   */
  private static final int LAYOUT_ACTEXPERT = 1;

  private static final int LAYOUT_ACTEXPERTNEW = 2;

  private static final int LAYOUT_ACTVIDEODETAIL = 3;

  private static final int LAYOUT_ACTVIDEORESULT = 4;

  private static final int LAYOUT_ACTVIDEOSEARCH = 5;

  private static final int LAYOUT_FRAGFEATURED = 6;

  private static final int LAYOUT_FRAGMAINVIDEO = 7;

  private static final int LAYOUT_FRAGPAGERVIDEO = 8;

  private static final int LAYOUT_FRAGRECOMMENDVIDEO = 9;

  private static final int LAYOUT_FRAGSEARCHVIDEO = 10;

  private static final int LAYOUT_FRAGSPECIALIST = 11;

  private static final int LAYOUT_FRAGVIDEO = 12;

  private static final int LAYOUT_ITEMFEATUREVIDEO = 13;

  private static final int LAYOUT_ITEMSEARCHVIDEO = 14;

  private static final int LAYOUT_ITEMVIDEO = 15;

  private static final int LAYOUT_ITEMVIDEOSEARCHKEY = 16;

  /**
   * Capacity 16 matches the number of layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.act_expert, LAYOUT_ACTEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.act_expert_new, LAYOUT_ACTEXPERTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.act_video_detail, LAYOUT_ACTVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.act_video_result, LAYOUT_ACTVIDEORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.act_video_search, LAYOUT_ACTVIDEOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.frag_featured, LAYOUT_FRAGFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.frag_main_video, LAYOUT_FRAGMAINVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.frag_pager_video, LAYOUT_FRAGPAGERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.frag_recommend_video, LAYOUT_FRAGRECOMMENDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.frag_search_video, LAYOUT_FRAGSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.frag_specialist, LAYOUT_FRAGSPECIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.frag_video, LAYOUT_FRAGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.item_feature_video, LAYOUT_ITEMFEATUREVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.item_search_video, LAYOUT_ITEMSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.video.R.layout.item_video_search_key, LAYOUT_ITEMVIDEOSEARCHKEY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.frag_video gives 12, while a layout id from another module gives 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the view cannot be matched to a layout, so this fails loudly instead of
      // returning null as if the layout were unknown.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTEXPERT: {
          // Only the "_0" tag is accepted for each layout, and any other tag value throws
          // IllegalArgumentException naming the layout and the tag received.
          if ("layout/act_expert_0".equals(tag)) {
            return new ActExpertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_expert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTEXPERTNEW: {
          if ("layout/act_expert_new_0".equals(tag)) {
            return new ActExpertNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_expert_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVIDEODETAIL: {
          if ("layout/act_video_detail_0".equals(tag)) {
            return new ActVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVIDEORESULT: {
          if ("layout/act_video_result_0".equals(tag)) {
            return new ActVideoResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_video_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVIDEOSEARCH: {
          if ("layout/act_video_search_0".equals(tag)) {
            return new ActVideoSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_video_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGFEATURED: {
          if ("layout/frag_featured_0".equals(tag)) {
            return new FragFeaturedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_featured is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMAINVIDEO: {
          if ("layout/frag_main_video_0".equals(tag)) {
            return new FragMainVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_main_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPAGERVIDEO: {
          if ("layout/frag_pager_video_0".equals(tag)) {
            return new FragPagerVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_pager_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGRECOMMENDVIDEO: {
          if ("layout/frag_recommend_video_0".equals(tag)) {
            return new FragRecommendVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_recommend_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSEARCHVIDEO: {
          if ("layout/frag_search_video_0".equals(tag)) {
            return new FragSearchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_search_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSPECIALIST: {
          if ("layout/frag_specialist_0".equals(tag)) {
            return new FragSpecialistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_specialist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGVIDEO: {
          if ("layout/frag_video_0".equals(tag)) {
            return new FragVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREVIDEO: {
          if ("layout/item_feature_video_0".equals(tag)) {
            return new ItemFeatureVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHVIDEO: {
          if ("layout/item_search_video_0".equals(tag)) {
            return new ItemSearchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOSEARCHKEY: {
          if ("layout/item_video_search_key_0".equals(tag)) {
            return new ItemVideoSearchKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_search_key is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layout ids, since every case above either returns a binding or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup is tried.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No layout here has a multi-view binding, so after the same tag check on the first view this
    // overload returns null for every input.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_video_0" gives R.layout.item_video, while an unknown tag gets null
    // from the map and is turned into 0 instead of failing on unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids without an entry, for example 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists three mappers for the layouts of the base adapters, the common module and the base
    // library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralnetra.common.DataBinderMapperImpl());
    result.add(new com.sfrog.zcj.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys and names mirror the constants in BR and must change together with them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarModel");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must be exactly the tag strings that getDataBinder compares against, or getLayoutId and
     * getDataBinder would disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/act_expert_0", com.ralnetra.video.R.layout.act_expert);
      sKeys.put("layout/act_expert_new_0", com.ralnetra.video.R.layout.act_expert_new);
      sKeys.put("layout/act_video_detail_0", com.ralnetra.video.R.layout.act_video_detail);
      sKeys.put("layout/act_video_result_0", com.ralnetra.video.R.layout.act_video_result);
      sKeys.put("layout/act_video_search_0", com.ralnetra.video.R.layout.act_video_search);
      sKeys.put("layout/frag_featured_0", com.ralnetra.video.R.layout.frag_featured);
      sKeys.put("layout/frag_main_video_0", com.ralnetra.video.R.layout.frag_main_video);
      sKeys.put("layout/frag_pager_video_0", com.ralnetra.video.R.layout.frag_pager_video);
      sKeys.put("layout/frag_recommend_video_0", com.ralnetra.video.R.layout.frag_recommend_video);
      sKeys.put("layout/frag_search_video_0", com.ralnetra.video.R.layout.frag_search_video);
      sKeys.put("layout/frag_specialist_0", com.ralnetra.video.R.layout.frag_specialist);
      sKeys.put("layout/frag_video_0", com.ralnetra.video.R.layout.frag_video);
      sKeys.put("layout/item_feature_video_0", com.ralnetra.video.R.layout.item_feature_video);
      sKeys.put("layout/item_search_video_0", com.ralnetra.video.R.layout.item_search_video);
      sKeys.put("layout/item_video_0", com.ralnetra.video.R.layout.item_video);
      sKeys.put("layout/item_video_search_key_0", com.ralnetra.video.R.layout.item_video_search_key);
    }
  }
}
