/*
 * Gives typed access to the activity_music layout: a RelativeLayout root with ten children,
 * including three text views, six image views and a SeekBar. Either inflate overload produces the
 * tree and calls bind. bind looks up the ten ids in order and builds the object only if all of
 * them exist. Otherwise it throws with the name of the first absent id.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class ActivityMusicBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, typed as RelativeLayout to match the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final ImageView listImage;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ImageView musicPan;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageView openBtn;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final SeekBar playSeek;

  @NonNull
  public final ImageView preBtn;

  @NonNull
  public final TextView totalTime;

  private ActivityMusicBinding(@NonNull RelativeLayout rootView, @NonNull TextView currTime,
      @NonNull ImageView listImage, @NonNull TextView musicName, @NonNull ImageView musicPan,
      @NonNull ImageView nextBtn, @NonNull ImageView openBtn, @NonNull ImageView playBtn,
      @NonNull SeekBar playSeek, @NonNull ImageView preBtn, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.currTime = currTime;
    this.listImage = listImage;
    this.musicName = musicName;
    this.musicPan = musicPan;
    this.nextBtn = nextBtn;
    this.openBtn = openBtn;
    this.playBtn = playBtn;
    this.playSeek = playSeek;
    this.preBtn = preBtn;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the new root rather than the parent, which bind needs.
    // When attachToParent is true, the view is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The ten lookups run in a fixed order, and the first null breaks out here with id left on
    // that view. So if play_seek is missing, curr_time through play_btn were found and pre_btn and
    // total_time are never searched.
    missingId: {
      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.list_image;
      ImageView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_pan;
      ImageView musicPan = ViewBindings.findChildViewById(rootView, id);
      if (musicPan == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.open_btn;
      ImageView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_seek;
      // Assigned as SeekBar, so a view of another type carrying this id raises ClassCastException
      // rather than the missing-view error.
      SeekBar playSeek = ViewBindings.findChildViewById(rootView, id);
      if (playSeek == null) {
        break missingId;
      }

      id = R.id.pre_btn;
      ImageView preBtn = ViewBindings.findChildViewById(rootView, id);
      if (preBtn == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      return new ActivityMusicBinding((RelativeLayout) rootView, currTime, listImage, musicName,
          musicPan, nextBtn, openBtn, playBtn, playSeek, preBtn, totalTime);
    }
    // Runs only after a break; the full resource name, such as one ending in id/play_seek, goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
