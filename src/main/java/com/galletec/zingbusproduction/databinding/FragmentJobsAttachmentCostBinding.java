/*
 * Exposes the fifty named views of the jobs attachment-and-cost layout as public final fields, and
 * provides static factories to inflate or bind that layout. The fields cover a toolbar with a back
 * button, a description input, an attachment list, a spinner, five item lists with their headers
 * and edit labels, three editable amount inputs, a total text, divider views, and three action
 * buttons. The constructor assigns every field once, from views that a subclass casts out of its
 * slot array. The inflate overloads all reach inflateInternal with fragment_jobs_attachment_cost,
 * and bind wraps a view that is already inflated.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentJobsAttachmentCostBinding extends ViewDataBinding {
  /**
   * Like every field in this class, this view is assigned only in the constructor. The subclass
   * fills it from slot 7 (R.id.add_attach_recycler_lay).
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

  @NonNull
  public final RecyclerView attachmentRecycler;

  @NonNull
  public final TextView attachmentsHdrTxt;

  /**
   * The three AppCompatButton fields (btnAddAJob, btnComplete, btnSave) and the AppCompatImageView
   * btnBack get no listeners in this class. The owner of the binding must attach them.
   */
  @NonNull
  public final AppCompatButton btnAddAJob;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * These are typed as plain View because the subclass casts their slots only to
   * android.view.View. The same holds for divider, dividerPart, and view1 to view4.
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
   * enterDescription is typed AppCompatEditText, unlike the amount inputs, which are plain
   * EditText.
   */
  @NonNull
  public final AppCompatEditText enterDescription;

  @NonNull
  public final TextView grandTotalAmount;

  @NonNull
  public final TextView jobDescTxt;

  /**
   * labourCostAmount, miscCostAmount and transportAmount are editable EditText views, while
   * grandTotalAmount is a TextView. No code here links them, so any total has to be computed and
   * written by the code that owns the binding.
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
  public final TextView newEditPart;

  @NonNull
  public final TextView newEditTyres;

  @NonNull
  public final TextView newPartsName;

  @NonNull
  public final ConstraintLayout newPartsRvLay;

  @NonNull
  public final TextView newTyresName;

  @NonNull
  public final ConstraintLayout newTyresRvLay;

  @NonNull
  public final TextView otherExpTxt;

  @NonNull
  public final TextView partsName;

  @NonNull
  public final ConstraintLayout partsRvLay;

  /**
   * rvAmenitiesItems, rvNewPartsItems, rvNewTyresItems, rvPartsItems, rvTyresItems and
   * attachmentRecycler are RecyclerView instances. Each one needs an adapter and a layout manager
   * set by the caller before it shows rows.
   */
  @NonNull
  public final RecyclerView rvAmenitiesItems;

  @NonNull
  public final RecyclerView rvNewPartsItems;

  @NonNull
  public final RecyclerView rvNewTyresItems;

  @NonNull
  public final RecyclerView rvPartsItems;

  @NonNull
  public final RecyclerView rvTyresItems;

  /**
   * This is the only Spinner in the layout binding, mapped from slot 11. Its entries and selection
   * handling are not set here.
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
   * The fifty view parameters follow the field names in alphabetical order, not their layout slot
   * order. For example, addAttachRecyclerLay comes first and receives bindings[7], while toolbar
   * comes much later and receives bindings[1]. A subclass that passes a view at the wrong position
   * puts it in the wrong field, or fails on a cast.
   */
  protected FragmentJobsAttachmentCostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addAttachRecyclerLay, ConstraintLayout addAttachment,
      TextView addExpenseText, ConstraintLayout addedItemsLayout, TextView addedItemsTxt,
      TextView amenitiesName, ConstraintLayout amenitiesRvLay, RecyclerView attachmentRecycler,
      TextView attachmentsHdrTxt, AppCompatButton btnAddAJob, AppCompatImageView btnBack,
      AppCompatButton btnComplete, AppCompatButton btnSave, View divider, View dividerPart,
      TextView editAmenities, TextView editPart, TextView editTyres,
      AppCompatEditText enterDescription, TextView grandTotalAmount, TextView jobDescTxt,
      EditText labourCostAmount, TextView labourCostTxt, EditText miscCostAmount,
      TextView miscellaneousCost, TextView newEditPart, TextView newEditTyres,
      TextView newPartsName, ConstraintLayout newPartsRvLay, TextView newTyresName,
      ConstraintLayout newTyresRvLay, TextView otherExpTxt, TextView partsName,
      ConstraintLayout partsRvLay, RecyclerView rvAmenitiesItems, RecyclerView rvNewPartsItems,
      RecyclerView rvNewTyresItems, RecyclerView rvPartsItems, RecyclerView rvTyresItems,
      Spinner spinner, Toolbar toolbar, EditText transportAmount, TextView transportationCost,
      TextView txtToolbarTitle, TextView tyresName, ConstraintLayout tyresRvLay, View view1,
      View view2, View view3, View view4) {
    // The subclass passes 0 here, so the base class tracks no observable fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments in parameter order. Each field keeps whatever view reference was passed,
    // for the life of the binding.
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
    this.newEditPart = newEditPart;
    this.newEditTyres = newEditTyres;
    this.newPartsName = newPartsName;
    this.newPartsRvLay = newPartsRvLay;
    this.newTyresName = newTyresName;
    this.newTyresRvLay = newTyresRvLay;
    this.otherExpTxt = otherExpTxt;
    this.partsName = partsName;
    this.partsRvLay = partsRvLay;
    this.rvAmenitiesItems = rvAmenitiesItems;
    this.rvNewPartsItems = rvNewPartsItems;
    this.rvNewTyresItems = rvNewTyresItems;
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
  public static FragmentJobsAttachmentCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers of this overload do not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJobsAttachmentCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the parent and attachToRoot through to inflateInternal unchanged. With attachToRoot
    // true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentJobsAttachmentCostBinding>inflateInternal(inflater, com.galletec.zingbusproduction.R.layout.fragment_jobs_attachment_cost, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJobsAttachmentCostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJobsAttachmentCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root of the returned binding is detached, and
    // the caller must add it to a container.
    return ViewDataBinding.<FragmentJobsAttachmentCostBinding>inflateInternal(inflater, com.galletec.zingbusproduction.R.layout.fragment_jobs_attachment_cost, null, false, component);
  }

  public static FragmentJobsAttachmentCostBinding bind(@NonNull View view) {
    // The view must come from fragment_jobs_attachment_cost for the lookup and cast below to
    // succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJobsAttachmentCostBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding type to find or create for this view. The
    // cast relies on that id matching this class.
    return (FragmentJobsAttachmentCostBinding)bind(component, view, com.galletec.zingbusproduction.R.layout.fragment_jobs_attachment_cost);
  }
}
