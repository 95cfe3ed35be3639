/*
 * Builds the concrete binding for activity_audits_new. mapBindings walks the inflated tree once
 * and fills a 15-slot array from the include table and the id table. The private constructor then
 * casts each slot into the parent's fields. The layout declares no variables, so the only state is
 * mDirtyFlags plus the nested toolbar binding tl. Invalidation, pending checks, lifecycle owner
 * and rebinding are forwarded to tl alongside this binding's own. A change reported by tl sets bit
 * 0, invalidateAll sets bit 1, and executeBindings clears both, then runs tl's bindings.
 */
package com.galletec.zingbusproduction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galletec.zingbusproduction.R;

public class ActivityAuditsNewBindingImpl extends ActivityAuditsNewBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, slot 1 the toolbar_white_new include (a direct child of the root).
    sIncludes = new IncludedLayouts(15);
    sIncludes.setIncludes(0,
        new String[] {"toolbar_white_new"},
        new int[] {1},
        new int[] {com.galletec.zingbusproduction.R.layout.toolbar_white_new});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot in the bindings array. Slots 2 to 14 follow slot 1, which the include
    // uses, so the array size given to mapBindings must stay 15 or the highest slot falls outside
    // it.
    sViewsWithIds.put(R.id.cv_summary, 2);
    sViewsWithIds.put(R.id.tv_label_one, 3);
    sViewsWithIds.put(R.id.iv_timeline, 4);
    sViewsWithIds.put(R.id.iv_filter, 5);
    sViewsWithIds.put(R.id.rl_info, 6);
    sViewsWithIds.put(R.id.tv_label_rc, 7);
    sViewsWithIds.put(R.id.tv_rc_number, 8);
    sViewsWithIds.put(R.id.tv_label_openjobs, 9);
    sViewsWithIds.put(R.id.tv_open_jobs, 10);
    sViewsWithIds.put(R.id.srl_audits, 11);
    sViewsWithIds.put(R.id.tabLayout, 12);
    sViewsWithIds.put(R.id.rv_jobs, 13);
    sViewsWithIds.put(R.id.tv_nodata, 14);
  }
  /**
   * Root LinearLayout from slot 0, kept so its tag can be cleared after mapping.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAuditsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings runs first, so the super call below can receive views that have already been
    // found.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityAuditsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: one observed slot, index 0, for tl, matching the single case
    // in onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
        , (com.google.android.material.tabs.TabLayout) bindings[12]
        , (com.galletec.zingbusproduction.databinding.ToolbarWhiteNewBinding) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag read during mapping; setRootTag then stores this binding on the root
    // under its own key.
    this.mboundView0.setTag(null);
    // Registers tl as a child, so changes it reports arrive in onFieldChange with local id 0.
    setContainedBinding(this.tl);
    setRootTag(root);
    // Marks the binding dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing drops bit 0. The tl.invalidateAll call below re-dirties the
        // toolbar on its own side.
        mDirtyFlags = 0x2L;
    }
    tl.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, even when this binding's own flags are
    // 0.
    if (tl.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives tl the same owner, so any LiveData the toolbar observes follows the same lifecycle as
    // this screen.
    tl.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTl((com.galletec.zingbusproduction.databinding.ToolbarWhiteNewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTl(com.galletec.zingbusproduction.databinding.ToolbarWhiteNewBinding Tl, int fieldId) {
    // Field id 0 (BR._all) means the whole child changed. Any other field id returns false, so no
    // rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared before the work, so a change that arrives during the pass sets a fresh
        // bit and schedules another pass.
        mDirtyFlags = 0;
    }
    // Runs tl's pending bindings now, in the same pass, instead of leaving them for the toolbar's
    // own scheduling.
    executeBindingsOn(tl);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tl
      flag 1 (0x2L): null
  flag mapping end*/
}
