/*
 * Fills an 8-slot array from the stock-in sheet's view tree. It passes the header, close icon,
 * radio group, three radio buttons and confirm button to the parent constructor, keeping slot 0,
 * the root LinearLayout, here. There are no variables or observed fields, so invalidateAll and
 * executeBindings only set and clear mDirtyFlags.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galletec.zingbusproduction.R;

/**
 * Holds typed references to the id'd views of fragment_stock_in_bottom_sheet. Nothing is ever
 * evaluated.
 */
public class FragmentStockInBottomSheetBindingImpl extends FragmentStockInBottomSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogHeader, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.radioGrp, 3);
        sViewsWithIds.put(R.id.rbParts, 4);
        sViewsWithIds.put(R.id.rbAmenities, 5);
        sViewsWithIds.put(R.id.rbTyres, 6);
        sViewsWithIds.put(R.id.confirmBtn, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStockInBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slot 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentStockInBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The radio buttons are passed as slots 5, 4 and 6, in the parent's order of amenities,
        // parts and tyres. Each slot number must stay paired with its cast here, or the fields
        // would hold the wrong buttons.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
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
            // Non-zero flags from construction or invalidateAll mean a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing the value.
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
