/*
 * Binds the item_remote_msg_right layout to a holder with one required TextView, msgLeftText,
 * beside the root. Both inflate overloads funnel into bind, which looks the view up once by id and
 * keeps final references, so callers reach the text view without searching again. A missing view
 * stops binding with a NullPointerException that names the resource.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class ItemRemoteMsgRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView msgLeftText;

  private ItemRemoteMsgRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView msgLeftText) {
    this.rootView = rootView;
    this.msgLeftText = msgLeftText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteMsgRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoteMsgRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated view itself, not the parent; the
    // parent still shapes the layout params, and any attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.item_remote_msg_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteMsgRightBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.msg_left_text;
      TextView msgLeftText = ViewBindings.findChildViewById(rootView, id);
      if (msgLeftText == null) {
        break missingId;
      }

      return new ItemRemoteMsgRightBinding((RelativeLayout) rootView, msgLeftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
