/*
 * Holds typed references to the views with ids in the act_advanced_search layout, plus a bindable
 * ToolbarViewModel, so screen code reads fields instead of looking views up. The static inflate
 * overloads create the layout and its binding in one step, while bind wraps a view already
 * inflated from that layout; every path ends in the ViewDataBinding helpers with
 * R.layout.act_advanced_search. The concrete subclass fills the final fields once in its
 * constructor and supplies setViewModel, which drives the rebinding of the included toolbar.
 */
package com.ralnetra.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.R;
import com.ralnetra.common.ToolbarViewModel;

public abstract class ActAdvancedSearchBinding extends ViewDataBinding {
  /**
   * Each final field is assigned once in the constructor from the view tree and never replaced, so
   * a reference read from it stays valid for the binding's life.
   */
  public final LinearLayout bottomView;

  public final TextView bracketLeft;

  public final TextView bracketRight;

  public final CheckBox contentBox;

  public final TextView day;

  public final EditText dayEt;

  public final View dividerLine1;

  public final View dividerLine2;

  public final View dividerLine3;

  public final View dividerLine4;

  public final View dividerLine5;

  public final TextView endTimeTv;

  public final TextView fileFor;

  public final CheckBox fileForAllBox;

  public final CheckBox fileForValidBox;

  public final TextView fileNumber;

  public final TextView key;

  public final EditText keyEt;

  public final CheckBox lawsAndRegulationsBox;

  public final View line;

  public final CheckBox localCodeAndRegulationBox;

  public final View middle;

  public final TextView queryTv;

  public final TextView resetTv;

  public final TextView searchTv;

  public final RelativeLayout searchView;

  public final TextView sort;

  public final CheckBox sortRelevancyBox;

  public final CheckBox sortTimeBox;

  public final TextView startTimeTv;

  public final TextView time;

  public final RelativeLayout timeView;

  public final CheckBox titleBox;

  public final EditText unitEt;

  public final TextView units;

  public final CheckBox unitsAllBox;

  public final Guideline vGuideline;

  public final EditText yearEt;

  /**
   * Bindable view model that is passed on to the included toolbar; it is protected so the subclass
   * setter can assign it before requesting a rebind.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * Stores each view the subclass looked up, in this parameter order; a wrong argument order would
   * silently put one view in another's field wherever the types match, which is likely with this
   * many TextView and CheckBox parameters.
   */
  protected ActAdvancedSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomView, TextView bracketLeft, TextView bracketRight, CheckBox contentBox,
      TextView day, EditText dayEt, View dividerLine1, View dividerLine2, View dividerLine3,
      View dividerLine4, View dividerLine5, TextView endTimeTv, TextView fileFor,
      CheckBox fileForAllBox, CheckBox fileForValidBox, TextView fileNumber, TextView key,
      EditText keyEt, CheckBox lawsAndRegulationsBox, View line,
      CheckBox localCodeAndRegulationBox, View middle, TextView queryTv, TextView resetTv,
      TextView searchTv, RelativeLayout searchView, TextView sort, CheckBox sortRelevancyBox,
      CheckBox sortTimeBox, TextView startTimeTv, TextView time, RelativeLayout timeView,
      CheckBox titleBox, EditText unitEt, TextView units, CheckBox unitsAllBox, Guideline vGuideline,
      EditText yearEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.bracketLeft = bracketLeft;
    this.bracketRight = bracketRight;
    this.contentBox = contentBox;
    this.day = day;
    this.dayEt = dayEt;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.dividerLine4 = dividerLine4;
    this.dividerLine5 = dividerLine5;
    this.endTimeTv = endTimeTv;
    this.fileFor = fileFor;
    this.fileForAllBox = fileForAllBox;
    this.fileForValidBox = fileForValidBox;
    this.fileNumber = fileNumber;
    this.key = key;
    this.keyEt = keyEt;
    this.lawsAndRegulationsBox = lawsAndRegulationsBox;
    this.line = line;
    this.localCodeAndRegulationBox = localCodeAndRegulationBox;
    this.middle = middle;
    this.queryTv = queryTv;
    this.resetTv = resetTv;
    this.searchTv = searchTv;
    this.searchView = searchView;
    this.sort = sort;
    this.sortRelevancyBox = sortRelevancyBox;
    this.sortTimeBox = sortTimeBox;
    this.startTimeTv = startTimeTv;
    this.time = time;
    this.timeView = timeView;
    this.titleBox = titleBox;
    this.unitEt = unitEt;
    this.units = units;
    this.unitsAllBox = unitsAllBox;
    this.vGuideline = vGuideline;
    this.yearEt = yearEt;
  }

  /**
   * The subclass marks the binding dirty and requests a rebind, and a null value is accepted and
   * forwarded to the toolbar.
   */
  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    // Returns the last value given to setViewModel, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static ActAdvancedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAdvancedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActAdvancedSearchBinding>inflateInternal(inflater, R.layout.act_advanced_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActAdvancedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAdvancedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActAdvancedSearchBinding>inflateInternal(inflater, R.layout.act_advanced_search, null, false, component);
  }

  public static ActAdvancedSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAdvancedSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from act_advanced_search; the cast assumes
    // the view really came from that layout.
    return (ActAdvancedSearchBinding)bind(component, view, R.layout.act_advanced_search);
  }
}
