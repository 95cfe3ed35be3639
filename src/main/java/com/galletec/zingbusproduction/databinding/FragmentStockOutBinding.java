/*
 * Abstract binding type for R.layout.fragment_stock_out, exposing 44 of its views as public final
 * fields. Fields and constructor parameters both follow the alphabetical order of the field names.
 * The constructor hands the component, root and local field count to ViewDataBinding and then
 * copies each argument into its field. Static inflate and bind factories all route to
 * inflateInternal or bind with this layout id, so the data-binding runtime picks the concrete
 * subclass. The undeprecated overloads add DataBindingUtil.getDefaultComponent() as the component.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.R;

public abstract class FragmentStockOutBinding extends ViewDataBinding {
  /**
   * This and the other ConstraintLayout fields are containers, so changing the visibility of one
   * also shows or hides every child view inside it.
   */
  @NonNull
  public final ConstraintLayout addAttachRecyclerLay;

  @NonNull
  public final ConstraintLayout addAttachment;

  @NonNull
  public final TextView addExpenseText;

  @NonNull
  public final ConstraintLayout addedItemsLayout;

  @NonNull
  public final TextView addedItemsTxt;

  @NonNull
  public final TextView amenitiesName;

  @NonNull
  public final ConstraintLayout amenitiesRvLay;

  /**
   * This and the other RecyclerView fields show nothing until the owner sets a layout manager and
   * an adapter on them; neither is set here.
   */
  @NonNull
  public final RecyclerView attachmentRecycler;

  @NonNull
  public final TextView attachmentsHdrTxt;

  @NonNull
  public final AppCompatButton btnAddAJob;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * AutoCompleteTextView only offers suggestions after the owner sets an adapter on it.
   */
  @NonNull
  public final AutoCompleteTextView busRcActv;

  @NonNull
  public final TextView busRcTxt;

  /**
   * Typed as a plain View, like dividerPart and view1 to view4, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerPart;

  @NonNull
  public final TextView editAmenities;

  @NonNull
  public final TextView editPart;

  @NonNull
  public final TextView editTyres;

  /**
   * An AppCompatEditText, while the three cost inputs are plain EditText. Both kinds return an
   * Editable from getText.
   */
  @NonNull
  public final AppCompatEditText enterDescription;

  @NonNull
  public final TextView grandTotalAmount;

  @NonNull
  public final TextView jobDescTxt;

  /**
   * Reading a number from this field must allow for empty or non-numeric text; this holds equally
   * for miscCostAmount and transportAmount.
   */
  @NonNull
  public final EditText labourCostAmount;

  @NonNull
  public final TextView labourCostTxt;

  @NonNull
  public final EditText miscCostAmount;

  @NonNull
  public final TextView miscellaneousCost;

  @NonNull
  public final TextView otherExpTxt;

  @NonNull
  public final TextView partsName;

  @NonNull
  public final ConstraintLayout partsRvLay;

  @NonNull
  public final RecyclerView rvAmenitiesItems;

  @NonNull
  public final RecyclerView rvPartsItems;

  @NonNull
  public final RecyclerView rvTyresItems;

  /**
   * The Spinner shows no entries until an adapter is set, and getSelectedItem returns null while
   * it has none.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText transportAmount;

  @NonNull
  public final TextView transportationCost;

  @NonNull
  public final TextView txtToolbarTitle;

  @NonNull
  public final TextView tyresName;

  @NonNull
  public final ConstraintLayout tyresRvLay;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * A subclass must pass all 44 views in exactly this order. Many parameters share a type, such as
   * the numerous TextViews and the five plain Views, so a misplaced argument still compiles but
   * binds the wrong view to a field.
   */
  protected FragmentStockOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addAttachRecyclerLay, ConstraintLayout addAttachment, TextView addExpenseText,
      ConstraintLayout addedItemsLayout, TextView addedItemsTxt, TextView amenitiesName,
      ConstraintLayout amenitiesRvLay, RecyclerView attachmentRecycler, TextView attachmentsHdrTxt,
      AppCompatButton btnAddAJob, AppCompatImageView btnBack, AppCompatButton btnComplete,
      AppCompatButton btnSave, AutoCompleteTextView busRcActv, TextView busRcTxt, View divider,
      View dividerPart, TextView editAmenities, TextView editPart, TextView editTyres,
      AppCompatEditText enterDescription, TextView grandTotalAmount, TextView jobDescTxt,
      EditText labourCostAmount, TextView labourCostTxt, EditText miscCostAmount,
      TextView miscellaneousCost, TextView otherExpTxt, TextView partsName,
      ConstraintLayout partsRvLay, RecyclerView rvAmenitiesItems, RecyclerView rvPartsItems,
      RecyclerView rvTyresItems, Spinner spinner, Toolbar toolbar, EditText transportAmount,
      TextView transportationCost, TextView txtToolbarTitle, TextView tyresName,
      ConstraintLayout tyresRvLay, View view1, View view2, View view3, View view4) {
    // ViewDataBinding receives the component, root and local field count before any field
    // assignment below.
    super(_bindingComponent, _root, _localFieldCount);
    this.addAttachRecyclerLay = addAttachRecyclerLay;
    this.addAttachment = addAttachment;
    this.addExpenseText = addExpenseText;
    this.addedItemsLayout = addedItemsLayout;
    this.addedItemsTxt = addedItemsTxt;
    this.amenitiesName = amenitiesName;
    this.amenitiesRvLay = amenitiesRvLay;
    this.attachmentRecycler = attachmentRecycler;
    this.attachmentsHdrTxt = attachmentsHdrTxt;
    this.btnAddAJob = btnAddAJob;
    this.btnBack = btnBack;
    this.btnComplete = btnComplete;
    this.btnSave = btnSave;
    this.busRcActv = busRcActv;
    this.busRcTxt = busRcTxt;
    this.divider = divider;
    this.dividerPart = dividerPart;
    this.editAmenities = editAmenities;
    this.editPart = editPart;
    this.editTyres = editTyres;
    this.enterDescription = enterDescription;
    this.grandTotalAmount = grandTotalAmount;
    this.jobDescTxt = jobDescTxt;
    this.labourCostAmount = labourCostAmount;
    this.labourCostTxt = labourCostTxt;
    this.miscCostAmount = miscCostAmount;
    this.miscellaneousCost = miscellaneousCost;
    this.otherExpTxt = otherExpTxt;
    this.partsName = partsName;
    this.partsRvLay = partsRvLay;
    this.rvAmenitiesItems = rvAmenitiesItems;
    this.rvPartsItems = rvPartsItems;
    this.rvTyresItems = rvTyresItems;
    this.spinner = spinner;
    this.toolbar = toolbar;
    this.transportAmount = transportAmount;
    this.transportationCost = transportationCost;
    this.txtToolbarTitle = txtToolbarTitle;
    this.tyresName = tyresName;
    this.tyresRvLay = tyresRvLay;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @NonNull
  public static FragmentStockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, its LayoutParams are applied to the inflated view. With attachToRoot
    // true the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and builds its binding; the generic argument only
    // fixes the return type.
    return ViewDataBinding.<FragmentStockOutBinding>inflateInternal(inflater, R.layout.fragment_stock_out, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the layout root's own layout_ attributes are not
    // applied until the caller attaches the view.
    return ViewDataBinding.<FragmentStockOutBinding>inflateInternal(inflater, R.layout.fragment_stock_out, null, false, component);
  }

  public static FragmentStockOutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockOutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of fragment_stock_out. The cast relies on the runtime returning
    // the binding for that layout id.
    return (FragmentStockOutBinding)bind(component, view, R.layout.fragment_stock_out);
  }
}
