/*
 * Holds the views of the room-share dialog: a RelativeLayout root, a close image, and text views
 * for the room code, the share action and the title. Either inflate overload creates the tree and
 * calls bind. bind finds each required child in a fixed order, and only when all four are found
 * does it call the private constructor.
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
 * Binding for dialog_remote_sharp: the spaced room code with share and close buttons.
 */
public final class DialogRemoteSharpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView roomTxt;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView titleTxt;

  private DialogRemoteSharpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn, @NonNull TextView roomTxt, @NonNull TextView shareButton, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.roomTxt = roomTxt;
    this.shareButton = shareButton;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteSharpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteSharpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. If attachToParent is true, the parent must
    // be non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.dialog_remote_sharp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteSharpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so the shared error path below can report exactly which
    // view was absent.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // A view with this id that is not a TextView makes the implicit cast throw
      // ClassCastException instead of the missing-view error.
      id = R.id.room_txt;
      TextView roomTxt = ViewBindings.findChildViewById(rootView, id);
      if (roomTxt == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root cast succeeds only for a RelativeLayout root; any other root type throws.
      return new DialogRemoteSharpBinding((RelativeLayout) rootView, closeBtn, roomTxt, shareButton, titleTxt);
    }
    // For example, if only title_txt is missing, the first three lookups succeed and the message
    // names the title_txt resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
