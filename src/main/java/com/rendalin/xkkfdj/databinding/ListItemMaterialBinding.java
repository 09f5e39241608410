/*
 * Data-binding holder for the list_item_material layout, exposing three of its views as final
 * fields. Each convenience inflate or bind call fills in DataBindingUtil's default component and
 * hands off to the overload that takes one. That overload calls ViewDataBinding's shared inflate
 * or bind helpers with the layout id.
 */
package com.rendalin.xkkfdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rendalin.xkkfdj.R;

public abstract class ListItemMaterialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMaterial;

  @NonNull
  public final ImageView imgMaterialNo;

  @NonNull
  public final LinearLayout layoutMaterialSel;

  /**
   * Each view reference is assigned exactly once, after super has stored the binding component,
   * root view and local field count.
   */
  protected ListItemMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMaterial, ImageView imgMaterialNo, LinearLayout layoutMaterialSel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMaterial = imgMaterial;
    this.imgMaterialNo = imgMaterialNo;
    this.layoutMaterialSel = layoutMaterialSel;
  }

  @NonNull
  public static ListItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout parameters, and the new view is attached to it only when
    // attachToRoot is true.
    return ViewDataBinding.<ListItemMaterialBinding>inflateInternal(inflater, R.layout.list_item_material, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view stays detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ListItemMaterialBinding>inflateInternal(inflater, R.layout.list_item_material, null, false, component);
  }

  public static ListItemMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper's result is cast because ViewDataBinding.bind returns the base binding type, not
    // this layout's class.
    return (ListItemMaterialBinding)bind(component, view, R.layout.list_item_material);
  }
}
