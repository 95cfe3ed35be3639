package com.galletec.zingbusproduction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galletec.zingbusproduction.R;

public class ActivityAuditJobDetailsBindingImpl extends ActivityAuditJobDetailsBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_summary, 1);
    sViewsWithIds.put(R.id.tv_label_one, 2);
    sViewsWithIds.put(R.id.iv_menu, 3);
    sViewsWithIds.put(R.id.cv_details, 4);
    sViewsWithIds.put(R.id.tv_audit_name, 5);
    sViewsWithIds.put(R.id.tv_audit_name_label, 6);
    sViewsWithIds.put(R.id.tv_job_eta_label, 7);
    sViewsWithIds.put(R.id.tv_job_eta, 8);
    sViewsWithIds.put(R.id.tv_audit_comment, 9);
    sViewsWithIds.put(R.id.opening_comment, 10);
    sViewsWithIds.put(R.id.tv_opening_comment, 11);
    sViewsWithIds.put(R.id.tv_bus_number, 12);
    sViewsWithIds.put(R.id.tv_add_media, 13);
    sViewsWithIds.put(R.id.iv_preview, 14);
    sViewsWithIds.put(R.id.pb_progress, 15);
    sViewsWithIds.put(R.id.tv_percentage, 16);
    sViewsWithIds.put(R.id.tv_progress, 17);
    sViewsWithIds.put(R.id.et_comments, 18);
    sViewsWithIds.put(R.id.tv_rejected, 19);
    sViewsWithIds.put(R.id.tv_closedd, 20);
    sViewsWithIds.put(R.id.tv_timeline, 21);
  }

  public ActivityAuditJobDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityAuditJobDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.EditText) bindings[18]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ProgressBar) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.EditText) bindings[12]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[21]
        );
    this.clMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
