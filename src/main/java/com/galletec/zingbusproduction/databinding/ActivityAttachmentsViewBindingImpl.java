/*
 * Binds the attachments viewer layout, whose root is a RelativeLayout, without variables or
 * expressions. It finds the fourteen views with ids once and hands them to
 * ActivityAttachmentsViewBinding. Rebinding only sets and clears the dirty flag: invalidateAll
 * sets it and executeBindings clears it.
 */
package com.galletec.zingbusproduction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galletec.zingbusproduction.R;

public class ActivityAttachmentsViewBindingImpl extends ActivityAttachmentsViewBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers index the array built by mapBindings. With the root in slot 0 and ids in 1 to
    // 14, the array needs the 15 entries requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.tv_choose_images, 2);
    sViewsWithIds.put(R.id.tv_choose_videos, 3);
    sViewsWithIds.put(R.id.tv_choose_audios, 4);
    sViewsWithIds.put(R.id.tv_close, 5);
    sViewsWithIds.put(R.id.iv_image, 6);
    sViewsWithIds.put(R.id.vv_video, 7);
    sViewsWithIds.put(R.id.ll_audio, 8);
    sViewsWithIds.put(R.id.iv_play_pause, 9);
    sViewsWithIds.put(R.id.tv_current_time, 10);
    sViewsWithIds.put(R.id.sb_player, 11);
    sViewsWithIds.put(R.id.tv_total_duration, 12);
    sViewsWithIds.put(R.id.tv_back, 13);
    sViewsWithIds.put(R.id.tv_next, 14);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityAttachmentsViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityAttachmentsViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view type in the layout, or construction fails with
    // ClassCastException. For example, tv_back sits in slot 13 and becomes tvBack, a TextView.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.SeekBar) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.VideoView) bindings[7]
        );
    // The root is kept privately as mboundView0 because the superclass has no field for it.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets to the single pending flag before requesting a rebind, and executeBindings later
        // sets it back to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change notice never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
