/*
 * Collects the white toolbar's root and four id'd views into a 5-slot array through mapBindings,
 * then passes the logout and search icons, progress bar and title to the parent. No variables are
 * read and no fields are observed, so the bind cycle only sets and clears mDirtyFlags.
 */
package com.galletec.zingbusproduction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galletec.zingbusproduction.R;

/**
 * Binds toolbar_white_new, alone through the mapper or as the included tl of another layout.
 * The layout declares no variables.
 */
public class ToolbarWhiteNewBindingImpl extends ToolbarWhiteNewBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, a LinearLayout without id.
    sViewsWithIds = new SparseIntArray();
    // The title is slot 1, then progressBar 2, btnSearch 3 and btnLogout 4; the super call reads
    // them in reverse, from 4 down to 1.
    sViewsWithIds.put(R.id.txtToolbarTitle, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.btnSearch, 3);
    sViewsWithIds.put(R.id.btnLogout, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ToolbarWhiteNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is slot 0 plus these four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ToolbarWhiteNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit marks the whole binding as stale.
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
        // Clears the flags; there is no view to update.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
