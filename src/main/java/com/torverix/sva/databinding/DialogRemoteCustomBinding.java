/*
 * Binds the dialog_remote_custom layout to a RecyclerView, a plain View, a TextView and an
 * ImageView. inflate passes the new tree to bind, which finds the four by id and constructs the
 * binding only if all exist, so the public fields are never null; otherwise it throws naming the
 * first missing id. getRoot returns the RelativeLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class DialogRemoteCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View remoteCustomListLine;

  @NonNull
  public final TextView remoteCustomTitle;

  @NonNull
  public final ImageView remoteMusicClose;

  private DialogRemoteCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View remoteCustomListLine,
      @NonNull TextView remoteCustomTitle, @NonNull ImageView remoteMusicClose) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.remoteCustomListLine = remoteCustomListLine;
    this.remoteCustomTitle = remoteCustomTitle;
    this.remoteMusicClose = remoteMusicClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the other overload with no parent, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root for bind; with attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_remote_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteCustomBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // If recyclerView is missing, the first check breaks at once with id = R.id.recyclerView, so
    // the other three views are not searched.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remote_custom_list_line;
      View remoteCustomListLine = ViewBindings.findChildViewById(rootView, id);
      if (remoteCustomListLine == null) {
        break missingId;
      }

      id = R.id.remote_custom_title;
      TextView remoteCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteCustomTitle == null) {
        break missingId;
      }

      id = R.id.remote_music_close;
      ImageView remoteMusicClose = ViewBindings.findChildViewById(rootView, id);
      if (remoteMusicClose == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; another root type throws ClassCastException on this cast.
      return new DialogRemoteCustomBinding((RelativeLayout) rootView, recyclerView,
          remoteCustomListLine, remoteCustomTitle, remoteMusicClose);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
