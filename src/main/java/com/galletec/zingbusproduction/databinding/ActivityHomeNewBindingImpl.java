/*
 * Builds the concrete binding for activity_home_new. mapBindings walks the inflated tree once and
 * fills a 22-slot array from the include table and the id table. The private constructor casts
 * those slots into the parent's fields. No variables are declared, so state is limited to
 * mDirtyFlags and the nested toolbar binding tl. Invalidation, pending checks, lifecycle owner and
 * execution are all passed on to tl as well. A change from tl sets bit 0, invalidateAll sets bit
 * 1, and executeBindings clears both, then runs tl's bindings.
 */
package com.galletec.zingbusproduction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galletec.zingbusproduction.R;

public class ActivityHomeNewBindingImpl extends ActivityHomeNewBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, slot 1 the toolbar_white_new include (a direct child of the root).
    sIncludes = new IncludedLayouts(22);
    sIncludes.setIncludes(0,
        new String[] {"toolbar_white_new"},
        new int[] {1},
        new int[] {com.galletec.zingbusproduction.R.layout.toolbar_white_new});
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 21 follow slot 1, which the include uses. The highest slot, 21, is why the array
    // size passed to mapBindings is 22; adding an id needs both numbers raised.
    sViewsWithIds.put(R.id.ll_search_top, 2);
    sViewsWithIds.put(R.id.etSearch, 3);
    sViewsWithIds.put(R.id.srl_home, 4);
    sViewsWithIds.put(R.id.cv_summary, 5);
    sViewsWithIds.put(R.id.tv_view_all, 6);
    sViewsWithIds.put(R.id.donut_view, 7);
    sViewsWithIds.put(R.id.tv_open, 8);
    sViewsWithIds.put(R.id.tv_closed, 9);
    sViewsWithIds.put(R.id.tv_lapsed, 10);
    sViewsWithIds.put(R.id.rl_audits, 11);
    sViewsWithIds.put(R.id.tv_audits_no, 12);
    sViewsWithIds.put(R.id.rl_jobs, 13);
    sViewsWithIds.put(R.id.tv_jobs_no, 14);
    sViewsWithIds.put(R.id.rl_issues, 15);
    sViewsWithIds.put(R.id.tv_label_second, 16);
    sViewsWithIds.put(R.id.iv_filter, 17);
    sViewsWithIds.put(R.id.tv_view_all_second, 18);
    sViewsWithIds.put(R.id.tabLayout, 19);
    sViewsWithIds.put(R.id.rv_job_list, 20);
    sViewsWithIds.put(R.id.tv_nodata, 21);
  }
  /**
   * Root LinearLayout from slot 0, kept so its mapping tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityHomeNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The views must be found before the private constructor, so the super call can receive them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityHomeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: slot 0 observes tl, matching the single case in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[5]
        , (app.futured.donut.DonutProgressView) bindings[7]
        , (androidx.appcompat.widget.SearchView) bindings[3]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        , (com.google.android.material.tabs.TabLayout) bindings[19]
        , (com.galletec.zingbusproduction.databinding.ToolbarWhiteNewBinding) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[18]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag read during mapping; setRootTag then stores this binding on the root
    // under its own key.
    this.mboundView0.setTag(null);
    // Registers tl as a child, so its change notices reach onFieldChange with local id 0.
    setContainedBinding(this.tl);
    setRootTag(root);
    // Marks the binding dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any pending bit 0; the toolbar is re-dirtied by its own
        // invalidateAll next.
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
    // A pending toolbar counts as pending here, even if this binding's flags are 0.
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
    // The toolbar shares the owner, so its LiveData observers start and stop with this screen.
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
    // Field id 0 (BR._all) signals a whole-object change. Other ids return false, so no rebind is
    // requested for them.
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
        // Cleared first, so a change during the pass sets a new bit and triggers another pass.
        mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings in this same pass.
    executeBindingsOn(tl);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tl
      flag 1 (0x2L): null
  flag mapping end*/
}
