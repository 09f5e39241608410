/*
 * Abstract data-binding class for the list_item_video layout, holding five views (play and preview
 * images, a relative container, an ad frame and a name label) as final fields. The overloads
 * without a component parameter look up DataBindingUtil's default component first. The overloads
 * that take a component call ViewDataBinding.inflateInternal or bind with
 * R.layout.list_item_video, so both paths produce a binding for the same layout.
 */
package com.rendalin.xkkfdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rendalin.xkkfdj.R;

public abstract class ListItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final FrameLayout rlAd;

  @NonNull
  public final TextView videoName;

  /**
   * The view references come from the caller and are stored as they are; the base constructor
   * receives the component, root and field count before any field is set.
   */
  protected ListItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPlay, ImageView ivImg, RelativeLayout layoutVideo, FrameLayout rlAd,
      TextView videoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPlay = imgPlay;
    this.ivImg = ivImg;
    this.layoutVideo = layoutVideo;
    this.rlAd = rlAd;
    this.videoName = videoName;
  }

  @NonNull
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attachment to root happens only when attachToRoot is true; otherwise root, if given, just
    // informs the inflated view's layout parameters.
    return ViewDataBinding.<ListItemVideoBinding>inflateInternal(inflater, R.layout.list_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated layout gets no parent layout parameters and is returned
    // unattached.
    return ViewDataBinding.<ListItemVideoBinding>inflateInternal(inflater, R.layout.list_item_video, null, false, component);
  }

  public static ListItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated list_item_video layout, since the layout id passed
    // here decides which binding the helper builds.
    return (ListItemVideoBinding)bind(component, view, R.layout.list_item_video);
  }
}
