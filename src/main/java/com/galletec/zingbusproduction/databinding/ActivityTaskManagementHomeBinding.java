/*
 * Gives typed, non-null references to the views of the activity_task_management_home layout. These
 * include the search box, the swipe-refresh container, the summary card with its donut chart and
 * counts, the tab strip and the job list. One field, tl, is not a view but the binding of an
 * included toolbar layout, so its views are reached through that object's own fields. Instances
 * come from the inflate or bind factories, which hand off to ViewDataBinding, and that builds the
 * concrete subclass. The subclass then fills each final field once through the protected
 * constructor.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.futured.donut.DonutProgressView;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.galletec.zingbusproduction.R;

/**
 * Only a subclass can create this type, because the constructor is protected; the subclass
 * resolves each view and the included toolbar binding.
 */
public abstract class ActivityTaskManagementHomeBinding extends ViewDataBinding {

  @NonNull
  public final CardView cvSummary;

  @NonNull
  public final DonutProgressView donutView;

  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final LinearLayout llSearchTop;

  @NonNull
  public final LinearLayout llStats;

  @NonNull
  public final RecyclerView rvJobList;

  @NonNull
  public final SwipeRefreshLayout srlTaskhome;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem tbExprSoon;

  @NonNull
  public final TabItem tbOpen;

  /**
   * Binding of the included toolbar_white_new layout. Its views are reached as tl's fields, and
   * its pending state is folded into this binding's state.
   */
  @NonNull
  public final ToolbarWhiteNewBinding tl;

  @NonNull
  public final TextView tvClosed;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final TextView tvLabelThird;

  @NonNull
  public final TextView tvLapsed;

  /**
   * Declared as an ImageView, so only image setters apply to it, not text setters.
   */
  @NonNull
  public final ImageView tvNodata;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvViewAllSecond;

  /**
   * Copies each argument into the field of the same name. _localFieldCount sizes ViewDataBinding's
   * table of observers for observable fields.
   */
  protected ActivityTaskManagementHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvSummary, DonutProgressView donutView, SearchView etSearch,
      LinearLayout llSearchTop, LinearLayout llStats, RecyclerView rvJobList,
      SwipeRefreshLayout srlTaskhome, TabLayout tabLayout, TabItem tbExprSoon, TabItem tbOpen,
      ToolbarWhiteNewBinding tl, TextView tvClosed, TextView tvLabelOne, TextView tvLabelThird,
      TextView tvLapsed, ImageView tvNodata, TextView tvOpen, TextView tvViewAll,
      TextView tvViewAllSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSummary = cvSummary;
    this.donutView = donutView;
    this.etSearch = etSearch;
    this.llSearchTop = llSearchTop;
    this.llStats = llStats;
    this.rvJobList = rvJobList;
    this.srlTaskhome = srlTaskhome;
    this.tabLayout = tabLayout;
    this.tbExprSoon = tbExprSoon;
    this.tbOpen = tbOpen;
    this.tl = tl;
    this.tvClosed = tvClosed;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelThird = tvLabelThird;
    this.tvLapsed = tvLapsed;
    this.tvNodata = tvNodata;
    this.tvOpen = tvOpen;
    this.tvViewAll = tvViewAll;
    this.tvViewAllSecond = tvViewAllSecond;
  }

  @NonNull
  public static ActivityTaskManagementHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskManagementHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot set to false means the root takes no layout parameters from
    // a parent.
    return ViewDataBinding.<ActivityTaskManagementHomeBinding>inflateInternal(inflater, R.layout.activity_task_management_home, null, false, component);
  }

  @NonNull
  public static ActivityTaskManagementHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskManagementHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskManagementHomeBinding>inflateInternal(inflater, R.layout.activity_task_management_home, root, attachToRoot, component);
  }

  /**
   * Wraps a root view already inflated from activity_task_management_home, using the default
   * component.
   */
  public static ActivityTaskManagementHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskManagementHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_task_management_home; pass that layout's root.
    return (ActivityTaskManagementHomeBinding)bind(component, view, R.layout.activity_task_management_home);
  }
}
