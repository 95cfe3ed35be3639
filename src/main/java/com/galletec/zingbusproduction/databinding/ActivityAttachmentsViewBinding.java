package com.galletec.zingbusproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galletec.zingbusproduction.R;

/**
 * Exposes every view in activity_attachments_view that has an id. Implementations supply the
 * instances, and the root is reached through getRoot.
 */
public abstract class ActivityAttachmentsViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final SeekBar sbPlayer;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvChooseAudios;

  @NonNull
  public final TextView tvChooseImages;

  @NonNull
  public final TextView tvChooseVideos;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final VideoView vvVideo;

  /**
   * Arguments must come in exactly this order, because implementations pass views positionally.
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected ActivityAttachmentsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout header, ImageView ivImage, ImageView ivPlayPause,
      LinearLayout llAudio, SeekBar sbPlayer, TextView tvBack, TextView tvChooseAudios,
      TextView tvChooseImages, TextView tvChooseVideos, TextView tvClose, TextView tvCurrentTime,
      TextView tvNext, TextView tvTotalDuration, VideoView vvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivImage = ivImage;
    this.ivPlayPause = ivPlayPause;
    this.llAudio = llAudio;
    this.sbPlayer = sbPlayer;
    this.tvBack = tvBack;
    this.tvChooseAudios = tvChooseAudios;
    this.tvChooseImages = tvChooseImages;
    this.tvChooseVideos = tvChooseVideos;
    this.tvClose = tvClose;
    this.tvCurrentTime = tvCurrentTime;
    this.tvNext = tvNext;
    this.tvTotalDuration = tvTotalDuration;
    this.vvVideo = vvVideo;
  }

  /**
   * Delegates to the four-argument form using the app-wide default binding component.
   */
  @NonNull
  public static ActivityAttachmentsViewBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAttachmentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityAttachmentsViewBinding>inflateInternal(inflater, R.layout.activity_attachments_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params on the layout's root element are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityAttachmentsViewBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityAttachmentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the result is detached and must be added by the
    // caller.
    return ViewDataBinding.<ActivityAttachmentsViewBinding>inflateInternal(inflater, R.layout.activity_attachments_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_attachments_view layout, or binding fails.
   */
  public static ActivityAttachmentsViewBinding bind(@NonNull View view) {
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
  public static ActivityAttachmentsViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id selects this binding's generated implementation.
    return (ActivityAttachmentsViewBinding)bind(component, view, R.layout.activity_attachments_view);
  }
}
