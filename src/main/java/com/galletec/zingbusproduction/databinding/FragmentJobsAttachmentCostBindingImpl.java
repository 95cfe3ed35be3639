/*
 * Binds the jobs attachment-and-cost layout's views into the fifty fields of
 * FragmentJobsAttachmentCostBinding. A static table gives fifty view ids the slots 1 to 50, and
 * mapBindings fills a 51-slot array from the inflated tree. The private constructor casts each
 * slot and passes it at the place the parent's name-ordered parameter list expects. Slot 0 is kept
 * here privately. With no variables or observable fields, the rebind cycle only sets and clears
 * one dirty flag.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galletec.zingbusproduction.R;

public class FragmentJobsAttachmentCostBindingImpl extends FragmentJobsAttachmentCostBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered in the order the ids are listed, from 1 to 50. Adding an id means
        // raising the 51 passed to mapBindings and adding a cast at the right place in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txtToolbarTitle, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.jobDescTxt, 4);
        sViewsWithIds.put(R.id.enter_description, 5);
        sViewsWithIds.put(R.id.attachmentsHdrTxt, 6);
        sViewsWithIds.put(R.id.add_attach_recycler_lay, 7);
        sViewsWithIds.put(R.id.attachment_recycler, 8);
        sViewsWithIds.put(R.id.add_attachment, 9);
        // For example, R.id.add_expense_text gets slot 10. The constructor casts bindings[10] to
        // TextView as its third view argument, which becomes addExpenseText.
        sViewsWithIds.put(R.id.add_expense_text, 10);
        sViewsWithIds.put(R.id.spinner, 11);
        sViewsWithIds.put(R.id.btnAddAJob, 12);
        sViewsWithIds.put(R.id.added_items_layout, 13);
        sViewsWithIds.put(R.id.view3, 14);
        sViewsWithIds.put(R.id.added_items_txt, 15);
        sViewsWithIds.put(R.id.view4, 16);
        sViewsWithIds.put(R.id.parts_rv_lay, 17);
        sViewsWithIds.put(R.id.parts_name, 18);
        sViewsWithIds.put(R.id.edit_part, 19);
        sViewsWithIds.put(R.id.rv_parts_items, 20);
        sViewsWithIds.put(R.id.amenities_rv_lay, 21);
        sViewsWithIds.put(R.id.divider_part, 22);
        sViewsWithIds.put(R.id.amenities_name, 23);
        sViewsWithIds.put(R.id.edit_amenities, 24);
        sViewsWithIds.put(R.id.rv_amenities_items, 25);
        sViewsWithIds.put(R.id.tyres_rv_lay, 26);
        // R.id.divider gets slot 27 and R.id.divider_part gets slot 22. The constructor still
        // passes 27 before 22, because divider sorts before dividerPart in the parent's
        // parameters.
        sViewsWithIds.put(R.id.divider, 27);
        sViewsWithIds.put(R.id.tyres_name, 28);
        sViewsWithIds.put(R.id.edit_tyres, 29);
        sViewsWithIds.put(R.id.rv_tyres_items, 30);
        sViewsWithIds.put(R.id.new_parts_rv_lay, 31);
        sViewsWithIds.put(R.id.new_parts_name, 32);
        sViewsWithIds.put(R.id.new_edit_part, 33);
        sViewsWithIds.put(R.id.rv_new_parts_items, 34);
        sViewsWithIds.put(R.id.new_tyres_rv_lay, 35);
        sViewsWithIds.put(R.id.new_tyres_name, 36);
        sViewsWithIds.put(R.id.new_edit_tyres, 37);
        sViewsWithIds.put(R.id.rv_new_tyres_items, 38);
        sViewsWithIds.put(R.id.view1, 39);
        sViewsWithIds.put(R.id.other_exp_txt, 40);
        sViewsWithIds.put(R.id.view2, 41);
        sViewsWithIds.put(R.id.labour_cost_txt, 42);
        // The amount inputs at slots 43, 45 and 47 are cast to EditText, while grand_total_amount
        // at slot 48 is cast to TextView.
        sViewsWithIds.put(R.id.labour_cost_amount, 43);
        sViewsWithIds.put(R.id.miscellaneous_cost, 44);
        sViewsWithIds.put(R.id.misc_cost_amount, 45);
        sViewsWithIds.put(R.id.transportation_cost, 46);
        sViewsWithIds.put(R.id.transport_amount, 47);
        sViewsWithIds.put(R.id.grand_total_amount, 48);
        sViewsWithIds.put(R.id.btnComplete, 49);
        sViewsWithIds.put(R.id.btnSave, 50);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentJobsAttachmentCostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the array length: 50 mapped ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private FragmentJobsAttachmentCostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real class of the view in the layout. A mismatch throws
        // ClassCastException here, during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[49]
            , (androidx.appcompat.widget.AppCompatButton) bindings[50]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.EditText) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.Spinner) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.EditText) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            );
        // Slot 0 has no entry in sViewsWithIds and is not exposed by the parent, so only this
        // class holds it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initializer sets every bit of mDirtyFlags. This call narrows it to 1 and requests a
        // rebind, so hasPendingBindings returns true until executeBindings runs.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use when they
        // write it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so resetting the flag to 0 is the whole update. After this,
        // hasPendingBindings returns false until invalidateAll sets it again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
