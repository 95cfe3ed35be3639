/*
 * Gives typed access to the four views of fragment_reject_remark_bottom_sheet: a close image, a
 * header text, a remark input and a proceed button. The layout has no variables. Inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to deprecated
 * overloads, which call ViewDataBinding with this layout id. The concrete instance those calls
 * return passes the found views to the protected constructor, which stores them in final fields.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galletec.zingbusproduction.R;

/**
 * Abstract, so an instance comes only from inflate or bind, never from new.
 */
public abstract class FragmentRejectRemarkBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dialogHeader;

  @NonNull
  public final EditText enterRemark;

  @NonNull
  public final AppCompatButton proceedBtn;

  /**
   * The parameter order must match the order in which the subclass passes its found views.
   */
  protected FragmentRejectRemarkBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, TextView dialogHeader, EditText enterRemark,
      AppCompatButton proceedBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.dialogHeader = dialogHeader;
    this.enterRemark = enterRemark;
    this.proceedBtn = proceedBtn;
  }

  @NonNull
  public static FragmentRejectRemarkBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRejectRemarkBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRejectRemarkBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_reject_remark_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRejectRemarkBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRejectRemarkBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view must be added to a container by the
    // caller.
    return ViewDataBinding.<FragmentRejectRemarkBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_reject_remark_bottom_sheet, null, false, component);
  }

  public static FragmentRejectRemarkBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRejectRemarkBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_reject_remark_bottom_sheet.
    return (FragmentRejectRemarkBottomSheetBinding)bind(component, view, R.layout.fragment_reject_remark_bottom_sheet);
  }
}
