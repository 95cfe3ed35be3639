/*
 * Gives typed access to the views of fragment_stock_in_bottom_sheet: a close image, a header, a
 * confirm button, and a RadioGroup holding three RadioButtons for amenities, parts and tyres. The
 * layout declares no variables. Inflate and bind overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which call ViewDataBinding with
 * R.layout.fragment_stock_in_bottom_sheet. The instance returned gets every view once through the
 * protected constructor and keeps it in a final field.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galletec.zingbusproduction.R;

/**
 * Abstract, so an instance is obtained only through inflate or bind.
 */
public abstract class FragmentStockInBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final TextView dialogHeader;

  /**
   * rbAmenities, rbParts and rbTyres are exposed both directly and through this group, so a choice
   * can be read from the group's checked id or from each button.
   */
  @NonNull
  public final RadioGroup radioGrp;

  @NonNull
  public final RadioButton rbAmenities;

  @NonNull
  public final RadioButton rbParts;

  @NonNull
  public final RadioButton rbTyres;

  /**
   * The subclass supplies views in this parameter order, so the two must change together.
   */
  protected FragmentStockInBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, AppCompatButton confirmBtn, TextView dialogHeader,
      RadioGroup radioGrp, RadioButton rbAmenities, RadioButton rbParts, RadioButton rbTyres) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.confirmBtn = confirmBtn;
    this.dialogHeader = dialogHeader;
    this.radioGrp = radioGrp;
    this.rbAmenities = rbAmenities;
    this.rbParts = rbParts;
    this.rbTyres = rbTyres;
  }

  @NonNull
  public static FragmentStockInBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false leaves the caller to add it, with root
    // used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStockInBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStockInBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_stock_in_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockInBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStockInBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned detached.
    return ViewDataBinding.<FragmentStockInBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_stock_in_bottom_sheet, null, false, component);
  }

  public static FragmentStockInBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockInBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_stock_in_bottom_sheet.
    return (FragmentStockInBottomSheetBinding)bind(component, view, R.layout.fragment_stock_in_bottom_sheet);
  }
}
