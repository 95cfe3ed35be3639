/*
 * Builds the concrete binding for the stock-out form layout. A static table gives 44 view ids slot
 * numbers, and the constructor has the library's mapBindings fill a 45-slot array from the
 * inflated tree. Each slot is then cast and handed to the superclass in the order its constructor
 * declares. The layout has no bound variables or observed fields, so the dirty-flag methods only
 * track whether a rebind is pending, and executeBindings clears that flag without writing to any
 * view.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galletec.zingbusproduction.R;

public class FragmentStockOutBindingImpl extends FragmentStockOutBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids from R.id and values are indexes into the bindings array. Slot 0 is
        // kept for the root, which is why numbering runs from 1 to 44.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txtToolbarTitle, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.busRcTxt, 4);
        sViewsWithIds.put(R.id.jobDescTxt, 5);
        sViewsWithIds.put(R.id.busRcActv, 6);
        sViewsWithIds.put(R.id.enter_description, 7);
        sViewsWithIds.put(R.id.attachmentsHdrTxt, 8);
        sViewsWithIds.put(R.id.add_attach_recycler_lay, 9);
        sViewsWithIds.put(R.id.attachment_recycler, 10);
        sViewsWithIds.put(R.id.add_attachment, 11);
        sViewsWithIds.put(R.id.add_expense_text, 12);
        sViewsWithIds.put(R.id.spinner, 13);
        sViewsWithIds.put(R.id.btnAddAJob, 14);
        sViewsWithIds.put(R.id.added_items_layout, 15);
        sViewsWithIds.put(R.id.view3, 16);
        sViewsWithIds.put(R.id.added_items_txt, 17);
        sViewsWithIds.put(R.id.view4, 18);
        sViewsWithIds.put(R.id.parts_rv_lay, 19);
        sViewsWithIds.put(R.id.parts_name, 20);
        sViewsWithIds.put(R.id.edit_part, 21);
        sViewsWithIds.put(R.id.rv_parts_items, 22);
        sViewsWithIds.put(R.id.amenities_rv_lay, 23);
        sViewsWithIds.put(R.id.divider_part, 24);
        sViewsWithIds.put(R.id.amenities_name, 25);
        sViewsWithIds.put(R.id.edit_amenities, 26);
        sViewsWithIds.put(R.id.rv_amenities_items, 27);
        sViewsWithIds.put(R.id.tyres_rv_lay, 28);
        sViewsWithIds.put(R.id.divider, 29);
        sViewsWithIds.put(R.id.tyres_name, 30);
        sViewsWithIds.put(R.id.edit_tyres, 31);
        sViewsWithIds.put(R.id.rv_tyres_items, 32);
        sViewsWithIds.put(R.id.view1, 33);
        sViewsWithIds.put(R.id.other_exp_txt, 34);
        sViewsWithIds.put(R.id.view2, 35);
        sViewsWithIds.put(R.id.labour_cost_txt, 36);
        sViewsWithIds.put(R.id.labour_cost_amount, 37);
        sViewsWithIds.put(R.id.miscellaneous_cost, 38);
        sViewsWithIds.put(R.id.misc_cost_amount, 39);
        sViewsWithIds.put(R.id.transportation_cost, 40);
        sViewsWithIds.put(R.id.transport_amount, 41);
        sViewsWithIds.put(R.id.grand_total_amount, 42);
        sViewsWithIds.put(R.id.btnComplete, 43);
        sViewsWithIds.put(R.id.btnSave, 44);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The count 45 sizes the array to hold slot 0 plus slots 1 through 44 from sViewsWithIds, so
     * adding a view means raising both together.
     */
    public FragmentStockOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentStockOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter list, not slot order: the first view passed is
        // slot 9 and the toolbar, slot 1, comes near the end. Swapping an index here would give a
        // field the wrong view or fail the cast. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[43]
            , (androidx.appcompat.widget.AppCompatButton) bindings[44]
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.EditText) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.Spinner) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.EditText) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            );
        // Slot 0 is the root ConstraintLayout; the superclass has no field for it, so this class
        // keeps its own reference.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag attaches this binding to the root so a
        // later bind on the same view finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Narrows the initial all-ones mask to 0x1, the single flag this layout has; any nonzero
        // value means a pass is pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the monitor is released; the library then schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same monitor that invalidateAll and executeBindings write it
        // under, so a write on one thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, because the local field count passed up is 0, so no
        // change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole pass: with no variables or expressions there is nothing
        // to write, and afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
