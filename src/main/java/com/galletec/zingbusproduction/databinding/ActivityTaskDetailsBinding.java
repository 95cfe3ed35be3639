/*
 * Gives typed, non-null references to the views of the activity_task_details layout, so screen
 * code can reach the cards, text views, comment field, progress bar and mandatory-field list
 * without looking each one up by id. A caller gets an instance in one of two ways: an inflate
 * overload inflates the layout, or bind wraps a root that was already inflated. Both routes end in
 * ViewDataBinding, which builds the concrete subclass, and that subclass passes every view into
 * the constructor. Each view field is final and set once there, so it stays the same for the life
 * of the binding.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.R;

/**
 * Only a subclass can create this type, because the constructor is protected; the subclass finds
 * each view and passes it in.
 */
public abstract class ActivityTaskDetailsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final CardView cvSummary;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llEta;

  @NonNull
  public final LinearLayout llOpeningComment;

  @NonNull
  public final ProgressBar progressBarProgress;

  @NonNull
  public final RecyclerView rvMandatoryFields;

  @NonNull
  public final TextView textViewPercentage;

  @NonNull
  public final TextView tvAddMedia;

  @NonNull
  public final TextView tvClosed;

  @NonNull
  public final TextView tvJobEta;

  @NonNull
  public final TextView tvJobEtaLabel;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final TextView tvOpeningComment;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRejected;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTimeline;

  @NonNull
  public final TextView tvTskCategoryName;

  @NonNull
  public final View viewDividerOne;

  @NonNull
  public final View viewDividerSecond;

  /**
   * Stores the views a subclass hands over, one field per parameter of the same name.
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observers for
   * observable fields.
   */
  protected ActivityTaskDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, CardView cvDetails, CardView cvSummary, EditText etComment,
      ImageView ivPreview, LinearLayout llEta, LinearLayout llOpeningComment,
      ProgressBar progressBarProgress, RecyclerView rvMandatoryFields, TextView textViewPercentage,
      TextView tvAddMedia, TextView tvClosed, TextView tvJobEta, TextView tvJobEtaLabel,
      TextView tvLabelOne, TextView tvOpeningComment, TextView tvProgress, TextView tvRejected,
      TextView tvTaskDesc, TextView tvTimeline, TextView tvTskCategoryName, View viewDividerOne,
      View viewDividerSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.cvDetails = cvDetails;
    this.cvSummary = cvSummary;
    this.etComment = etComment;
    this.ivPreview = ivPreview;
    this.llEta = llEta;
    this.llOpeningComment = llOpeningComment;
    this.progressBarProgress = progressBarProgress;
    this.rvMandatoryFields = rvMandatoryFields;
    this.textViewPercentage = textViewPercentage;
    this.tvAddMedia = tvAddMedia;
    this.tvClosed = tvClosed;
    this.tvJobEta = tvJobEta;
    this.tvJobEtaLabel = tvJobEtaLabel;
    this.tvLabelOne = tvLabelOne;
    this.tvOpeningComment = tvOpeningComment;
    this.tvProgress = tvProgress;
    this.tvRejected = tvRejected;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTimeline = tvTimeline;
    this.tvTskCategoryName = tvTskCategoryName;
    this.viewDividerOne = viewDividerOne;
    this.viewDividerSecond = viewDividerSecond;
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot set to false, the layout root takes no layout parameters
    // from a parent. Use the four-argument form when a container is available.
    return ViewDataBinding.<ActivityTaskDetailsBinding>inflateInternal(inflater, R.layout.activity_task_details, null, false, component);
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskDetailsBinding>inflateInternal(inflater, R.layout.activity_task_details, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from activity_task_details, using the default
   * component.
   */
  public static ActivityTaskDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_task_details, so pass that root rather
    // than a child view.
    return (ActivityTaskDetailsBinding)bind(component, view, R.layout.activity_task_details);
  }
}
