/*
 * Wraps the view_remote_tools layout, whose root is a LinearLayout, in typed fields for four
 * TextView buttons. The inflate overloads end in bind. bind looks the buttons up in the order
 * list, music, touch, video, and throws on the first id it cannot find.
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

public final class ViewRemoteToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listImg;

  @NonNull
  public final TextView musicImg;

  /**
   * The root LinearLayout itself, exposed as a named field, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout remoteToolsView;

  @NonNull
  public final TextView touchImg;

  @NonNull
  public final TextView videoImg;

  private ViewRemoteToolsBinding(@NonNull LinearLayout rootView, @NonNull TextView listImg,
      @NonNull TextView musicImg, @NonNull LinearLayout remoteToolsView,
      @NonNull TextView touchImg, @NonNull TextView videoImg) {
    this.rootView = rootView;
    this.listImg = listImg;
    this.musicImg = musicImg;
    this.remoteToolsView = remoteToolsView;
    this.touchImg = touchImg;
    this.videoImg = videoImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemoteToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back unattached and its layout_* attributes are
    // dropped. Callers then set LayoutParams themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemoteToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.view_remote_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemoteToolsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id set to the missing view's id,
    // which skips the return and reaches the exception below.
    missingId: {
      id = R.id.list_img;
      TextView listImg = ViewBindings.findChildViewById(rootView, id);
      if (listImg == null) {
        break missingId;
      }

      id = R.id.music_img;
      TextView musicImg = ViewBindings.findChildViewById(rootView, id);
      if (musicImg == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if bind is given something
      // other than a LinearLayout.
      LinearLayout remoteToolsView = (LinearLayout) rootView;

      id = R.id.touch_img;
      TextView touchImg = ViewBindings.findChildViewById(rootView, id);
      if (touchImg == null) {
        break missingId;
      }

      id = R.id.video_img;
      TextView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      return new ViewRemoteToolsBinding((LinearLayout) rootView, listImg, musicImg,
          remoteToolsView, touchImg, videoImg);
    }
    // Converts the int id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
