package com.rendalin.xkkfdj.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_web layout. The view fields are set once in the constructor and are
 * non-null.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final TextView icBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  /**
   * Views in field order: back, title, then the WebView.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView icBack, TextView tvTitle, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icBack = icBack;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }
}
