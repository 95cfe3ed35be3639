/*
 * Gives typed, non-null references to three views of the activity_task_timeline layout: a summary
 * card, a label, and the RecyclerView that shows the timeline. An instance comes from an inflate
 * overload, which inflates the layout, or from bind, which wraps a root that was already inflated.
 * Either route goes through ViewDataBinding, which builds the concrete subclass that fills the
 * fields.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.R;

public abstract class ActivityTaskTimelineBinding extends ViewDataBinding {

  @NonNull
  public final CardView cvSummary;

  @NonNull
  public final RecyclerView rvTimeline;

  @NonNull
  public final TextView tvLabelOne;

  /**
   * Only a subclass can call this. Each view goes into its same-named field once, and
   * _localFieldCount sizes the observer table in ViewDataBinding.
   */
  protected ActivityTaskTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvSummary, RecyclerView rvTimeline, TextView tvLabelOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSummary = cvSummary;
    this.rvTimeline = rvTimeline;
    this.tvLabelOne = tvLabelOne;
  }

  @NonNull
  public static ActivityTaskTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskTimelineBinding>inflateInternal(inflater, R.layout.activity_task_timeline, null, false, component);
  }

  @NonNull
  public static ActivityTaskTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskTimelineBinding>inflateInternal(inflater, R.layout.activity_task_timeline, root, attachToRoot, component);
  }

  /**
   * Wraps an existing root inflated from activity_task_timeline. The cast further down assumes
   * that layout.
   */
  public static ActivityTaskTimelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskTimelineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTaskTimelineBinding)bind(component, view, R.layout.activity_task_timeline);
  }
}
