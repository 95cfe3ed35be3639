/*
 * Exposes the views of activity_audits_new as typed final fields, so callers use them without
 * looking each one up by id. A binding comes either from inflating the layout through an inflate
 * overload or from wrapping an already inflated view with bind. Each path ends in the
 * ViewDataBinding base, which builds the concrete subclass that fills these fields. Overloads
 * without a component argument pass DataBindingUtil's default component and forward to the
 * deprecated overloads, which do the actual work.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

import com.galletec.zingbusproduction.R;

/**
 * Holds the views of activity_audits_new, shared by the audit listing and the jobs of one audit.
 * tl is the binding of the included toolbar layout; tvNodata is a LinearLayout.
 */
public abstract class ActivityAuditsNewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvSummary;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivTimeline;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RecyclerView rvJobs;

  @NonNull
  public final SwipeRefreshLayout srlAudits;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarWhiteNewBinding tl;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final TextView tvLabelOpenjobs;

  @NonNull
  public final TextView tvLabelRc;

  @NonNull
  public final LinearLayout tvNodata;

  @NonNull
  public final TextView tvOpenJobs;

  @NonNull
  public final TextView tvRcNumber;

  /**
   * Only stores the views found by the subclass. _localFieldCount tells the base how many
   * observable slots to track; the subclass passes 1, for the included toolbar binding tl.
   */
  protected ActivityAuditsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvSummary, ImageView ivFilter, ImageView ivTimeline, RelativeLayout rlInfo, RecyclerView rvJobs, SwipeRefreshLayout srlAudits, TabLayout tabLayout, ToolbarWhiteNewBinding tl, TextView tvLabelOne, TextView tvLabelOpenjobs, TextView tvLabelRc, LinearLayout tvNodata, TextView tvOpenJobs, TextView tvRcNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSummary = cvSummary;
    this.ivFilter = ivFilter;
    this.ivTimeline = ivTimeline;
    this.rlInfo = rlInfo;
    this.rvJobs = rvJobs;
    this.srlAudits = srlAudits;
    this.tabLayout = tabLayout;
    this.tl = tl;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelOpenjobs = tvLabelOpenjobs;
    this.tvLabelRc = tvLabelRc;
    this.tvNodata = tvNodata;
    this.tvOpenJobs = tvOpenJobs;
    this.tvRcNumber = tvRcNumber;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is returned
   * unattached. With true, the inflated view is also added to root.
   */
  @NonNull
  public static ActivityAuditsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuditsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuditsNewBinding>inflateInternal(inflater, R.layout.activity_audits_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuditsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuditsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent gives the root view no container layout parameters, so the caller
    // must place it, for example as an activity's content view.
    return ViewDataBinding.<ActivityAuditsNewBinding>inflateInternal(inflater, R.layout.activity_audits_new, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static ActivityAuditsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuditsNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_audits_new, because the lookup is keyed
    // by that layout id.
    return (ActivityAuditsNewBinding)bind(component, view, R.layout.activity_audits_new);
  }
}
