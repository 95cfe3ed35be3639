/*
 * Exposes the views of activity_home_new as typed final fields: the summary card, donut chart,
 * search bar, the three counter rows, the tabbed job list and the empty-list view. A binding comes
 * from inflating the layout through an inflate overload or from wrapping an inflated view with
 * bind. Both paths reach ViewDataBinding, which builds the concrete subclass that supplies these
 * views. Overloads without a component pass DataBindingUtil's default and forward to the
 * deprecated overloads.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.futured.donut.DonutProgressView;
import com.google.android.material.tabs.TabLayout;

import com.galletec.zingbusproduction.R;

/**
 * Holds the views of activity_home_new. tl is the binding of the included toolbar layout.
 * tvNodata is a LinearLayout holding the empty-list message.
 */
public abstract class ActivityHomeNewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvSummary;

  @NonNull
  public final DonutProgressView donutView;

  /**
   * A SearchView, although its name starts with et.
   */
  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llSearchTop;

  @NonNull
  public final LinearLayout rlAudits;

  @NonNull
  public final LinearLayout rlIssues;

  @NonNull
  public final LinearLayout rlJobs;

  @NonNull
  public final RecyclerView rvJobList;

  @NonNull
  public final SwipeRefreshLayout srlHome;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarWhiteNewBinding tl;

  @NonNull
  public final TextView tvAuditsNo;

  @NonNull
  public final TextView tvClosed;

  @NonNull
  public final TextView tvJobsNo;

  @NonNull
  public final TextView tvLabelSecond;

  @NonNull
  public final TextView tvLapsed;

  @NonNull
  public final LinearLayout tvNodata;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvViewAllSecond;

  /**
   * Only stores the views the subclass found. The subclass passes a local field count of 1, for
   * the toolbar binding tl, which is a binding object rather than a view.
   */
  protected ActivityHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvSummary, DonutProgressView donutView, SearchView etSearch, ImageView ivFilter, LinearLayout llSearchTop, LinearLayout rlAudits, LinearLayout rlIssues, LinearLayout rlJobs, RecyclerView rvJobList, SwipeRefreshLayout srlHome, TabLayout tabLayout, ToolbarWhiteNewBinding tl, TextView tvAuditsNo, TextView tvClosed, TextView tvJobsNo, TextView tvLabelSecond, TextView tvLapsed, LinearLayout tvNodata, TextView tvOpen, TextView tvViewAll, TextView tvViewAllSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSummary = cvSummary;
    this.donutView = donutView;
    this.etSearch = etSearch;
    this.ivFilter = ivFilter;
    this.llSearchTop = llSearchTop;
    this.rlAudits = rlAudits;
    this.rlIssues = rlIssues;
    this.rlJobs = rlJobs;
    this.rvJobList = rvJobList;
    this.srlHome = srlHome;
    this.tabLayout = tabLayout;
    this.tl = tl;
    this.tvAuditsNo = tvAuditsNo;
    this.tvClosed = tvClosed;
    this.tvJobsNo = tvJobsNo;
    this.tvLabelSecond = tvLabelSecond;
    this.tvLapsed = tvLapsed;
    this.tvNodata = tvNodata;
    this.tvOpen = tvOpen;
    this.tvViewAll = tvViewAll;
    this.tvViewAllSecond = tvViewAllSecond;
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeNewBinding>inflateInternal(inflater, R.layout.activity_home_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view has no container layout parameters until the caller places
    // it, for example with setContentView.
    return ViewDataBinding.<ActivityHomeNewBinding>inflateInternal(inflater, R.layout.activity_home_new, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static ActivityHomeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_home_new, because the lookup is keyed
    // by that layout id.
    return (ActivityHomeNewBinding)bind(component, view, R.layout.activity_home_new);
  }
}
