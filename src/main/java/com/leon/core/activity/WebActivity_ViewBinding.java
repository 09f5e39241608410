/*
 * Binds WebActivity's title, web view and back click in Butter Knife style. The constructor looks
 * up each required view in the source tree and stores it in a field of the target. It keeps the
 * clicked view so that unbind() can detach its listener. The one-argument constructor binds
 * against the activity's decor view.
 */
package com.leon.core.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendalin.xkkfdj.R;

/**
 * Wires WebActivity's title, web view and back click. unbind() reverses every assignment made
 * here.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept only so that unbind() can clear the click listener set on it.
   */
  private View view7f0a0098;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title_tv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // A required lookup fails at bind time when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'backClick'");
    view7f0a0098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.webView = null;

    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
  }
}
