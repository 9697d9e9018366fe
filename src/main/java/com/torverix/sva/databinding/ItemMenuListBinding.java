/*
 * Binds the item_menu_list layout, a RelativeLayout root with an ImageView menuImg and a TextView
 * menuName. Each inflate method ends in bind, which looks up menu_img and then menu_name and
 * builds the binding only if both exist; otherwise it throws NullPointerException naming the
 * missing id.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class ItemMenuListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuImg;

  @NonNull
  public final TextView menuName;

  private ItemMenuListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menuImg,
      @NonNull TextView menuName) {
    this.rootView = rootView;
    this.menuImg = menuImg;
    this.menuName = menuName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root keeps layout params from a non-null parent.
    // The root is attached separately and only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuListBinding bind(@NonNull View rootView) {
    // On a missing child view, id is left holding its resource id.
    int id;
    missingId: {
      id = R.id.menu_img;
      ImageView menuImg = ViewBindings.findChildViewById(rootView, id);
      if (menuImg == null) {
        break missingId;
      }

      id = R.id.menu_name;
      TextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      // Casting to RelativeLayout means a layout whose root is another type throws
      // ClassCastException here.
      return new ItemMenuListBinding((RelativeLayout) rootView, menuImg, menuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
