/*
 * Gives typed access to the five children of the activity_game_mini layout: a hint text, two
 * GameImageView views, an ImageView and a starBtn text. inflate builds the tree and passes it to
 * bind. bind verifies each child in turn and either returns the binding or throws, naming the
 * first ID not found.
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
import com.torverix.zemalia.activity.game.GameImageView;

public final class ActivityGameMiniBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gameHintTxt;

  @NonNull
  public final GameImageView gameMiniAction;

  @NonNull
  public final ImageView gameMiniHint;

  @NonNull
  public final GameImageView gameMiniTxt;

  @NonNull
  public final TextView starBtn;

  /**
   * Private, so only bind can build an instance, after all five lookups have succeeded.
   */
  private ActivityGameMiniBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView gameHintTxt, @NonNull GameImageView gameMiniAction,
      @NonNull ImageView gameMiniHint, @NonNull GameImageView gameMiniTxt,
      @NonNull TextView starBtn) {
    this.rootView = rootView;
    this.gameHintTxt = gameHintTxt;
    this.gameMiniAction = gameMiniAction;
    this.gameMiniHint = gameMiniHint;
    this.gameMiniTxt = gameMiniTxt;
    this.starBtn = starBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without container layout params; the
    // caller is responsible for placing getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the root take parent's layout params without being
    // added; if attachToParent is true, parent must be non-null for the addView.
    View root = inflater.inflate(R.layout.activity_game_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameMiniBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.game_hint_txt;
      TextView gameHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameHintTxt == null) {
        break missingId;
      }

      // The lookup's result is cast to GameImageView here, so a view with this ID of another type
      // throws ClassCastException rather than being reported as missing.
      id = R.id.game_mini_action;
      GameImageView gameMiniAction = ViewBindings.findChildViewById(rootView, id);
      if (gameMiniAction == null) {
        break missingId;
      }

      id = R.id.game_mini_hint;
      ImageView gameMiniHint = ViewBindings.findChildViewById(rootView, id);
      if (gameMiniHint == null) {
        break missingId;
      }

      id = R.id.game_mini_txt;
      GameImageView gameMiniTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameMiniTxt == null) {
        break missingId;
      }

      id = R.id.star_btn;
      TextView starBtn = ViewBindings.findChildViewById(rootView, id);
      if (starBtn == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. The order of the views matches the constructor's
      // parameters, which is what places each view in its field.
      return new ActivityGameMiniBinding((RelativeLayout) rootView, gameHintTxt, gameMiniAction,
          gameMiniHint, gameMiniTxt, starBtn);
    }
    // Failure path only: the ID of the view that was not found is turned into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
