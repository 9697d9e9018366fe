/*
 * Binds the item_remote_custom layout, a RelativeLayout root with TextViews freeDataTxt and
 * freeNameTxt and ImageViews freeImageView and freePlayImg. The inflate overloads create the root
 * and pass it to bind, which looks the four children up by id. A binding is returned only when all
 * four are found; at the first missing one the search stops and a NullPointerException reports
 * that id's resource name. The ids are four of those item_list_free uses, without the delete text.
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

public final class ItemRemoteCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView freeDataTxt;

  @NonNull
  public final ImageView freeImageView;

  @NonNull
  public final TextView freeNameTxt;

  @NonNull
  public final ImageView freePlayImg;

  private ItemRemoteCustomBinding(@NonNull RelativeLayout rootView, @NonNull TextView freeDataTxt,
      @NonNull ImageView freeImageView, @NonNull TextView freeNameTxt,
      @NonNull ImageView freePlayImg) {
    this.rootView = rootView;
    this.freeDataTxt = freeDataTxt;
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
  public static ItemRemoteCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoteCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflating with false, so the root gets parent's
    // layout params either way, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_remote_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteCustomBinding bind(@NonNull View rootView) {
    // On a missing child view, id is left holding its resource id.
    int id;
    missingId: {
      id = R.id.free_data_txt;
      TextView freeDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (freeDataTxt == null) {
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

      return new ItemRemoteCustomBinding((RelativeLayout) rootView, freeDataTxt, freeImageView,
          freeNameTxt, freePlayImg);
    }
    // For example, with free_data_txt found and free_imageView missing, id holds
    // R.id.free_imageView, so the message names it, and free_name_txt and free_play_img are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
