/*
 * Binds the item_remote_msg_left layout, whose root is a ChatView holding a TextView msgLeftText.
 * The inflate methods end in bind, which needs just one lookup and so throws directly instead of
 * using a labelled block.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.remote.chat.ChatView;

public final class ItemRemoteMsgLeftBinding implements ViewBinding {
  @NonNull
  private final ChatView rootView;

  @NonNull
  public final TextView msgLeftText;

  private ItemRemoteMsgLeftBinding(
      @NonNull ChatView rootView,
      @NonNull TextView msgLeftText) {
    this.rootView = rootView;
    this.msgLeftText = msgLeftText;
  }

  @Override
  @NonNull
  public ChatView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteMsgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoteMsgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by addView only on request; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_remote_msg_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteMsgLeftBinding bind(@NonNull View rootView) {
    int id = R.id.msg_left_text;
    // A view under msg_left_text of a type other than TextView throws ClassCastException at this
    // assignment instead of reaching the null check.
    TextView msgLeftText = ViewBindings.findChildViewById(rootView, id);
    if (msgLeftText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ChatView; any other root type throws ClassCastException here after the
    // text lookup has succeeded.
    return new ItemRemoteMsgLeftBinding((ChatView) rootView, msgLeftText);
  }
}
