/*
 * Declares the typed view references for the part stock-out layout and the static ways to obtain
 * them. The inflate overloads chain down to inflateInternal with R.layout.fragment_stock_out_part,
 * and the bind overloads wrap a view already inflated from that layout. Either way the library
 * builds the concrete subclass, whose constructor fills these final fields once. The overloads
 * without a parent pass null and false, so the new view is not attached anywhere.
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

public abstract class FragmentStockOutPartBinding extends ViewDataBinding {
  @NonNull
  public final TextView addMore;

  @NonNull
  public final RecyclerView addPartsRV;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnProceed;

  /**
   * Annotated Nullable, unlike the other views, so callers should check it before showing or
   * hiding the empty state.
   */
  @Nullable
  public final ConstraintLayout clNodataFound;

  @NonNull
  public final AppCompatImageView imgNoData;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Called from the concrete binding; _localFieldCount is the number of observed fields, and each
   * view argument is stored as given.
   */
  protected FragmentStockOutPartBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static FragmentStockOutPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated by its annotation. With attachToRoot true the inflated view is added to root;
    // with false root only supplies layout parameters.
    return ViewDataBinding.<FragmentStockOutPartBinding>inflateInternal(inflater, R.layout.fragment_stock_out_part, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockOutPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attaching, for callers that add the view themselves.
    return ViewDataBinding.<FragmentStockOutPartBinding>inflateInternal(inflater, R.layout.fragment_stock_out_part, null, false, component);
  }

  public static FragmentStockOutPartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockOutPartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from fragment_stock_out_part; the layout id tells the
    // library which binding class to build.
    return (FragmentStockOutPartBinding)bind(component, view, R.layout.fragment_stock_out_part);
  }
}
