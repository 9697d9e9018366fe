/*
 * Binds the video invite dialog: a LinearLayout root with accept, reject and title text views.
 * Either inflate overload creates the tree and calls bind. bind finds the three children in order
 * and throws on the first one absent, so every returned binding has all three fields set.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

/**
 * Binding for dialog_video_invite: the invite text with accept and reject.
 */
public final class DialogVideoInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptTextView;

  @NonNull
  public final TextView rejectTextView;

  @NonNull
  public final TextView titleTextView;

  private DialogVideoInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView acceptTextView, @NonNull TextView rejectTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.acceptTextView = acceptTextView;
    this.rejectTextView = rejectTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_video_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoInviteBinding bind(@NonNull View rootView) {
    int id;
    // The accept view is checked first and the title last. If all three are missing, the message
    // names accept_textView.
    missingId: {
      id = R.id.accept_textView;
      TextView acceptTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptTextView == null) {
        break missingId;
      }

      id = R.id.reject_textView;
      TextView rejectTextView = ViewBindings.findChildViewById(rootView, id);
      if (rejectTextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This binding casts the root to LinearLayout, unlike the RelativeLayout roots of the other
      // dialogs, so its layout must keep a LinearLayout at the top.
      return new DialogVideoInviteBinding((LinearLayout) rootView, acceptTextView, rejectTextView, titleTextView);
    }
    // Only reached by a break, so the message always names the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
