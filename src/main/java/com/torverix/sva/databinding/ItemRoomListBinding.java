/*
 * Binds the item_room_list layout to a holder for two TextViews and two ImageViews under its
 * RelativeLayout root. inflate creates the view tree and hands it to bind, which fetches each
 * child once by id in a fixed order. The holder is built only when all four are found, and the
 * first absent one aborts with a NullPointerException. Callers then read the public final fields
 * instead of searching the tree again.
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

public final class ItemRoomListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView roomArrow;

  @NonNull
  public final TextView roomCode;

  @NonNull
  public final ImageView roomDelete;

  @NonNull
  public final TextView roomName;

  private ItemRoomListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView roomArrow,
      @NonNull TextView roomCode, @NonNull ImageView roomDelete, @NonNull TextView roomName) {
    this.rootView = rootView;
    this.roomArrow = roomArrow;
    this.roomCode = roomCode;
    this.roomDelete = roomDelete;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The first null lookup breaks out of this block with id still holding that lookup's id; e.g.
    // if room_code is absent, room_arrow is found, id becomes R.id.room_code and the error names
    // it, while room_delete and room_name are never searched.
    missingId: {
      id = R.id.room_arrow;
      ImageView roomArrow = ViewBindings.findChildViewById(rootView, id);
      if (roomArrow == null) {
        break missingId;
      }

      id = R.id.room_code;
      TextView roomCode = ViewBindings.findChildViewById(rootView, id);
      if (roomCode == null) {
        break missingId;
      }

      id = R.id.room_delete;
      ImageView roomDelete = ViewBindings.findChildViewById(rootView, id);
      if (roomDelete == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout, before any holder
      // exists.
      return new ItemRoomListBinding((RelativeLayout) rootView, roomArrow, roomCode, roomDelete,
          roomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
