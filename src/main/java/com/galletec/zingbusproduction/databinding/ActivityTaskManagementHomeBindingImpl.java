/*
 * Concrete binding for activity_task_management_home. It resolves the root, eighteen views with
 * ids, and the included toolbar's own binding from the inflated tree, then passes them to the
 * abstract parent. The included binding is chained to this one: invalidation, pending checks,
 * lifecycle owner and binding passes all go through it. A change reported by the toolbar binding
 * sets a dirty bit here and causes a rebind. The dirty flags use two bits, listed in the flag
 * mapping at the end of the file.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galletec.zingbusproduction.R;

public class ActivityTaskManagementHomeBindingImpl extends ActivityTaskManagementHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes the include: inside the view in slot 0, the layout toolbar_white_new is
        // placed, and its binding is stored in slot 1. 20 is the size of the bindings array, one
        // slot for each index from 0 to 19.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_white_new"},
            new int[] {1},
            new int[] {com.galletec.zingbusproduction.R.layout.toolbar_white_new});
        // Maps each view id to its bindings slot, slots 2 through 19. For example, etSearch goes
        // to slot 3 and rv_job_list to slot 18, matching the bindings[3] and bindings[18] casts in
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_search_top, 2);
        sViewsWithIds.put(R.id.etSearch, 3);
        sViewsWithIds.put(R.id.srl_taskhome, 4);
        sViewsWithIds.put(R.id.cv_summary, 5);
        sViewsWithIds.put(R.id.tv_label_one, 6);
        sViewsWithIds.put(R.id.tv_view_all, 7);
        sViewsWithIds.put(R.id.donut_view, 8);
        sViewsWithIds.put(R.id.ll_stats, 9);
        sViewsWithIds.put(R.id.tv_open, 10);
        sViewsWithIds.put(R.id.tv_closed, 11);
        sViewsWithIds.put(R.id.tv_lapsed, 12);
        sViewsWithIds.put(R.id.tv_label_third, 13);
        sViewsWithIds.put(R.id.tv_view_all_second, 14);
        sViewsWithIds.put(R.id.tabLayout, 15);
        sViewsWithIds.put(R.id.tb_open, 16);
        sViewsWithIds.put(R.id.tb_expr_soon, 17);
        sViewsWithIds.put(R.id.rv_job_list, 18);
        sViewsWithIds.put(R.id.tv_nodata, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTaskManagementHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the array from both tables, putting views in
        // their mapped slots and the toolbar binding in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityTaskManagementHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers tl, which onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[5]
            , (app.futured.donut.DonutProgressView) bindings[8]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (com.google.android.material.tabs.TabItem) bindings[17]
            , (com.google.android.material.tabs.TabItem) bindings[16]
            , (com.galletec.zingbusproduction.databinding.ToolbarWhiteNewBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from inflation, so that tag is no longer on the view.
        this.mboundView0.setTag(null);
        // Sets this binding as the container of tl, before setRootTag and invalidateAll.
        setContainedBinding(this.tl);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Calling tl.invalidateAll marks the included toolbar
                // dirty as well, so one requested pass covers both.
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
        // Also reports pending work when only the included toolbar is dirty and this binding's own
        // flags are already clear.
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
        // Hands the same lifecycle owner to tl, so both bindings observe with one owner.
        tl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar. Any other id is not tracked, so it falls through
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTl((com.galletec.zingbusproduction.databinding.ToolbarWhiteNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTl(com.galletec.zingbusproduction.databinding.ToolbarWhiteNewBinding Tl, int fieldId) {
        // field id 0 means all fields of the included binding changed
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
        // The flags are cleared under the lock before the child pass runs. This binding has no
        // expressions of its own, so the pass only forwards to tl.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs tl's pending bindings as part of this pass.
        executeBindingsOn(tl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tl
        flag 1 (0x2L): null
    flag mapping end*/
}
