/*
 * Exposes the eight named views of the bottom-sheet dialog layout as public final fields, and
 * provides static factories that inflate or bind that layout. Every inflate overload ends in
 * inflateInternal with the same layout resource; they differ only in parent, attach flag and
 * binding component. The bind overloads wrap a view that is already inflated. Each field is set
 * once, in the constructor, which a subclass calls with views cast from its slot array.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final TextView dialogHeader;

  @NonNull
  public final EditText enterRemark;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvUploadImage;

  @NonNull
  public final TextView tvUploadSuccess;

  @NonNull
  public final RelativeLayout uploadImage;

  /**
   * The view parameters follow the field names in alphabetical order, not their position in the
   * layout. A subclass must therefore pass each view at the matching place.
   * FragmentBottomSheetDialogBindingImpl, for example, passes slot 1 (R.id.close) first and slot 8
   * (R.id.confirm_btn) second.
   */
  protected FragmentBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, AppCompatButton confirmBtn, TextView dialogHeader,
      EditText enterRemark, LinearLayout ll, TextView tvUploadImage, TextView tvUploadSuccess,
      RelativeLayout uploadImage) {
    // _localFieldCount comes through as 0 from the subclass, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.confirmBtn = confirmBtn;
    this.dialogHeader = dialogHeader;
    this.enterRemark = enterRemark;
    this.ll = ll;
    this.tvUploadImage = tvUploadImage;
    this.tvUploadSuccess = tvUploadSuccess;
    this.uploadImage = uploadImage;
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers of this overload do not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot are passed through unchanged. With attachToRoot true, the
    // inflated layout is added to root.
    return ViewDataBinding.<FragmentBottomSheetDialogBinding>inflateInternal(inflater, com.galletec.zingbusproduction.R.layout.fragment_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root of the returned binding is detached, and
    // the caller must add it to a container.
    return ViewDataBinding.<FragmentBottomSheetDialogBinding>inflateInternal(inflater, com.galletec.zingbusproduction.R.layout.fragment_bottom_sheet_dialog, null, false, component);
  }

  public static FragmentBottomSheetDialogBinding bind(@NonNull View view) {
    // The view must come from fragment_bottom_sheet_dialog.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding type to find or create for this view. The
    // cast depends on that id matching this class.
    return (FragmentBottomSheetDialogBinding)bind(component, view, com.galletec.zingbusproduction.R.layout.fragment_bottom_sheet_dialog);
  }
}
