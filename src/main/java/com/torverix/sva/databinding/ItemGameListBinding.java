/*
 * Binds the item_game_list layout, whose LinearLayout root is also exposed as gameLayout, next to
 * an ImageView modeImg and two TextViews, modeText and modeText2. The inflate methods produce the
 * root and pass it to bind. bind takes gameLayout from the root itself, then looks up mode_img,
 * mode_text and mode_text_2 in order. It throws naming the first one missing.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class ItemGameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final ImageView modeImg;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final TextView modeText2;

  private ItemGameListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gameLayout,
      @NonNull ImageView modeImg, @NonNull TextView modeText, @NonNull TextView modeText2) {
    this.rootView = rootView;
    this.gameLayout = gameLayout;
    this.modeImg = modeImg;
    this.modeText = modeText;
    this.modeText2 = modeText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand afterwards; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListBinding bind(@NonNull View rootView) {
    // On a missing child view, id is left holding its resource id.
    int id;
    missingId: {
      // gameLayout is the root cast, not a child lookup, so it is the same object getRoot returns;
      // a root that is not a LinearLayout throws ClassCastException here before any id is checked.
      LinearLayout gameLayout = (LinearLayout) rootView;

      id = R.id.mode_img;
      ImageView modeImg = ViewBindings.findChildViewById(rootView, id);
      if (modeImg == null) {
        break missingId;
      }

      id = R.id.mode_text;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.mode_text_2;
      TextView modeText2 = ViewBindings.findChildViewById(rootView, id);
      if (modeText2 == null) {
        break missingId;
      }

      return new ItemGameListBinding((LinearLayout) rootView, gameLayout, modeImg, modeText,
          modeText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
