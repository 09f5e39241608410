/*
 * Abstract view binding for the about screen that holds one final reference per view, filled by a
 * subclass that looks each one up. The generated Impl passes the views in constructor order, and
 * the superclass receives the component, the root and the local field count.
 */
package com.rendalin.xkkfdj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_about layout. The view fields are set once in the constructor and are
 * non-null.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llGetPersoninfo;

  @NonNull
  public final LinearLayout llProblem;

  @NonNull
  public final LinearLayout llRecomment;

  @NonNull
  public final LinearLayout llSdk;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llYs;

  @NonNull
  public final FrameLayout rlAd;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvICP;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameters are assigned by position, and seven of them share the LinearLayout type, so a
   * caller that swaps two of them still compiles but binds the wrong rows.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivBack, LinearLayout llContact, LinearLayout llGetPersoninfo, LinearLayout llProblem, LinearLayout llRecomment, LinearLayout llSdk, LinearLayout llUser, LinearLayout llYs, FrameLayout rlAd, TextView tvEmail, TextView tvICP, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llContact = llContact;
    this.llGetPersoninfo = llGetPersoninfo;
    this.llProblem = llProblem;
    this.llRecomment = llRecomment;
    this.llSdk = llSdk;
    this.llUser = llUser;
    this.llYs = llYs;
    this.rlAd = rlAd;
    this.tvEmail = tvEmail;
    this.tvICP = tvICP;
    this.tvVersion = tvVersion;
  }
}
