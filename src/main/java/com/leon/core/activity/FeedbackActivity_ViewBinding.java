/*
 * Wires a FeedbackActivity to its views. The constructor looks up the three fields and the two
 * clickable views in a source view, throwing if any required id is missing. It also sets
 * debouncing click listeners that call backClick and feedbackSubmit. unbind reverses this by
 * nulling the activity's fields and the listeners, and it may be called only once.
 */
package com.leon.core.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendalin.xkkfdj.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f0a0179;

  private View view7f0a00ae;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view7f0a0179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn_tv, "method 'feedbackSubmit'");
    view7f0a00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.content_et = null;
    target.email_et = null;

    // The two clickable views are kept in fields only so their listeners can be removed here.
    view7f0a0179.setOnClickListener(null);
    view7f0a0179 = null;
    view7f0a00ae.setOnClickListener(null);
    view7f0a00ae = null;
  }
}
