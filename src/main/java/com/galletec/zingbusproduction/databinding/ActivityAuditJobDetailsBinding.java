package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galletec.zingbusproduction.R;

/**
 * Exposes every view in activity_audit_job_details that has an id. Implementations supply the
 * instances, and the root is reached through getRoot.
 */
public abstract class ActivityAuditJobDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final CardView cvSummary;

  @NonNull
  public final EditText etComments;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPreview;

  /**
   * openingComment and tvOpeningComment are two distinct TextViews, so updates must target the
   * intended one.
   */
  @NonNull
  public final TextView openingComment;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvAddMedia;

  @NonNull
  public final TextView tvAuditComment;

  @NonNull
  public final TextView tvAuditName;

  @NonNull
  public final TextView tvAuditNameLabel;

  /**
   * tvBusNumber is an editable EditText despite its prefix, so the user can change its text.
   */
  @NonNull
  public final EditText tvBusNumber;

  /**
   * The field name keeps the doubled "d" from the view id, and renaming it means renaming the id
   * as well.
   */
  @NonNull
  public final TextView tvClosedd;

  @NonNull
  public final TextView tvJobEta;

  @NonNull
  public final TextView tvJobEtaLabel;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final TextView tvOpeningComment;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRejected;

  @NonNull
  public final TextView tvTimeline;

  /**
   * Arguments must come in exactly this order, because implementations pass views positionally.
   * There are 22 views here, and swapping two of the same type would compile yet bind the wrong
   * widget.
   */
  protected ActivityAuditJobDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMain, CardView cvDetails, CardView cvSummary,
      EditText etComments, ImageView ivMenu, ImageView ivPreview, TextView openingComment,
      ProgressBar pbProgress, TextView tvAddMedia, TextView tvAuditComment, TextView tvAuditName,
      TextView tvAuditNameLabel, EditText tvBusNumber, TextView tvClosedd, TextView tvJobEta,
      TextView tvJobEtaLabel, TextView tvLabelOne, TextView tvOpeningComment, TextView tvPercentage,
      TextView tvProgress, TextView tvRejected, TextView tvTimeline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.cvDetails = cvDetails;
    this.cvSummary = cvSummary;
    this.etComments = etComments;
    this.ivMenu = ivMenu;
    this.ivPreview = ivPreview;
    this.openingComment = openingComment;
    this.pbProgress = pbProgress;
    this.tvAddMedia = tvAddMedia;
    this.tvAuditComment = tvAuditComment;
    this.tvAuditName = tvAuditName;
    this.tvAuditNameLabel = tvAuditNameLabel;
    this.tvBusNumber = tvBusNumber;
    this.tvClosedd = tvClosedd;
    this.tvJobEta = tvJobEta;
    this.tvJobEtaLabel = tvJobEtaLabel;
    this.tvLabelOne = tvLabelOne;
    this.tvOpeningComment = tvOpeningComment;
    this.tvPercentage = tvPercentage;
    this.tvProgress = tvProgress;
    this.tvRejected = tvRejected;
    this.tvTimeline = tvTimeline;
  }

  /**
   * Delegates to the four-argument form using the app-wide default binding component.
   */
  @NonNull
  public static ActivityAuditJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing override warnings inside the Binding
   * classes if the child variable also contains the same name. This cannot be null
   * and it must be an instance of DataBindingComponent.
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   *   DataBindingComponent)} instead, passing the appropriate {@link DataBindingComponent} subclass
   *   from the DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityAuditJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityAuditJobDetailsBinding>inflateInternal(inflater, R.layout.activity_audit_job_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params on the layout's root element are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityAuditJobDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing override warnings inside the Binding
   * classes if the child variable also contains the same name. This cannot be null
   * and it must be an instance of DataBindingComponent.
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, DataBindingComponent)}
   *   instead, passing the appropriate {@link DataBindingComponent} subclass from the
   *   DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityAuditJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the result is detached and must be added by the
    // caller.
    return ViewDataBinding.<ActivityAuditJobDetailsBinding>inflateInternal(inflater, R.layout.activity_audit_job_details, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_audit_job_details layout, or binding fails.
   */
  public static ActivityAuditJobDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing override warnings inside the Binding
   * classes if the child variable also contains the same name. This cannot be null
   * and it must be an instance of DataBindingComponent.
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   *   instead, passing the appropriate {@link DataBindingComponent} subclass from the
   *   DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static ActivityAuditJobDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id selects this binding's generated implementation.
    return (ActivityAuditJobDetailsBinding)bind(component, view, R.layout.activity_audit_job_details);
  }
}
