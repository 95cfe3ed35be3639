/*
 * Abstract binding type for R.layout.fragment_stock_in_tyres. It exposes eight views of that
 * layout as public final fields and offers static factories that either inflate the layout or wrap
 * an already inflated root. Every factory funnels into ViewDataBinding.inflateInternal or bind
 * with this layout id, so the data-binding runtime builds the concrete subclass. The undeprecated
 * overloads only add DataBindingUtil.getDefaultComponent() as the component.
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

public abstract class FragmentStockInTyresBinding extends ViewDataBinding {
  @NonNull
  public final TextView addMore;

  @NonNull
  public final RecyclerView addTyresRV;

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
   * Subclasses must pass views in exactly this parameter order. Two pairs share a type (two
   * TextViews and two AppCompatImageViews), so a swapped pair still compiles but wires the wrong
   * view into each field.
   */
  protected FragmentStockInTyresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addMore, RecyclerView addTyresRV, AppCompatImageView btnBack,
      AppCompatButton btnProceed, ConstraintLayout clNodataFound, AppCompatImageView imgNoData,
      Toolbar toolbar, TextView txtToolbarTitle) {
    // The component, root and local field count go unchanged to ViewDataBinding before any field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addMore = addMore;
    this.addTyresRV = addTyresRV;
    this.btnBack = btnBack;
    this.btnProceed = btnProceed;
    this.clNodataFound = clNodataFound;
    this.imgNoData = imgNoData;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @NonNull
  public static FragmentStockInTyresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, its LayoutParams are applied to the inflated view. With attachToRoot
    // true the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockInTyresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding; the generic type argument
    // only fixes the return type.
    return ViewDataBinding.<FragmentStockInTyresBinding>inflateInternal(inflater, R.layout.fragment_stock_in_tyres, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockInTyresBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload, so no parent LayoutParams are involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockInTyresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout root's own layout_ attributes are not
    // applied until the caller attaches the view to a parent.
    return ViewDataBinding.<FragmentStockInTyresBinding>inflateInternal(inflater, R.layout.fragment_stock_in_tyres, null, false, component);
  }

  public static FragmentStockInTyresBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockInTyresBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of fragment_stock_in_tyres. The cast relies on the runtime
    // returning this layout's binding for that id.
    return (FragmentStockInTyresBinding)bind(component, view, R.layout.fragment_stock_in_tyres);
  }
}
