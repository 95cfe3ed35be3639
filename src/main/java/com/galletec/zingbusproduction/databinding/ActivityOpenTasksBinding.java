/*
 * Gives callers typed, final references to eleven views of the open tasks screen, plus static ways
 * to obtain them. The inflate overloads build the view tree from R.layout.activity_open_tasks and
 * return the binding the library creates for it; the bind overloads wrap a view that is already
 * inflated. The forms without a component parameter fill in DataBindingUtil's default component
 * and delegate to the deprecated forms, which do the work through ViewDataBinding.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.galletec.zingbusproduction.R;

/**
 * Exposes the views of activity_open_tasks that have an id.
 */
public abstract class ActivityOpenTasksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final LinearLayout llSearchTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvJobList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem tbExprSoon;

  @NonNull
  public final TabItem tbOpen;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView tvNodata;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Only the subclass calls this, passing views already cast from its slot array. _localFieldCount
   * is how many observable fields the subclass tracks, which is 0 for this screen.
   */
  protected ActivityOpenTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSearch, SearchView etSearch, LinearLayout llSearchTop, ProgressBar progressBar,
      RecyclerView rvJobList, TabLayout tabLayout, TabItem tbExprSoon,
      TabItem tbOpen, Toolbar toolbar, ImageView tvNodata, TextView txtToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.llSearchTop = llSearchTop;
    this.progressBar = progressBar;
    this.rvJobList = rvJobList;
    this.tabLayout = tabLayout;
    this.tbExprSoon = tbExprSoon;
    this.tbOpen = tbOpen;
    this.toolbar = toolbar;
    this.tvNodata = tvNodata;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @NonNull
  public static ActivityOpenTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenTasksBinding>inflateInternal(inflater, R.layout.activity_open_tasks, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenTasksBinding>inflateInternal(inflater, R.layout.activity_open_tasks, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_open_tasks tree; the binding is resolved
   * from the layout tag that view carries.
   */
  public static ActivityOpenTasksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenTasksBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOpenTasksBinding)bind(component, view, R.layout.activity_open_tasks);
  }
}
