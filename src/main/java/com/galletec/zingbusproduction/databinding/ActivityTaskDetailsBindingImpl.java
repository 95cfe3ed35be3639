/*
 * Concrete binding for activity_task_details. In one pass over the inflated tree it finds the root
 * and all twenty-two views that carry ids, then hands them to the abstract parent. The static id
 * table fixes which slot each view lands in, and the constructor reads those slots back in
 * parameter order. The layout declares no variables and no observed fields, so the dirty-flag
 * methods only record whether a pass is pending, and executeBindings has nothing to assign beyond
 * clearing that state.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galletec.zingbusproduction.R;

public class ActivityTaskDetailsBindingImpl extends ActivityTaskDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 kept for the root. For
        // example, cv_summary goes to slot 1 and cv_details to slot 3, which is why the
        // constructor passes bindings[3] as cvDetails and bindings[1] as cvSummary.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_summary, 1);
        sViewsWithIds.put(R.id.tv_label_one, 2);
        sViewsWithIds.put(R.id.cv_details, 3);
        sViewsWithIds.put(R.id.tv_tsk_category_name, 4);
        sViewsWithIds.put(R.id.tv_task_desc, 5);
        sViewsWithIds.put(R.id.view_divider_one, 6);
        sViewsWithIds.put(R.id.rv_mandatory_fields, 7);
        sViewsWithIds.put(R.id.ll_eta, 8);
        sViewsWithIds.put(R.id.tv_job_eta_label, 9);
        sViewsWithIds.put(R.id.tv_job_eta, 10);
        sViewsWithIds.put(R.id.view_divider_second, 11);
        sViewsWithIds.put(R.id.iv_preview, 12);
        sViewsWithIds.put(R.id.tv_add_media, 13);
        sViewsWithIds.put(R.id.ll_opening_comment, 14);
        sViewsWithIds.put(R.id.tv_opening_comment, 15);
        sViewsWithIds.put(R.id.progressBar_progress, 16);
        sViewsWithIds.put(R.id.textView_percentage, 17);
        sViewsWithIds.put(R.id.et_comment, 18);
        sViewsWithIds.put(R.id.tv_progress, 19);
        sViewsWithIds.put(R.id.tv_rejected, 20);
        sViewsWithIds.put(R.id.tv_closed, 21);
        sViewsWithIds.put(R.id.tv_timeline, 22);
    }

    public ActivityTaskDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: the root in slot 0 plus the highest table slot, 22. sIncludes is
        // null because this layout includes no other layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityTaskDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[11]
            );
        // Clears the tag the root carried from inflation, then setRootTag records this binding on
        // the root view.
        this.clMain.setTag(null);
        setRootTag(root);
        // Marks a full pass as pending and requests it, so the views go through a binding pass
        // before they are first shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, the full-rebind bit named in the flag mapping below.
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that guards every write to them.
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
        // With no expressions to evaluate, a pass only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
