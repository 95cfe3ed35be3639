/*
 * Declares the typed view references for the tyre stock-out layout and the static entry points
 * that produce them. The inflate overloads end in inflateInternal with
 * R.layout.fragment_stock_out_tyre, and the bind overloads wrap a view already built from that
 * layout. In both cases the library creates the concrete subclass, whose constructor sets these
 * final fields once. The parentless overloads pass null and false, leaving the new view detached.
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

public abstract class FragmentStockOutTyreBinding extends ViewDataBinding {
  @NonNull
  public final TextView addMore;

  @NonNull
  public final RecyclerView addPartsRV;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnProceed;

  /**
   * Annotated Nullable, unlike the other views, so code that toggles the empty state should check
   * it first.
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
   * Called from the concrete binding; _localFieldCount is how many fields are observed, and each
   * view is stored as passed.
   */
  protected FragmentStockOutTyreBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static FragmentStockOutTyreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutTyreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated by its annotation. When attachToRoot is true the view is added to root; when
    // false root only lends layout parameters.
    return ViewDataBinding.<FragmentStockOutTyreBinding>inflateInternal(inflater, R.layout.fragment_stock_out_tyre, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockOutTyreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutTyreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, for callers that place the view themselves.
    return ViewDataBinding.<FragmentStockOutTyreBinding>inflateInternal(inflater, R.layout.fragment_stock_out_tyre, null, false, component);
  }

  public static FragmentStockOutTyreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockOutTyreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from fragment_stock_out_tyre; that layout id selects the
    // binding class the library builds.
    return (FragmentStockOutTyreBinding)bind(component, view, R.layout.fragment_stock_out_tyre);
  }
}
