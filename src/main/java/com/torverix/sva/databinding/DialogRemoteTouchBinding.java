/*
 * Wraps the touch dialog layout: a RelativeLayout root with a close image and a PlayView child.
 * Both inflate overloads end in bind, which verifies the two children in order before it calls the
 * private constructor. The resulting binding holds the same view objects as the inflated tree.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.free.views.PlayView;

/**
 * Binding for dialog_remote_touch: the touch pad and the close button.
 */
public final class DialogRemoteTouchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final PlayView playView;

  private DialogRemoteTouchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn, @NonNull PlayView playView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.playView = playView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately after inflation, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_remote_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteTouchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for both lookups. id records which one failed.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.play_view;
      // The found view is cast to PlayView on assignment, so a different view type under this id
      // throws ClassCastException.
      PlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws if the tree was inflated from a layout
      // with another root type.
      return new DialogRemoteTouchBinding((RelativeLayout) rootView, closeBtn, playView);
    }
    // The message names the close button if both views are missing, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
