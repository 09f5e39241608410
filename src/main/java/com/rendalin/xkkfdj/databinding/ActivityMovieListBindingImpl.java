/*
 * Binding for the video list screen that looks up its back text and recycler by id at
 * construction; it has nothing to bind later.
 */
package com.rendalin.xkkfdj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rendalin.xkkfdj.R;

/**
 * Binds the views of the plain activity_movie_list layout by id; the layout has no variables.
 */
public class ActivityMovieListBindingImpl extends ActivityMovieListBinding {

  public ActivityMovieListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No observed fields; the back view comes first, then the recycler, matching the parent
    // constructor.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.iv_back),
        root.findViewById(R.id.video_recycler));
    // Lets the library find this binding again from the root view.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
