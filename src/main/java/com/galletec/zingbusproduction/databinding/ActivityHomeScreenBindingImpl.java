/*
 * Turns the inflated home screen layout into a binding object. The constructor has mapBindings
 * walk the view tree into a 7-slot array, casts the slots into the parent's fields and adopts the
 * included toolbar binding as a child. The layout reads no variables, so most of the bind cycle is
 * keeping tl in step: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all
 * pass through to it. mDirtyFlags is the shared state, read and written under the object's lock.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galletec.zingbusproduction.R;

/**
 * Slot 0 is the root, slot 1 the toolbar_with_menu include inside the root, slots 2 to 6 the
 * views with ids.
 */
public class ActivityHomeScreenBindingImpl extends ActivityHomeScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 7 must equal the slot count given to mapBindings. The include entry says the
        // toolbar_with_menu view under slot 0 becomes its own binding, stored at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_with_menu"},
            new int[] {1},
            new int[] {com.galletec.zingbusproduction.R.layout.toolbar_with_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welcome, 2);
        sViewsWithIds.put(R.id.rl_issues, 3);
        sViewsWithIds.put(R.id.rl_stock_in, 4);
        sViewsWithIds.put(R.id.rl_stock_out, 5);
        sViewsWithIds.put(R.id.rl_jobs, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHomeScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHomeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for tl so its changes reach onFieldChange. The
        // arguments follow the parent's parameter order, not slot order: for example, rl_jobs from
        // slot 6 comes second.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.galletec.zingbusproduction.databinding.ToolbarWithMenuBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child, so a rebind request from the toolbar is routed
        // through this binding.
        setContainedBinding(this.tl);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the no-variable flag, so a full invalidate leaves mDirtyFlags
                // non-zero until the next executeBindings.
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
        // Pending work in the child is enough to report true, even when this object's own flags
        // are 0.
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
        tl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTl((com.galletec.zingbusproduction.databinding.ToolbarWithMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTl(com.galletec.zingbusproduction.databinding.ToolbarWithMenuBinding Tl, int fieldId) {
        // Only fieldId 0 sets flag 0 and returns true, which asks for a rebind; every other field
        // id is ignored.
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
            // Flags are cleared before the work, so bits set while the pass runs are kept for a
            // later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tl
        flag 1 (0x2L): null
    flag mapping end*/
}
