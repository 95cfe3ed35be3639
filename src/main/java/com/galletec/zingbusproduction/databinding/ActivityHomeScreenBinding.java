/*
 * Exposes the views of activity_home_screen as typed fields: four RelativeLayout rows, a welcome
 * TextView and the included toolbar's binding. A binding comes from one of the inflate overloads,
 * or from bind on a view that is already inflated. Every overload delegates to ViewDataBinding,
 * using DataBindingUtil's default component when none is passed, and the base builds the concrete
 * subclass that fills the fields.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galletec.zingbusproduction.R;

/**
 * Holds the views of activity_home_screen. tl is the binding of the included toolbar_with_menu, so
 * the toolbar's views are reached through tl.
 */
public abstract class ActivityHomeScreenBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlIssues;

  @NonNull
  public final RelativeLayout rlJobs;

  @NonNull
  public final RelativeLayout rlStockIn;

  @NonNull
  public final RelativeLayout rlStockOut;

  @NonNull
  public final ToolbarWithMenuBinding tl;

  @NonNull
  public final TextView welcome;

  /**
   * Only stores what the subclass passes. tl is a nested binding, not a view, so toolbar widgets
   * are reached through its own fields.
   */
  protected ActivityHomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlIssues, RelativeLayout rlJobs, RelativeLayout rlStockIn, RelativeLayout rlStockOut, ToolbarWithMenuBinding tl, TextView welcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlIssues = rlIssues;
    this.rlJobs = rlJobs;
    this.rlStockIn = rlStockIn;
    this.rlStockOut = rlStockOut;
    this.tl = tl;
    this.welcome = welcome;
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeScreenBinding>inflateInternal(inflater, R.layout.activity_home_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and without container layout parameters.
    return ViewDataBinding.<ActivityHomeScreenBinding>inflateInternal(inflater, R.layout.activity_home_screen, null, false, component);
  }

  public static ActivityHomeScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_home_screen, because the lookup is
    // keyed by that layout id.
    return (ActivityHomeScreenBinding)bind(component, view, R.layout.activity_home_screen);
  }
}
