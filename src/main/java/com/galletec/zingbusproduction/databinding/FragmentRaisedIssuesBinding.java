/*
 * Holds typed references to the views of the fragment_raised_issues layout, plus a bindable slot
 * for a RaisedIssuesVM. Static entry points either inflate that layout or attach to a view that
 * already exists. Each overload without a component forwards DataBindingUtil.getDefaultComponent()
 * to its deprecated twin, which calls ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_raised_issues. Views arrive once through the constructor and stay in final
 * fields. The view model is written only by the abstract setViewModel that a subclass supplies,
 * and is read back through getViewModel.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.maintenance.raisedIssues.RaisedIssuesVM;

/**
 * Abstract because setViewModel and the rebinding steps come from a subclass; callers get an
 * instance only through inflate or bind.
 */
public abstract class FragmentRaisedIssuesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ConstraintLayout clNodataFound;

  @NonNull
  public final AutoCompleteTextView etSearchText;

  @NonNull
  public final AppCompatImageView imgNoData;

  @NonNull
  public final RecyclerView rvIssues;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Protected so the subclass setter can write it; getViewModel returns null until a setViewModel
   * call has stored a value.
   */
  @Bindable
  protected RaisedIssuesVM mViewModel;

  /**
   * The subclass passes its found views in this exact parameter order, so reordering parameters
   * here means reordering that call too; the NonNull fields rely on every view being present in
   * the layout.
   */
  protected FragmentRaisedIssuesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, ConstraintLayout clNodataFound, AutoCompleteTextView etSearchText,
      AppCompatImageView imgNoData, RecyclerView rvIssues, ConstraintLayout searchLayout,
      Toolbar toolbar, AppCompatTextView tvDate, TextView txtToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.clNodataFound = clNodataFound;
    this.etSearchText = etSearchText;
    this.imgNoData = imgNoData;
    this.rvIssues = rvIssues;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  public abstract void setViewModel(@Nullable RaisedIssuesVM viewModel);

  @Nullable
  public RaisedIssuesVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRaisedIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout params and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRaisedIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRaisedIssuesBinding>inflateInternal(inflater, R.layout.fragment_raised_issues, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRaisedIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is not
    // attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRaisedIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRaisedIssuesBinding>inflateInternal(inflater, R.layout.fragment_raised_issues, null, false, component);
  }

  public static FragmentRaisedIssuesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRaisedIssuesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from fragment_raised_issues; the
    // cast holds only for views of that layout.
    return (FragmentRaisedIssuesBinding)bind(component, view, R.layout.fragment_raised_issues);
  }
}
