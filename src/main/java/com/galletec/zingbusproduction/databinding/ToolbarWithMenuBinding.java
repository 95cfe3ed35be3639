/*
 * Gives typed, final access to the menu and logout icons of toolbar_with_menu, plus static ways to
 * create or attach a binding for that layout. inflate builds a new view tree and bind wraps an
 * existing one. The overloads lacking a component argument supply DataBindingUtil's default
 * component before forwarding.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galletec.zingbusproduction.R;

/**
 * Holds the views of toolbar_with_menu, the home screen's toolbar. It has no bindable variables.
 */
public abstract class ToolbarWithMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLogout;

  @NonNull
  public final ImageView menuBtn;

  /**
   * The subclass supplies both icons already cast from its mapped slots, with _localFieldCount set
   * to 0.
   */
  protected ToolbarWithMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLogout, ImageView menuBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.menuBtn = menuBtn;
  }

  @NonNull
  public static ToolbarWithMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters for the inflated root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarWithMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarWithMenuBinding>inflateInternal(inflater, R.layout.toolbar_with_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarWithMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarWithMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarWithMenuBinding>inflateInternal(inflater, R.layout.toolbar_with_menu, null, false, component);
  }

  public static ToolbarWithMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarWithMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of a toolbar_with_menu tree, since the result is cast to this
    // type.
    return (ToolbarWithMenuBinding)bind(component, view, R.layout.toolbar_with_menu);
  }
}
