/*
 * Binds the view_content_remote layout, whose root is a LinearLayout, to fourteen typed child
 * fields. These include a plain View badge, a HintRelativeLayout hint container, text views for
 * the room id, the state and two send actions, and several image and layout containers. inflate
 * creates the view tree and defers to bind. bind resolves every child by id in alphabetical field
 * order and builds the binding only after all fourteen are found. The fields are final and set
 * once in the private constructor.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;
import com.torverix.zemalia.views.HintRelativeLayout;

public final class ViewContentRemoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying the badge_view id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View badgeView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final RelativeLayout gifLayout;

  @NonNull
  public final ImageView modeGif;

  @NonNull
  public final LinearLayout modeLayout;

  @NonNull
  public final HintRelativeLayout remoteHint;

  @NonNull
  public final FrameLayout remoteLayout;

  @NonNull
  public final TextView roomIdTxt;

  @NonNull
  public final TextView sendFeedBtn;

  @NonNull
  public final TextView sendMsgBtn;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView stateTxt;

  @NonNull
  public final ImageView suckGif;

  private ViewContentRemoteBinding(@NonNull LinearLayout rootView, @NonNull View badgeView,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout codeLayout,
      @NonNull RelativeLayout gifLayout, @NonNull ImageView modeGif,
      @NonNull LinearLayout modeLayout, @NonNull HintRelativeLayout remoteHint,
      @NonNull FrameLayout remoteLayout, @NonNull TextView roomIdTxt,
      @NonNull TextView sendFeedBtn, @NonNull TextView sendMsgBtn, @NonNull ImageView shareImg,
      @NonNull TextView stateTxt, @NonNull ImageView suckGif) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.bottomLayout = bottomLayout;
    this.codeLayout = codeLayout;
    this.gifLayout = gifLayout;
    this.modeGif = modeGif;
    this.modeLayout = modeLayout;
    this.remoteHint = remoteHint;
    this.remoteLayout = remoteLayout;
    this.roomIdTxt = roomIdTxt;
    this.sendFeedBtn = sendFeedBtn;
    this.sendMsgBtn = sendMsgBtn;
    this.shareImg = shareImg;
    this.stateTxt = stateTxt;
    this.suckGif = suckGif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout parameters, and
    // the caller must attach the returned view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The addView below attaches the
    // root afterwards and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_content_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentRemoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.badge_view;
      // Each step records id before searching, so after a break id still holds the id that failed.
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.code_layout;
      RelativeLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.gif_layout;
      RelativeLayout gifLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifLayout == null) {
        break missingId;
      }

      id = R.id.mode_gif;
      ImageView modeGif = ViewBindings.findChildViewById(rootView, id);
      if (modeGif == null) {
        break missingId;
      }

      id = R.id.mode_layout;
      LinearLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.remote_hint;
      // The assignment casts the result to HintRelativeLayout, so the layout must declare that
      // class or a subclass for remote_hint, or a ClassCastException is thrown here.
      HintRelativeLayout remoteHint = ViewBindings.findChildViewById(rootView, id);
      if (remoteHint == null) {
        break missingId;
      }

      id = R.id.remote_layout;
      FrameLayout remoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteLayout == null) {
        break missingId;
      }

      id = R.id.room_id_txt;
      TextView roomIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (roomIdTxt == null) {
        break missingId;
      }

      id = R.id.send_feed_btn;
      TextView sendFeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedBtn == null) {
        break missingId;
      }

      id = R.id.send_msg_btn;
      TextView sendMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtn == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.state_txt;
      TextView stateTxt = ViewBindings.findChildViewById(rootView, id);
      if (stateTxt == null) {
        break missingId;
      }

      id = R.id.suck_gif;
      ImageView suckGif = ViewBindings.findChildViewById(rootView, id);
      if (suckGif == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup has succeeded. A root
      // of another type therefore fails with ClassCastException rather than the missing-view
      // error.
      return new ViewContentRemoteBinding((LinearLayout) rootView, badgeView, bottomLayout,
          codeLayout, gifLayout, modeGif, modeLayout, remoteHint, remoteLayout, roomIdTxt,
          sendFeedBtn, sendMsgBtn, shareImg, stateTxt, suckGif);
    }
    // A missing view is reported as a NullPointerException carrying the resource name, not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
