/*
 * Binds the item_custom_list layout, a RelativeLayout root with two ImageViews (customItemBtn,
 * deleteImg), a TextView customItemName and a PlayStateView. The inflate overloads funnel into
 * bind, which resolves the four children by id one after another and constructs the binding only
 * if none is missing. A missing child ends the labelled block, and bind throws
 * NullPointerException carrying that id's resource name. For example, when only the first two
 * lookups succeed, the message names delete_img.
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
import com.torverix.zemalia.activity.custom.views.PlayStateView;

public final class ItemCustomListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customItemBtn;

  @NonNull
  public final TextView customItemName;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final PlayStateView playStateView;

  private ItemCustomListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView customItemBtn,
      @NonNull TextView customItemName, @NonNull ImageView deleteImg,
      @NonNull PlayStateView playStateView) {
    this.rootView = rootView;
    this.customItemBtn = customItemBtn;
    this.customItemName = customItemName;
    this.deleteImg = deleteImg;
    this.playStateView = playStateView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the parent's layout params on the
    // root while leaving attachment to the caller's flag; with attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomListBinding bind(@NonNull View rootView) {
    // On a missing child view, id is left holding its resource id.
    int id;
    missingId: {
      id = R.id.custom_item_btn;
      ImageView customItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (customItemBtn == null) {
        break missingId;
      }

      id = R.id.custom_item_name;
      TextView customItemName = ViewBindings.findChildViewById(rootView, id);
      if (customItemName == null) {
        break missingId;
      }

      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.play_state_view;
      // The type is checked at this assignment, so a view of another class under play_state_view
      // throws ClassCastException rather than reaching the null check.
      PlayStateView playStateView = ViewBindings.findChildViewById(rootView, id);
      if (playStateView == null) {
        break missingId;
      }

      return new ItemCustomListBinding((RelativeLayout) rootView, customItemBtn, customItemName,
          deleteImg, playStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
