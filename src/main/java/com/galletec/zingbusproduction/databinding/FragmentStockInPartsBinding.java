/*
 * Holds typed references to the eight views of fragment_stock_in_parts: a toolbar with title and
 * back button, an add-more text, a RecyclerView for entries, a proceed button, and a no-data
 * container with its image. Static inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which call
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads attach to an existing
 * view the same way. The instance returned receives its views once through the protected
 * constructor, and they stay fixed afterwards.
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
 * Abstract; the concrete instance comes back from inflate or bind and supplies the rebinding
 * steps.
 */
public abstract class FragmentStockInPartsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addMore;

  @NonNull
  public final RecyclerView addPartsRV;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnProceed;

  /**
   * Hiding or showing this no-data area against addPartsRV is left to the code that holds the
   * binding.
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
   * The subclass passes its found views in exactly this order, so reordering these parameters
   * requires matching that call.
   */
  protected FragmentStockInPartsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addMore, RecyclerView addPartsRV, AppCompatImageView btnBack,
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
  public static FragmentStockInPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree joins root; with false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStockInPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStockInPartsBinding>inflateInternal(inflater, R.layout.fragment_stock_in_parts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockInPartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStockInPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned view to a container.
    return ViewDataBinding.<FragmentStockInPartsBinding>inflateInternal(inflater, R.layout.fragment_stock_in_parts, null, false, component);
  }

  public static FragmentStockInPartsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockInPartsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_stock_in_parts.
    return (FragmentStockInPartsBinding)bind(component, view, R.layout.fragment_stock_in_parts);
  }
}
