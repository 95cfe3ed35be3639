/*
 * Abstract binding type for R.layout.fragment_stock_out_amenities that exposes eight views as
 * public final fields. A constructor stores them after handing the component, root and local field
 * count to ViewDataBinding. Static inflate overloads go through ViewDataBinding.inflateInternal
 * with this layout id. The bind overloads wrap an existing root via bind, so the data-binding
 * runtime decides which concrete subclass is created. Undeprecated overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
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

/**
 * Fields follow alphabetical order, so the RecyclerView comes before the TextView here, unlike the
 * superclass order of the similar stock-in bindings.
 */
public abstract class FragmentStockOutAmenitiesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addAmenitiesRV;

  @NonNull
  public final TextView addMore;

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
   * Subclasses must match this parameter order exactly. The two TextViews and two
   * AppCompatImageViews share types, so swapping either pair compiles but assigns views to the
   * wrong fields.
   */
  protected FragmentStockOutAmenitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView addAmenitiesRV, TextView addMore, AppCompatImageView btnBack,
      AppCompatButton btnProceed, ConstraintLayout clNodataFound, AppCompatImageView imgNoData,
      Toolbar toolbar, TextView txtToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAmenitiesRV = addAmenitiesRV;
    this.addMore = addMore;
    this.btnBack = btnBack;
    this.btnProceed = btnProceed;
    this.clNodataFound = clNodataFound;
    this.imgNoData = imgNoData;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @NonNull
  public static FragmentStockOutAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root given, the inflated view gets root's LayoutParams. With attachToRoot true it is
    // also added to root, and the binding is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and builds its binding; the type argument only sets
    // the return type.
    return ViewDataBinding.<FragmentStockOutAmenitiesBinding>inflateInternal(inflater, R.layout.fragment_stock_out_amenities, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockOutAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because there is no parent and attachToRoot is false, the layout root's layout_ attributes
    // are not applied until the caller attaches the view somewhere.
    return ViewDataBinding.<FragmentStockOutAmenitiesBinding>inflateInternal(inflater, R.layout.fragment_stock_out_amenities, null, false, component);
  }

  public static FragmentStockOutAmenitiesBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, this creates or finds its binding without
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockOutAmenitiesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_stock_out_amenities. The cast assumes the runtime
    // returns that layout's binding.
    return (FragmentStockOutAmenitiesBinding)bind(component, view, R.layout.fragment_stock_out_amenities);
  }
}
