/*
 * Holds typed references to the views of the add-parts fragment layout and offers static factories
 * that inflate that layout or bind to a view already inflated from it. Each factory ends in a
 * ViewDataBinding call keyed by R.layout.fragment_add_parts, which produces the concrete subclass
 * that fills these fields. The fields are final and set once in the constructor. Overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated ones.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.R;

public abstract class FragmentAddPartsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addMore;

  @NonNull
  public final RecyclerView addPartsRV;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final ConstraintLayout clNodataFound;

  @NonNull
  public final AppCompatImageView imgNoData;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Reached only from a subclass once its views are mapped; _localFieldCount gives the number of
   * observable fields to track, and each view is stored as given.
   */
  protected FragmentAddPartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addMore, RecyclerView addPartsRV, AppCompatImageView btnBack,
      AppCompatButton btnProceed, ConstraintLayout clNodataFound, AppCompatImageView imgNoData,
      Toolbar toolbar, TextView txtToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMore = addMore;
    this.addPartsRV = addPartsRV;
    this.btnBack = btnBack;
    this.btnProceed = btnProceed;
    this.clNodataFound = clNodataFound;
    this.imgNoData = imgNoData;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @NonNull
  public static FragmentAddPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to the root or the root only supplies its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentAddPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID selects the binding class that inflateInternal builds for the inflated tree.
    return ViewDataBinding.<FragmentAddPartsBinding>inflateInternal(inflater, R.layout.fragment_add_parts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddPartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentAddPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the root detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentAddPartsBinding>inflateInternal(inflater, R.layout.fragment_add_parts, null, false, component);
  }

  public static FragmentAddPartsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentAddPartsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout's ID on an existing view rather than inflating a new
    // one, then narrows the type.
    return (FragmentAddPartsBinding)bind(component, view, R.layout.fragment_add_parts);
  }
}
