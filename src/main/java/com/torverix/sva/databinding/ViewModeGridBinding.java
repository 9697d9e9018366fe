/*
 * Binds the view_mode_grid layout, a LinearLayout root, to eight children: a ScrollGridView, a
 * SeekBar and its RelativeLayout container, a play ImageView, two title text views, a vibrate hint
 * label and an auto layout container. inflate produces the tree and delegates to bind. bind looks
 * the children up in alphabetical id order and creates the binding only when all eight exist, so
 * every field is non-null after construction. The game content binding also looks up the grid_view
 * id, but each binding searches only within the root it is given.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.modes.views.ScrollGridView;

public final class ViewModeGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout autoLayout;

  @NonNull
  public final TextView customTitleTxt;

  @NonNull
  public final ScrollGridView gridView;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final RelativeLayout seekBarLayout;

  @NonNull
  public final SeekBar strongSeek;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView vibrateHintLab;

  private ViewModeGridBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout autoLayout, @NonNull TextView customTitleTxt,
      @NonNull ScrollGridView gridView, @NonNull ImageView playBtn,
      @NonNull RelativeLayout seekBarLayout, @NonNull SeekBar strongSeek,
      @NonNull TextView titleTxt, @NonNull TextView vibrateHintLab) {
    this.rootView = rootView;
    this.autoLayout = autoLayout;
    this.customTitleTxt = customTitleTxt;
    this.gridView = gridView;
    this.playBtn = playBtn;
    this.seekBarLayout = seekBarLayout;
    this.strongSeek = strongSeek;
    this.titleTxt = titleTxt;
    this.vibrateHintLab = vibrateHintLab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added with addView
    // afterwards, which throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.view_mode_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModeGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.auto_layout;
      RelativeLayout autoLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLayout == null) {
        break missingId;
      }

      id = R.id.custom_title_txt;
      TextView customTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (customTitleTxt == null) {
        break missingId;
      }

      id = R.id.grid_view;
      // The assignment casts the found view to ScrollGridView, so a view of another class with
      // this id throws ClassCastException here instead of being reported as missing.
      ScrollGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.seek_bar_layout;
      RelativeLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.strong_seek;
      // In the same way, a view under strong_seek that is not a SeekBar fails with
      // ClassCastException at this assignment.
      SeekBar strongSeek = ViewBindings.findChildViewById(rootView, id);
      if (strongSeek == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.vibrate_hint_lab;
      TextView vibrateHintLab = ViewBindings.findChildViewById(rootView, id);
      if (vibrateHintLab == null) {
        break missingId;
      }

      return new ViewModeGridBinding((LinearLayout) rootView, autoLayout, customTitleTxt, gridView,
          playBtn, seekBarLayout, strongSeek, titleTxt, vibrateHintLab);
    }
    // For example, if only vibrate_hint_lab is absent, the seven earlier lookups succeed, id ends
    // as R.id.vibrate_hint_lab, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
