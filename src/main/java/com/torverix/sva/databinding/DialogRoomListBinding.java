/*
 * Collects the room list dialog's views behind typed fields: a RelativeLayout root, close and help
 * images, create and join text views, and a ListView. Creation goes through inflate or straight to
 * bind. bind verifies all five children in order before construction, so a missing view is
 * reported as soon as the binding is created, not later when the field is used.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

/**
 * Binding for dialog_room_list: the saved rooms and the create, join, help and close buttons.
 */
public final class DialogRoomListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final ListView roomListView;

  private DialogRoomListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn, @NonNull TextView createButton, @NonNull ImageView helpBtn, @NonNull TextView joinButton, @NonNull ListView roomListView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.createButton = createButton;
    this.helpBtn = helpBtn;
    this.joinButton = joinButton;
    this.roomListView = roomListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. A true attachToParent adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so a break leaves id equal to the id of the view that was
    // missing.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.create_button;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.help_btn;
      ImageView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.join_button;
      TextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      // This id uses mixed case, room_listView, unlike the others. The lookup must match the
      // layout's id exactly.
      id = R.id.room_listView;
      ListView roomListView = ViewBindings.findChildViewById(rootView, id);
      if (roomListView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. The two TextViews and the two
      // ImageViews would still compile if swapped.
      return new DialogRoomListBinding((RelativeLayout) rootView, closeBtn, createButton, helpBtn, joinButton, roomListView);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
