/*
 * Exposes typed references to the eight views of fragment_stock_in_amenities: a toolbar with title
 * and back button, an add-more text, a RecyclerView for entries, a proceed button, and a no-data
 * container with its image. Static inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads, which call
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads follow the same route
 * for a view that already exists. The instance returned receives its views once through the
 * protected constructor.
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
 * Abstract, so instances come from inflate or bind; the subclass provides the rebinding logic.
 */
public abstract class FragmentStockInAmenitiesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addAmenitiesRV;

  @NonNull
  public final TextView addMore;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnProceed;

  /**
   * The no-data container and the RecyclerView are separate views, so showing one and hiding the
   * other is left to the caller.
   */
  @NonNull
  public final ConstraintLayout clNodataFound;

  @NonNull
  public final AppCompatImageView imgNoData;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * The subclass calls this with views in this exact order, so a reordered parameter list must be
   * matched there.
   */
  protected FragmentStockInAmenitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView addAmenitiesRV, TextView addMore,
      AppCompatImageView btnBack, AppCompatButton btnProceed, ConstraintLayout clNodataFound,
      AppCompatImageView imgNoData, Toolbar toolbar, TextView txtToolbarTitle) {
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
  public static FragmentStockInAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params; with true, the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStockInAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStockInAmenitiesBinding>inflateInternal(inflater, R.layout.fragment_stock_in_amenities, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockInAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStockInAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is never attached to a container.
    return ViewDataBinding.<FragmentStockInAmenitiesBinding>inflateInternal(inflater, R.layout.fragment_stock_in_amenities, null, false, component);
  }

  public static FragmentStockInAmenitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockInAmenitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_stock_in_amenities.
    return (FragmentStockInAmenitiesBinding)bind(component, view, R.layout.fragment_stock_in_amenities);
  }
}
