/*
 * Gives typed, non-null references to the views of the dailog_rejected_remark layout: a heading, a
 * remarks text field, a close image, a submit text view and the RelativeLayout around it. Callers
 * inflate the layout through an inflate overload or wrap an existing root with bind.
 * ViewDataBinding then builds the concrete subclass, which hands each view to the protected
 * constructor once.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galletec.zingbusproduction.R;

public abstract class DailogRejectedRemarkBinding extends ViewDataBinding {

  /**
   * A text view rather than a Button, so a tap is handled by setting a click listener on it.
   */
  @NonNull
  public final AppCompatTextView btnSubmit;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final RelativeLayout rlProceed;

  @NonNull
  public final AppCompatTextView tvHeading;

  /**
   * Stores each view in its same-named final field. _localFieldCount sizes ViewDataBinding's
   * observer table for observable fields.
   */
  protected DailogRejectedRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnSubmit, EditText etRemarks, AppCompatImageView imgClose,
      RelativeLayout rlProceed, AppCompatTextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etRemarks = etRemarks;
    this.imgClose = imgClose;
    this.rlProceed = rlProceed;
    this.tvHeading = tvHeading;
  }

  @NonNull
  public static DailogRejectedRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailogRejectedRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DailogRejectedRemarkBinding>inflateInternal(inflater, R.layout.dailog_rejected_remark, null, false, component);
  }

  @NonNull
  public static DailogRejectedRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailogRejectedRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DailogRejectedRemarkBinding>inflateInternal(inflater, R.layout.dailog_rejected_remark, root, attachToRoot, component);
  }

  /**
   * Wraps a root view that was already inflated from dailog_rejected_remark. The cast in the
   * two-argument form assumes that layout.
   */
  public static DailogRejectedRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailogRejectedRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    return (DailogRejectedRemarkBinding)bind(component, view, R.layout.dailog_rejected_remark);
  }
}
