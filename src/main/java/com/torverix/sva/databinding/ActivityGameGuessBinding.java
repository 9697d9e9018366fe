/*
 * Binds the activity_game_guess layout, exposing eleven children: two GameSeekBar controls, the
 * seek and result layouts, a seekbar background image and several text views. inflate creates the
 * tree and passes it to bind. bind resolves every ID in sequence and either returns a binding
 * holding them all or throws with the name of the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.game.GameSeekBar;

public final class ActivityGameGuessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GameSeekBar gameDownSeek;

  @NonNull
  public final TextView gameHintTxt;

  @NonNull
  public final RelativeLayout gameSeekLayout;

  @NonNull
  public final GameSeekBar gameUpSeek;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final TextView resultTxt;

  @NonNull
  public final TextView rightTxt;

  @NonNull
  public final TextView seekValueTxt;

  @NonNull
  public final ImageView seekbarBg;

  @NonNull
  public final TextView starBtn;

  /**
   * Private, so instances only come from bind, which guarantees that every argument was found
   * under the same root.
   */
  private ActivityGameGuessBinding(@NonNull RelativeLayout rootView,
      @NonNull GameSeekBar gameDownSeek, @NonNull TextView gameHintTxt,
      @NonNull RelativeLayout gameSeekLayout, @NonNull GameSeekBar gameUpSeek,
      @NonNull TextView leftTxt, @NonNull RelativeLayout resultLayout, @NonNull TextView resultTxt,
      @NonNull TextView rightTxt, @NonNull TextView seekValueTxt, @NonNull ImageView seekbarBg,
      @NonNull TextView starBtn) {
    this.rootView = rootView;
    this.gameDownSeek = gameDownSeek;
    this.gameHintTxt = gameHintTxt;
    this.gameSeekLayout = gameSeekLayout;
    this.gameUpSeek = gameUpSeek;
    this.leftTxt = leftTxt;
    this.resultLayout = resultLayout;
    this.resultTxt = resultTxt;
    this.rightTxt = rightTxt;
    this.seekValueTxt = seekValueTxt;
    this.seekbarBg = seekbarBg;
    this.starBtn = starBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameGuessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and carries no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater can build matching layout params; attachment is
    // left to the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameGuessBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so its ID can be reported below.
    int id;
    missingId: {
      // The checks run in the order written and stop at the first failure. If both left_txt and
      // seekbar_bg were missing, for example, the message would name left_txt.
      id = R.id.game_down_seek;
      // The generic lookup's result is cast to GameSeekBar at this assignment, so a view with this
      // ID of another class throws ClassCastException instead of counting as missing.
      GameSeekBar gameDownSeek = ViewBindings.findChildViewById(rootView, id);
      if (gameDownSeek == null) {
        break missingId;
      }

      id = R.id.game_hint_txt;
      TextView gameHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameHintTxt == null) {
        break missingId;
      }

      id = R.id.game_seek_layout;
      RelativeLayout gameSeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameSeekLayout == null) {
        break missingId;
      }

      id = R.id.game_up_seek;
      GameSeekBar gameUpSeek = ViewBindings.findChildViewById(rootView, id);
      if (gameUpSeek == null) {
        break missingId;
      }

      id = R.id.left_txt;
      TextView leftTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftTxt == null) {
        break missingId;
      }

      id = R.id.result_layout;
      RelativeLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_txt;
      TextView resultTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultTxt == null) {
        break missingId;
      }

      id = R.id.right_txt;
      TextView rightTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightTxt == null) {
        break missingId;
      }

      id = R.id.seek_value_txt;
      TextView seekValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (seekValueTxt == null) {
        break missingId;
      }

      id = R.id.seekbar_bg;
      ImageView seekbarBg = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBg == null) {
        break missingId;
      }

      id = R.id.star_btn;
      TextView starBtn = ViewBindings.findChildViewById(rootView, id);
      if (starBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. The argument order mirrors the
      // constructor, where many parameters share the TextView type, so a swap would compile
      // silently.
      return new ActivityGameGuessBinding((RelativeLayout) rootView, gameDownSeek, gameHintTxt,
          gameSeekLayout, gameUpSeek, leftTxt, resultLayout, resultTxt, rightTxt, seekValueTxt,
          seekbarBg, starBtn);
    }
    // The numeric ID left by the failed lookup is converted to its full resource name for the
    // message; an ID with no name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
