/*
 * Declares typed view references for the issue-list layout, one bindable view-model slot, and the
 * static inflate and bind entry points that turn R.layout.fragment_view_issues into the concrete
 * binding. The views are fixed once by the constructor, while the view model arrives later through
 * the abstract setViewModel. getViewModel reads the mViewModel field as it stands. The overloads
 * without a component use the library's default component and feed into the deprecated ones.
 */
package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.maintenance.viewIssues.ViewIssuesVM;

public abstract class FragmentViewIssuesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnCreateJob;

  @NonNull
  public final AppCompatButton btnReject;

  @NonNull
  public final ConstraintLayout clNodataFound;

  @NonNull
  public final AppCompatImageView imgNoData;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToolbarTitle;

  @NonNull
  public final RecyclerView viewIssuesRecycler;

  /**
   * Marked Bindable for the data binding library and protected so the concrete class can write it;
   * it stays null until something assigns it.
   */
  @Bindable
  protected ViewIssuesVM mViewModel;

  /**
   * The view model is not a constructor argument, so a new binding has none until setViewModel is
   * called.
   */
  protected FragmentViewIssuesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, AppCompatButton btnCreateJob, AppCompatButton btnReject,
      ConstraintLayout clNodataFound, AppCompatImageView imgNoData, Toolbar toolbar,
      TextView txtToolbarTitle, RecyclerView viewIssuesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCreateJob = btnCreateJob;
    this.btnReject = btnReject;
    this.clNodataFound = clNodataFound;
    this.imgNoData = imgNoData;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
    this.viewIssuesRecycler = viewIssuesRecycler;
  }

  /**
   * The concrete binding supplies the body; the annotation allows null, which clears the view
   * model.
   */
  public abstract void setViewModel(@Nullable ViewIssuesVM viewModel);

  @Nullable
  public ViewIssuesVM getViewModel() {
    // Returns the field directly, so the result is null whenever no view model has been assigned.
    return mViewModel;
  }

  @NonNull
  public static FragmentViewIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentViewIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated by its annotation. attachToRoot true adds the view to root; false only takes
    // layout parameters from root.
    return ViewDataBinding.<FragmentViewIssuesBinding>inflateInternal(inflater, R.layout.fragment_view_issues, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentViewIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, for callers that add the view themselves.
    return ViewDataBinding.<FragmentViewIssuesBinding>inflateInternal(inflater, R.layout.fragment_view_issues, null, false, component);
  }

  public static FragmentViewIssuesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewIssuesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_view_issues; that layout id
    // picks the binding class to build.
    return (FragmentViewIssuesBinding)bind(component, view, R.layout.fragment_view_issues);
  }
}
