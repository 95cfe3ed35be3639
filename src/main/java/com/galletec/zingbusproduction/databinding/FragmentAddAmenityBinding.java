/*
 * Holds typed references to the views of the add-amenity fragment layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * ends in a ViewDataBinding call keyed by R.layout.fragment_add_amenity, which builds the concrete
 * subclass and fills these fields. The fields are final and assigned once, in the constructor.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones.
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

public abstract class FragmentAddAmenityBinding extends ViewDataBinding {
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
   * Reached only from a subclass once it has mapped the layout's views; _localFieldCount is how
   * many observable fields that subclass watches, and each view argument is stored exactly as
   * given.
   */
  protected FragmentAddAmenityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addAmenitiesRV, TextView addMore, AppCompatImageView btnBack,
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
  public static FragmentAddAmenityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent can still supply layout parameters while the caller adds
    // the view to the hierarchy itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentAddAmenityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID selects which binding class inflateInternal builds for the inflated view tree.
    return ViewDataBinding.<FragmentAddAmenityBinding>inflateInternal(inflater, R.layout.fragment_add_amenity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddAmenityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentAddAmenityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag mean the new root gets no parent layout parameters and
    // stays detached.
    return ViewDataBinding.<FragmentAddAmenityBinding>inflateInternal(inflater, R.layout.fragment_add_amenity, null, false, component);
  }

  public static FragmentAddAmenityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentAddAmenityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout's ID on an existing view rather than inflating a new
    // one, then narrows the result to this type.
    return (FragmentAddAmenityBinding)bind(component, view, R.layout.fragment_add_amenity);
  }
}
