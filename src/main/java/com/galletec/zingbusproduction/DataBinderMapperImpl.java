/*
 * Maps Android layout resource ids and root-view tags to the binding class for each of thirty-two
 * layouts, so that a ViewDataBinding can be built for an inflated view. A layout resource id is
 * first turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. That code selects a
 * switch case, and the case checks that the root view's tag equals the expected "layout/<name>_0"
 * string before it constructs the matching BindingImpl. getLayoutId goes the other way, from such
 * a tag string back to a resource id through InnerLayoutIdLookup, and convertBrIdToString turns a
 * binding property id into its name through InnerBrLookup. All three tables are static, filled
 * once when their class is initialized, and only read afterward.
 */
package com.galletec.zingbusproduction;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galletec.zingbusproduction.databinding.ActivityAllTasksBindingImpl;
import com.galletec.zingbusproduction.databinding.ActivityAttachmentsViewBindingImpl;
import com.galletec.zingbusproduction.databinding.ActivityAuditJobDetailsBindingImpl;
import com.galletec.zingbusproduction.databinding.ActivityAuditsNewBindingImpl;
import com.galletec.zingbusproduction.databinding.ActivityDetailsBindingImpl;
import com.galletec.zingbusproduction.databinding.ActivityExoPlayerBindingImpl;
import com.galletec.zingbusproduction.databinding.ActivityHomeNewBindingImpl;
import com.galletec.zingbusproduction.databinding.ActivityHomeScreenBindingImpl;
import com.galletec.zingbusproduction.databinding.ActivityOpenTasksBindingImpl;
import com.galletec.zingbusproduction.databinding.ActivityTaskDetailsBindingImpl;
import com.galletec.zingbusproduction.databinding.ActivityTaskManagementHomeBindingImpl;
import com.galletec.zingbusproduction.databinding.ActivityTaskTimelineBindingImpl;
import com.galletec.zingbusproduction.databinding.DailogRejectedRemarkBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentAddAmenityBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentAddNewPartBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentAddNewTyreBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentAddPartsBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentBottomSheetDialogBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentJobsAttachmentCostBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentRaisedIssuesBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentRejectRemarkBottomSheetBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentStockInAmenitiesBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentStockInBottomSheetBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentStockInPartsBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentStockInTyresBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentStockOutAmenitiesBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentStockOutBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentStockOutPartBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentStockOutTyreBindingImpl;
import com.galletec.zingbusproduction.databinding.FragmentViewIssuesBindingImpl;
import com.galletec.zingbusproduction.databinding.ToolbarWhiteNewBindingImpl;
import com.galletec.zingbusproduction.databinding.ToolbarWithMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every override here is a table lookup over static data and the class holds no instance state, so
 * every instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes run from 1 to 32 with no gaps. They start at 1 because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder treats 0 as "not one of these layouts". Each
   * code needs a put in the static block below and a case in the switch of getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYALLTASKS = 1;

  private static final int LAYOUT_ACTIVITYATTACHMENTSVIEW = 2;

  private static final int LAYOUT_ACTIVITYAUDITJOBDETAILS = 3;

  private static final int LAYOUT_ACTIVITYAUDITSNEW = 4;

  private static final int LAYOUT_ACTIVITYDETAILS = 5;

  private static final int LAYOUT_ACTIVITYEXOPLAYER = 6;

  private static final int LAYOUT_ACTIVITYHOMENEW = 7;

  private static final int LAYOUT_ACTIVITYHOMESCREEN = 8;

  private static final int LAYOUT_ACTIVITYOPENTASKS = 9;

  private static final int LAYOUT_ACTIVITYTASKDETAILS = 10;

  private static final int LAYOUT_ACTIVITYTASKMANAGEMENTHOME = 11;

  private static final int LAYOUT_ACTIVITYTASKTIMELINE = 12;

  private static final int LAYOUT_DAILOGREJECTEDREMARK = 13;

  private static final int LAYOUT_FRAGMENTADDAMENITY = 14;

  private static final int LAYOUT_FRAGMENTADDNEWPART = 15;

  private static final int LAYOUT_FRAGMENTADDNEWTYRE = 16;

  private static final int LAYOUT_FRAGMENTADDPARTS = 17;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETDIALOG = 18;

  private static final int LAYOUT_FRAGMENTJOBSATTACHMENTCOST = 19;

  private static final int LAYOUT_FRAGMENTRAISEDISSUES = 20;

  private static final int LAYOUT_FRAGMENTREJECTREMARKBOTTOMSHEET = 21;

  private static final int LAYOUT_FRAGMENTSTOCKINAMENITIES = 22;

  private static final int LAYOUT_FRAGMENTSTOCKINBOTTOMSHEET = 23;

  private static final int LAYOUT_FRAGMENTSTOCKINPARTS = 24;

  private static final int LAYOUT_FRAGMENTSTOCKINTYRES = 25;

  private static final int LAYOUT_FRAGMENTSTOCKOUT = 26;

  private static final int LAYOUT_FRAGMENTSTOCKOUTAMENITIES = 27;

  private static final int LAYOUT_FRAGMENTSTOCKOUTPART = 28;

  private static final int LAYOUT_FRAGMENTSTOCKOUTTYRE = 29;

  private static final int LAYOUT_FRAGMENTVIEWISSUES = 30;

  private static final int LAYOUT_TOOLBARWHITENEW = 31;

  /**
   * Last code in use. A new layout would take 33 and needs matching entries in
   * INTERNAL_LAYOUT_ID_LOOKUP, the switch and InnerLayoutIdLookup, or one of the lookups will miss
   * it.
   */
  private static final int LAYOUT_TOOLBARWITHMENU = 32;

  /**
   * Maps resource id to local code, which lets the switch work on the dense range 1 to 32 instead
   * of raw resource ids. The initial capacity 32 equals the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Each resource id must appear once. If two puts used the same key, the later code would
    // replace the earlier one and one layout would become unreachable through getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_tasks, LAYOUT_ACTIVITYALLTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attachments_view, LAYOUT_ACTIVITYATTACHMENTSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audit_job_details, LAYOUT_ACTIVITYAUDITJOBDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audits_new, LAYOUT_ACTIVITYAUDITSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_details, LAYOUT_ACTIVITYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exo_player, LAYOUT_ACTIVITYEXOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_new, LAYOUT_ACTIVITYHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_screen, LAYOUT_ACTIVITYHOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_tasks, LAYOUT_ACTIVITYOPENTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_details, LAYOUT_ACTIVITYTASKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_management_home, LAYOUT_ACTIVITYTASKMANAGEMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_timeline, LAYOUT_ACTIVITYTASKTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dailog_rejected_remark, LAYOUT_DAILOGREJECTEDREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_amenity, LAYOUT_FRAGMENTADDAMENITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_new_part, LAYOUT_FRAGMENTADDNEWPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_new_tyre, LAYOUT_FRAGMENTADDNEWTYRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_parts, LAYOUT_FRAGMENTADDPARTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_dialog, LAYOUT_FRAGMENTBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jobs_attachment_cost, LAYOUT_FRAGMENTJOBSATTACHMENTCOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_raised_issues, LAYOUT_FRAGMENTRAISEDISSUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reject_remark_bottom_sheet, LAYOUT_FRAGMENTREJECTREMARKBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_in_amenities, LAYOUT_FRAGMENTSTOCKINAMENITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_in_bottom_sheet, LAYOUT_FRAGMENTSTOCKINBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_in_parts, LAYOUT_FRAGMENTSTOCKINPARTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_in_tyres, LAYOUT_FRAGMENTSTOCKINTYRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_out, LAYOUT_FRAGMENTSTOCKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_out_amenities, LAYOUT_FRAGMENTSTOCKOUTAMENITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_out_part, LAYOUT_FRAGMENTSTOCKOUTPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_out_tyre, LAYOUT_FRAGMENTSTOCKOUTTYRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_issues, LAYOUT_FRAGMENTVIEWISSUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_white_new, LAYOUT_TOOLBARWHITENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_with_menu, LAYOUT_TOOLBARWITHMENU);
  }

  /**
   * Returns a new binding for a single-root view inflated from layoutId, or null when layoutId is
   * not in INTERNAL_LAYOUT_ID_LOOKUP. For a known layout the view's tag must equal that layout's
   * "layout/<name>_0" string. A null tag throws RuntimeException, and any other tag throws
   * IllegalArgumentException naming the layout and the tag received. Example:
   * R.layout.fragment_stock_out gives code 26, then case LAYOUT_FRAGMENTSTOCKOUT, and with tag
   * "layout/fragment_stock_out_0" a FragmentStockOutBindingImpl built on component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put yields 0, the SparseIntArray default. That fails the test
    // below and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known. The view is used without a null check, so a
      // null view here throws NullPointerException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every code stored in the lookup is between 1 and 32, each one
      // has a case, and each case either returns or throws, so a positive code never leaves the
      // switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALLTASKS: {
          // equals is called on the string constant, so the comparison works for any tag object. A
          // non-String tag, or a String belonging to another layout, fails and reaches the throw.
          if ("layout/activity_all_tasks_0".equals(tag)) {
            // The binding receives both component and view, and this mapper keeps no reference to
            // the returned object.
            return new ActivityAllTasksBindingImpl(component, view);
          }
          // The message appends the received tag through string concatenation, which uses the
          // tag's toString.
          throw new IllegalArgumentException("The tag for activity_all_tasks is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYATTACHMENTSVIEW: {
          if ("layout/activity_attachments_view_0".equals(tag)) {
            return new ActivityAttachmentsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attachments_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDITJOBDETAILS: {
          if ("layout/activity_audit_job_details_0".equals(tag)) {
            return new ActivityAuditJobDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audit_job_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDITSNEW: {
          if ("layout/activity_audits_new_0".equals(tag)) {
            return new ActivityAuditsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audits_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILS: {
          if ("layout/activity_details_0".equals(tag)) {
            return new ActivityDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXOPLAYER: {
          if ("layout/activity_exo_player_0".equals(tag)) {
            return new ActivityExoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exo_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMENEW: {
          if ("layout/activity_home_new_0".equals(tag)) {
            return new ActivityHomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESCREEN: {
          if ("layout/activity_home_screen_0".equals(tag)) {
            return new ActivityHomeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENTASKS: {
          if ("layout/activity_open_tasks_0".equals(tag)) {
            return new ActivityOpenTasksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_tasks is invalid. Received: " + tag);
        }
        // Example path: R.layout.activity_task_details gives code 10 and lands here. Tag
        // "layout/activity_task_details_0" yields ActivityTaskDetailsBindingImpl. Tag
        // "layout/activity_details_0" is valid for code 5 but throws here, because each case
        // accepts only its own layout's tag.
        case  LAYOUT_ACTIVITYTASKDETAILS: {
          if ("layout/activity_task_details_0".equals(tag)) {
            return new ActivityTaskDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKMANAGEMENTHOME: {
          if ("layout/activity_task_management_home_0".equals(tag)) {
            return new ActivityTaskManagementHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_management_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKTIMELINE: {
          if ("layout/activity_task_timeline_0".equals(tag)) {
            return new ActivityTaskTimelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_timeline is invalid. Received: " + tag);
        }
        // As in every case, the expected tag is "layout/" plus the resource name plus "_0".
        // InnerLayoutIdLookup maps that same string back to R.layout.dailog_rejected_remark.
        case  LAYOUT_DAILOGREJECTEDREMARK: {
          if ("layout/dailog_rejected_remark_0".equals(tag)) {
            return new DailogRejectedRemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dailog_rejected_remark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDAMENITY: {
          if ("layout/fragment_add_amenity_0".equals(tag)) {
            return new FragmentAddAmenityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_amenity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDNEWPART: {
          if ("layout/fragment_add_new_part_0".equals(tag)) {
            return new FragmentAddNewPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_new_part is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDNEWTYRE: {
          if ("layout/fragment_add_new_tyre_0".equals(tag)) {
            return new FragmentAddNewTyreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_new_tyre is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDPARTS: {
          if ("layout/fragment_add_parts_0".equals(tag)) {
            return new FragmentAddPartsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_parts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETDIALOG: {
          if ("layout/fragment_bottom_sheet_dialog_0".equals(tag)) {
            return new FragmentBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOBSATTACHMENTCOST: {
          if ("layout/fragment_jobs_attachment_cost_0".equals(tag)) {
            return new FragmentJobsAttachmentCostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jobs_attachment_cost is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRAISEDISSUES: {
          if ("layout/fragment_raised_issues_0".equals(tag)) {
            return new FragmentRaisedIssuesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_raised_issues is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREJECTREMARKBOTTOMSHEET: {
          if ("layout/fragment_reject_remark_bottom_sheet_0".equals(tag)) {
            return new FragmentRejectRemarkBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reject_remark_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKINAMENITIES: {
          if ("layout/fragment_stock_in_amenities_0".equals(tag)) {
            return new FragmentStockInAmenitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_in_amenities is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKINBOTTOMSHEET: {
          if ("layout/fragment_stock_in_bottom_sheet_0".equals(tag)) {
            return new FragmentStockInBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_in_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKINPARTS: {
          if ("layout/fragment_stock_in_parts_0".equals(tag)) {
            return new FragmentStockInPartsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_in_parts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKINTYRES: {
          if ("layout/fragment_stock_in_tyres_0".equals(tag)) {
            return new FragmentStockInTyresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_in_tyres is invalid. Received: " + tag);
        }
        // Code 26 accepts only "layout/fragment_stock_out_0". The longer tags of the stock-out
        // amenities, part and tyre layouts do not match, because equals compares whole strings,
        // not prefixes.
        case  LAYOUT_FRAGMENTSTOCKOUT: {
          if ("layout/fragment_stock_out_0".equals(tag)) {
            return new FragmentStockOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKOUTAMENITIES: {
          if ("layout/fragment_stock_out_amenities_0".equals(tag)) {
            return new FragmentStockOutAmenitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_out_amenities is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKOUTPART: {
          if ("layout/fragment_stock_out_part_0".equals(tag)) {
            return new FragmentStockOutPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_out_part is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKOUTTYRE: {
          if ("layout/fragment_stock_out_tyre_0".equals(tag)) {
            return new FragmentStockOutTyreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_out_tyre is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWISSUES: {
          if ("layout/fragment_view_issues_0".equals(tag)) {
            return new FragmentViewIssuesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_issues is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARWHITENEW: {
          if ("layout/toolbar_white_new_0".equals(tag)) {
            return new ToolbarWhiteNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_white_new is invalid. Received: " + tag);
        }
        // Last case, code 32. The switch covers every code from LAYOUT_ACTIVITYALLTASKS up to here
        // exactly once.
        case  LAYOUT_TOOLBARWITHMENU: {
          if ("layout/toolbar_with_menu_0".equals(tag)) {
            return new ToolbarWithMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_with_menu is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the lookup, so callers get null rather than an
    // exception for a layout this mapper does not list.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. A null or empty array returns null
   * before any lookup. For a layout in the lookup it reads the tag of views[0] and throws
   * RuntimeException when that tag is null. Otherwise, and for unknown layouts, it returns null,
   * so none of the 32 layouts is built through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. views[0] itself must be non-null, or getTag throws
      // NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a "layout/<name>_0" tag into its R.layout id.
   * Null and unknown tags both give 0, so callers can read 0 as "not found". Example:
   * "layout/toolbar_with_menu_0" gives R.layout.toolbar_with_menu, while
   * "layout/toolbar_with_menu_1" gives 0 because only the _0 suffix is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null gives 0 without loading InnerLayoutIdLookup for a query that cannot
    // match.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys initializes InnerLayoutIdLookup, which fills the map once. Later
    // calls only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is turned into 0 here rather than being unboxed, since
    // unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding property id into its name: 0 gives "_all" and 1 gives "viewModel". Any other
   * id returns null, because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list on each call, holding one new mapper from the data binding library's
   * baseAdapters package. The capacity 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-id table. It is initialized the first time convertBrIdToString reads
   * sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 equals the two entries below. Keys are property ids and values are their names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These ids must stay in step with the property ids the bindings use, or the names returned
      // by convertBrIdToString would point at the wrong property.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId. It is initialized on the first access
   * to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 32 matches the puts below. HashMap resizes past its 0.75 load factor, so it may
     * still grow once while these 32 entries go in, without changing lookup results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Every key must be the exact tag that getDataBinder checks for the same layout, so a tag
      // found here leads to a binding there. The values are the same resource ids put into
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_all_tasks_0", R.layout.activity_all_tasks);
      sKeys.put("layout/activity_attachments_view_0", R.layout.activity_attachments_view);
      sKeys.put("layout/activity_audit_job_details_0", R.layout.activity_audit_job_details);
      sKeys.put("layout/activity_audits_new_0", R.layout.activity_audits_new);
      sKeys.put("layout/activity_details_0", R.layout.activity_details);
      sKeys.put("layout/activity_exo_player_0", R.layout.activity_exo_player);
      sKeys.put("layout/activity_home_new_0", R.layout.activity_home_new);
      sKeys.put("layout/activity_home_screen_0", R.layout.activity_home_screen);
      sKeys.put("layout/activity_open_tasks_0", R.layout.activity_open_tasks);
      sKeys.put("layout/activity_task_details_0", R.layout.activity_task_details);
      sKeys.put("layout/activity_task_management_home_0", R.layout.activity_task_management_home);
      sKeys.put("layout/activity_task_timeline_0", R.layout.activity_task_timeline);
      sKeys.put("layout/dailog_rejected_remark_0", R.layout.dailog_rejected_remark);
      sKeys.put("layout/fragment_add_amenity_0", R.layout.fragment_add_amenity);
      sKeys.put("layout/fragment_add_new_part_0", R.layout.fragment_add_new_part);
      sKeys.put("layout/fragment_add_new_tyre_0", R.layout.fragment_add_new_tyre);
      sKeys.put("layout/fragment_add_parts_0", R.layout.fragment_add_parts);
      sKeys.put("layout/fragment_bottom_sheet_dialog_0", R.layout.fragment_bottom_sheet_dialog);
      sKeys.put("layout/fragment_jobs_attachment_cost_0", R.layout.fragment_jobs_attachment_cost);
      sKeys.put("layout/fragment_raised_issues_0", R.layout.fragment_raised_issues);
      sKeys.put("layout/fragment_reject_remark_bottom_sheet_0", R.layout.fragment_reject_remark_bottom_sheet);
      sKeys.put("layout/fragment_stock_in_amenities_0", R.layout.fragment_stock_in_amenities);
      sKeys.put("layout/fragment_stock_in_bottom_sheet_0", R.layout.fragment_stock_in_bottom_sheet);
      sKeys.put("layout/fragment_stock_in_parts_0", R.layout.fragment_stock_in_parts);
      sKeys.put("layout/fragment_stock_in_tyres_0", R.layout.fragment_stock_in_tyres);
      sKeys.put("layout/fragment_stock_out_0", R.layout.fragment_stock_out);
      sKeys.put("layout/fragment_stock_out_amenities_0", R.layout.fragment_stock_out_amenities);
      sKeys.put("layout/fragment_stock_out_part_0", R.layout.fragment_stock_out_part);
      sKeys.put("layout/fragment_stock_out_tyre_0", R.layout.fragment_stock_out_tyre);
      sKeys.put("layout/fragment_view_issues_0", R.layout.fragment_view_issues);
      sKeys.put("layout/toolbar_white_new_0", R.layout.toolbar_white_new);
      // Last of 32 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. A layout added there
      // without a key here would still bind, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/toolbar_with_menu_0", R.layout.toolbar_with_menu);
    }
  }
}
