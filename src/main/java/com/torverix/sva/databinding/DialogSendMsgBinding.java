/*
 * Gives the message dialog typed access to its RelativeLayout root, the close image, a
 * RecyclerView, the send text view and the message input. The inflate overloads build the view
 * tree, and bind validates it. Each of the four children must exist before the private constructor
 * is called, so a partial binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

/**
 * Binding for dialog_send_msg: the chat list, the input with its send button, and close.
 */
public final class DialogSendMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * The field is named listView but holds a RecyclerView, so callers set an adapter and layout
   * manager on it rather than a ListView adapter.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final EditText sendEdit;

  private DialogSendMsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn, @NonNull RecyclerView listView, @NonNull TextView sendBtn, @NonNull EditText sendEdit) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.listView = listView;
    this.sendBtn = sendBtn;
    this.sendEdit = sendEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent here. A true attachToParent then adds the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendMsgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed close, list, send button, input. The first null breaks out with id still set
    // to that view's id.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // A view with this id that is not a RecyclerView fails on the implicit cast with
      // ClassCastException, not with the missing-view message.
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.send_edit;
      EditText sendEdit = ViewBindings.findChildViewById(rootView, id);
      if (sendEdit == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws here.
      return new DialogSendMsgBinding((RelativeLayout) rootView, closeBtn, listView, sendBtn, sendEdit);
    }
    // Looks up the resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
