/*
 * Binds the item_list_free layout, a RelativeLayout root with three TextViews (freeDataTxt,
 * freeDeleteTxt, freeNameTxt) and two ImageViews (freeImageView, freePlayImg). The inflate
 * overloads inflate the layout and delegate to bind. bind searches the five ids in a fixed
 * sequence and returns a binding only when every child is present. On the first absent child it
 * stops and throws NullPointerException with that id's resource name, so the fields of any
 * returned binding are all non-null.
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

public final class ItemListFreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView freeDataTxt;

  @NonNull
  public final TextView freeDeleteTxt;

  @NonNull
  public final ImageView freeImageView;

  @NonNull
  public final TextView freeNameTxt;

  @NonNull
  public final ImageView freePlayImg;

  private ItemListFreeBinding(@NonNull RelativeLayout rootView, @NonNull TextView freeDataTxt,
      @NonNull TextView freeDeleteTxt, @NonNull ImageView freeImageView,
      @NonNull TextView freeNameTxt, @NonNull ImageView freePlayImg) {
    this.rootView = rootView;
    this.freeDataTxt = freeDataTxt;
    this.freeDeleteTxt = freeDeleteTxt;
    this.freeImageView = freeImageView;
    this.freeNameTxt = freeNameTxt;
    this.freePlayImg = freePlayImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params without attaching;
    // attachment happens afterwards only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_list_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFreeBinding bind(@NonNull View rootView) {
    // On a missing child view, id is left holding its resource id.
    int id;
    missingId: {
      id = R.id.free_data_txt;
      TextView freeDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (freeDataTxt == null) {
        break missingId;
      }

      id = R.id.free_delete_txt;
      TextView freeDeleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (freeDeleteTxt == null) {
        break missingId;
      }

      id = R.id.free_imageView;
      ImageView freeImageView = ViewBindings.findChildViewById(rootView, id);
      if (freeImageView == null) {
        break missingId;
      }

      id = R.id.free_name_txt;
      TextView freeNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (freeNameTxt == null) {
        break missingId;
      }

      id = R.id.free_play_img;
      ImageView freePlayImg = ViewBindings.findChildViewById(rootView, id);
      if (freePlayImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException here.
      return new ItemListFreeBinding((RelativeLayout) rootView, freeDataTxt, freeDeleteTxt,
          freeImageView, freeNameTxt, freePlayImg);
    }
    // For example, if free_data_txt and free_delete_txt are found but free_imageView is not, id
    // holds R.id.free_imageView and the exception text ends with its resource name; free_name_txt
    // and free_play_img are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
