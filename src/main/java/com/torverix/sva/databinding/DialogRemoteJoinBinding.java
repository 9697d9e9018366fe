/*
 * Turns the join dialog layout into a typed holder for its RelativeLayout root, the close image,
 * the text input, and the join and title text views. Each inflate overload builds the tree and
 * delegates to bind. bind checks the four children one by one before it calls the private
 * constructor, so an instance never has a null field.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

/**
 * Binding for dialog_remote_join: the invite-code input with join and close buttons.
 */
public final class DialogRemoteJoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView joinBtn;

  @NonNull
  public final TextView titleTxt;

  private DialogRemoteJoinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn, @NonNull EditText inputView, @NonNull TextView joinBtn, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.inputView = inputView;
    this.joinBtn = joinBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the next step, so a true attachToParent with a null parent fails
    // there instead of inside the inflater.
    View root = inflater.inflate(R.layout.dialog_remote_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteJoinBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.input_view;
      // The generic lookup result is cast on assignment, so a view with this id that is not an
      // EditText causes a ClassCastException rather than the missing-view error.
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.join_btn;
      TextView joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws.
      return new DialogRemoteJoinBinding((RelativeLayout) rootView, closeBtn, inputView, joinBtn, titleTxt);
    }
    // Only reached by a break, so id is the id of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
