/*
 * Binds the pop_notify_msg layout, under a LinearLayout root, to a holder for its title and
 * content TextViews. inflate builds the tree and passes it to bind, which fetches both texts by id
 * and throws a NullPointerException naming the first one it cannot find.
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

public final class PopNotifyMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgContentTxt;

  @NonNull
  public final TextView msgTitleTxt;

  /**
   * Both parameters are TextViews, so the content-then-title order must match the call in bind or
   * the two fields would silently swap.
   */
  private PopNotifyMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView msgContentTxt,
      @NonNull TextView msgTitleTxt) {
    this.rootView = rootView;
    this.msgContentTxt = msgContentTxt;
    this.msgTitleTxt = msgTitleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNotifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNotifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_notify_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNotifyMsgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Content is searched before title, so if both are absent the message names msg_content_txt.
    missingId: {
      id = R.id.msg_content_txt;
      TextView msgContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgContentTxt == null) {
        break missingId;
      }

      id = R.id.msg_title_txt;
      TextView msgTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTitleTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new PopNotifyMsgBinding((LinearLayout) rootView, msgContentTxt, msgTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
