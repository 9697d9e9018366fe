/*
 * Binds custom_v2_mycreate_item, a RelativeLayout row with three ImageViews and four TextViews,
 * all required. inflate builds the row and calls bind, which looks up the seven ids in a fixed
 * order. bind either returns a binding with every field set or throws an exception naming the
 * first id it could not find. The three-argument inflate lets a caller inflate against a parent
 * container without attaching.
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

/**
 * Binds R.layout.custom_v2_mycreate_item.
 */
public final class CustomV2MycreateItemBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot; bind casts the given view to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customV2More;

  @NonNull
  public final TextView customV2Name;

  @NonNull
  public final ImageView customV2Play;

  @NonNull
  public final ImageView customV2PlayState;

  @NonNull
  public final TextView itemData;

  @NonNull
  public final TextView itemFrom;

  @NonNull
  public final TextView itemPlay;

  /**
   * Private, so only bind, after all seven checks pass, builds an instance, and every field is
   * non-null.
   */
  private CustomV2MycreateItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView customV2More, @NonNull TextView customV2Name, @NonNull ImageView customV2Play, @NonNull ImageView customV2PlayState, @NonNull TextView itemData, @NonNull TextView itemFrom, @NonNull TextView itemPlay) {
    this.rootView = rootView;
    this.customV2More = customV2More;
    this.customV2Name = customV2Name;
    this.customV2Play = customV2Play;
    this.customV2PlayState = customV2PlayState;
    this.itemData = itemData;
    this.itemFrom = itemFrom;
    this.itemPlay = itemPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomV2MycreateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomV2MycreateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the row gets layout parameters from the parent yet
    // stays unattached, and the row's own root is returned.
    View root = inflater.inflate(R.layout.custom_v2_mycreate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomV2MycreateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field order, custom_v2_more through item_play; if custom_v2_play and
      // item_from are both absent, the message names custom_v2_play.
      id = R.id.custom_v2_more;
      ImageView customV2More = ViewBindings.findChildViewById(rootView, id);
      if (customV2More == null) {
        break missingId;
      }

      id = R.id.custom_v2_name;
      TextView customV2Name = ViewBindings.findChildViewById(rootView, id);
      if (customV2Name == null) {
        break missingId;
      }

      id = R.id.custom_v2_play;
      ImageView customV2Play = ViewBindings.findChildViewById(rootView, id);
      if (customV2Play == null) {
        break missingId;
      }

      id = R.id.custom_v2_play_state;
      ImageView customV2PlayState = ViewBindings.findChildViewById(rootView, id);
      if (customV2PlayState == null) {
        break missingId;
      }

      id = R.id.item_data;
      TextView itemData = ViewBindings.findChildViewById(rootView, id);
      if (itemData == null) {
        break missingId;
      }

      id = R.id.item_from;
      TextView itemFrom = ViewBindings.findChildViewById(rootView, id);
      if (itemFrom == null) {
        break missingId;
      }

      id = R.id.item_play;
      TextView itemPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemPlay == null) {
        break missingId;
      }

      return new CustomV2MycreateItemBinding((RelativeLayout) rootView, customV2More, customV2Name, customV2Play, customV2PlayState, itemData, itemFrom, itemPlay);
    }
    // The id left over from the failing step becomes its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
