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
 * Exposes every view in activity_all_tasks that has an id. Implementations supply the instances,
 * and the root is reached through getRoot.
 */
public abstract class ActivityAllTasksBinding extends ViewDataBinding {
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
  public final TabItem tbClosed;

  @NonNull
  public final TabItem tbExprSoon;

  @NonNull
  public final TabItem tbOpen;

  @NonNull
  public final Toolbar toolbar;

  /**
   * tvNodata is an ImageView despite its prefix, so cast-free use must treat it as an image.
   */
  @NonNull
  public final ImageView tvNodata;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Arguments must come in exactly this order, because implementations pass views positionally.
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected ActivityAllTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSearch, SearchView etSearch, LinearLayout llSearchTop, ProgressBar progressBar,
      RecyclerView rvJobList, TabLayout tabLayout, TabItem tbClosed, TabItem tbExprSoon,
      TabItem tbOpen, Toolbar toolbar, ImageView tvNodata, TextView txtToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.llSearchTop = llSearchTop;
    this.progressBar = progressBar;
    this.rvJobList = rvJobList;
    this.tabLayout = tabLayout;
    this.tbClosed = tbClosed;
    this.tbExprSoon = tbExprSoon;
    this.tbOpen = tbOpen;
    this.toolbar = toolbar;
    this.tvNodata = tvNodata;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  /**
   * Delegates to the four-argument form using the app-wide default binding component.
   */
  @NonNull
  public static ActivityAllTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing override warnings inside the Binding
   * classes if the child variable also contains the same name. This cannot be null
   * and it must be an instance of DataBindingComponent.
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   *   DataBindingComponent)} instead, passing the appropriate {@link DataBindingComponent} subclass
   *   from the DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityAllTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityAllTasksBinding>inflateInternal(inflater, R.layout.activity_all_tasks, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params on the layout's root element are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityAllTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing override warnings inside the Binding
   * classes if the child variable also contains the same name. This cannot be null
   * and it must be an instance of DataBindingComponent.
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, DataBindingComponent)}
   *   instead, passing the appropriate {@link DataBindingComponent} subclass from the
   *   DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityAllTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the result is detached and must be added by the
    // caller.
    return ViewDataBinding.<ActivityAllTasksBinding>inflateInternal(inflater, R.layout.activity_all_tasks, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_all_tasks layout, or binding fails.
   */
  public static ActivityAllTasksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing override warnings inside the Binding
   * classes if the child variable also contains the same name. This cannot be null
   * and it must be an instance of DataBindingComponent.
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   *   instead, passing the appropriate {@link DataBindingComponent} subclass from the
   *   DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static ActivityAllTasksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding's generated implementation.
    return (ActivityAllTasksBinding)bind(component, view, R.layout.activity_all_tasks);
  }
}
