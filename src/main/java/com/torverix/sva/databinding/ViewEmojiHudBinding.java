/*
 * Binds the view_emoji_hud layout, a LinearLayout root with a content text view and an emoji text
 * view, to final typed fields. The two inflate overloads produce the view tree and pass it to
 * bind, which requires both text views to exist before it constructs the binding.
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

public final class ViewEmojiHudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView emojiText;

  private ViewEmojiHudBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull TextView emojiText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.emojiText = emojiText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojiHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmojiHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the optional parent only supplies layout parameters.
    // When attachToParent is true, the root is added explicitly, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_emoji_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmojiHudBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.emoji_text;
      TextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a wrong root type shows up only once
      // both children have been found.
      return new ViewEmojiHudBinding((LinearLayout) rootView, contentText, emojiText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
