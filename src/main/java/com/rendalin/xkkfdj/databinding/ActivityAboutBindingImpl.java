/*
 * Concrete binding for the about screen: it finds each view by id once, at construction, and does
 * nothing on later binding passes.
 */
package com.rendalin.xkkfdj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rendalin.xkkfdj.R;

/**
 * Binds the views of the plain activity_about layout by id; the layout has no variables.
 */
public class ActivityAboutBindingImpl extends ActivityAboutBinding {

  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero local fields, as nothing is observed; the lookups follow the parent constructor's
    // parameter order, which the compiler cannot check among the same-typed rows.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.iv_back),
        root.findViewById(R.id.ll_contact),
        root.findViewById(R.id.ll_get_personinfo),
        root.findViewById(R.id.ll_problem),
        root.findViewById(R.id.ll_recomment),
        root.findViewById(R.id.ll_sdk),
        root.findViewById(R.id.ll_user),
        root.findViewById(R.id.ll_ys),
        root.findViewById(R.id.rl_ad),
        root.findViewById(R.id.tv_email),
        root.findViewById(R.id.tv_ICP),
        root.findViewById(R.id.tv_version));
    // Tags the root with this binding so the data binding library can later return it for that
    // view.
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  /**
   * Returns false for every id, because the layout declares no variable to accept.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
