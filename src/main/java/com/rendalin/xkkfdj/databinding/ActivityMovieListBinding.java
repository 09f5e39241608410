package com.rendalin.xkkfdj.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the activity_movie_list layout. The view fields are set once in the constructor and are
 * non-null.
 */
public abstract class ActivityMovieListBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final RecyclerView videoRecycler;

  /**
   * Views in field order: the back view, then the video list.
   */
  protected ActivityMovieListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivBack, RecyclerView videoRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.videoRecycler = videoRecycler;
  }
}
