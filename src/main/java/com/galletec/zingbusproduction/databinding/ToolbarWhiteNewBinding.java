/*
 * Offers final references to four toolbar views and static factories that either inflate
 * R.layout.toolbar_white_new or bind to an already inflated copy. Each overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * twin. That twin calls into ViewDataBinding to build the concrete binding.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galletec.zingbusproduction.R;

/**
 * Holds the views of toolbar_white_new. Screens that include it reach these views through their
 * own binding's tl field.
 */
public abstract class ToolbarWhiteNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLogout;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Only subclasses construct this. The four views arrive already cast, and the final fields
   * cannot change afterwards.
   */
  protected ToolbarWhiteNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLogout, ImageView btnSearch, ProgressBar progressBar, TextView txtToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.btnSearch = btnSearch;
    this.progressBar = progressBar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @NonNull
  public static ToolbarWhiteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarWhiteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is whatever binding the library builds for this layout id, cast to this
    // type.
    return ViewDataBinding.<ToolbarWhiteNewBinding>inflateInternal(inflater, R.layout.toolbar_white_new, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarWhiteNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarWhiteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false gives a detached tree whose root has no layout parameters from
    // a parent.
    return ViewDataBinding.<ToolbarWhiteNewBinding>inflateInternal(inflater, R.layout.toolbar_white_new, null, false, component);
  }

  public static ToolbarWhiteNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarWhiteNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must be a root inflated from toolbar_white_new.
    return (ToolbarWhiteNewBinding)bind(component, view, R.layout.toolbar_white_new);
  }
}
