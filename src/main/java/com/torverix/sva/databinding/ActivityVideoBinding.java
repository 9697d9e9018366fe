/*
 * Binds the activity_video layout: a RelativeLayout root holding a nested RelativeLayout, two
 * FrameLayouts, an ImageView and four TextViews. inflate builds the tree and calls bind, which
 * looks up eight ids in order. It returns a new holder when all are present. Otherwise it throws
 * with the resource name of the first missing one.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class ActivityVideoBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout handleLayout;

  @NonNull
  public final TextView handleUpImg;

  @NonNull
  public final FrameLayout localLayout;

  @NonNull
  public final ImageView minimizeImg;

  @NonNull
  public final FrameLayout remoteLayout;

  @NonNull
  public final TextView videoMuteImg;

  @NonNull
  public final TextView videoSpeakerImg;

  @NonNull
  public final TextView videoSwitchImg;

  private ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout handleLayout,
      @NonNull TextView handleUpImg, @NonNull FrameLayout localLayout,
      @NonNull ImageView minimizeImg, @NonNull FrameLayout remoteLayout,
      @NonNull TextView videoMuteImg, @NonNull TextView videoSpeakerImg,
      @NonNull TextView videoSwitchImg) {
    this.rootView = rootView;
    this.handleLayout = handleLayout;
    this.handleUpImg = handleUpImg;
    this.localLayout = localLayout;
    this.minimizeImg = minimizeImg;
    this.remoteLayout = remoteLayout;
    this.videoMuteImg = videoMuteImg;
    this.videoSpeakerImg = videoSpeakerImg;
    this.videoSwitchImg = videoSwitchImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the inflated root that bind expects.
    // attachToParent true requires a non-null parent because of the addView call.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id set to that view. For instance, if remote_layout is
    // absent, the four ids before it were found and the three video ids after it are never
    // searched.
    missingId: {
      id = R.id.handle_layout;
      RelativeLayout handleLayout = ViewBindings.findChildViewById(rootView, id);
      if (handleLayout == null) {
        break missingId;
      }

      id = R.id.handle_up_img;
      // Looked up as a TextView, so the layout must define handle_up_img as that type or a
      // subclass; otherwise the assignment throws ClassCastException.
      TextView handleUpImg = ViewBindings.findChildViewById(rootView, id);
      if (handleUpImg == null) {
        break missingId;
      }

      id = R.id.local_layout;
      FrameLayout localLayout = ViewBindings.findChildViewById(rootView, id);
      if (localLayout == null) {
        break missingId;
      }

      id = R.id.minimize_img;
      ImageView minimizeImg = ViewBindings.findChildViewById(rootView, id);
      if (minimizeImg == null) {
        break missingId;
      }

      id = R.id.remote_layout;
      FrameLayout remoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteLayout == null) {
        break missingId;
      }

      id = R.id.video_mute_img;
      TextView videoMuteImg = ViewBindings.findChildViewById(rootView, id);
      if (videoMuteImg == null) {
        break missingId;
      }

      id = R.id.video_speaker_img;
      TextView videoSpeakerImg = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeakerImg == null) {
        break missingId;
      }

      id = R.id.video_switch_img;
      TextView videoSwitchImg = ViewBindings.findChildViewById(rootView, id);
      if (videoSwitchImg == null) {
        break missingId;
      }

      return new ActivityVideoBinding((RelativeLayout) rootView, handleLayout, handleUpImg,
          localLayout, minimizeImg, remoteLayout, videoMuteImg, videoSpeakerImg, videoSwitchImg);
    }
    // Only reached by a break; the last id tried, such as remote_layout above, becomes its full
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
