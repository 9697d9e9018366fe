/*
 * Gives typed access to the fourteen child views of the activity_game_dice layout: two counter
 * texts, six GameImageView dice, two ImageView controls, two hint texts, a numLayout panel and a
 * starBtn text. inflate builds the tree and hands it to bind. bind looks each child up in a fixed
 * order and either builds the binding or throws at the first one absent. The root and all children
 * are held in final fields, so one binding stays tied to the single tree it was built from.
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

public final class ActivityGameDiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gameDicCount;

  @NonNull
  public final TextView gameDicNum;

  @NonNull
  public final GameImageView gameDice1;

  @NonNull
  public final GameImageView gameDice2;

  @NonNull
  public final GameImageView gameDice3;

  @NonNull
  public final GameImageView gameDice4;

  @NonNull
  public final GameImageView gameDice5;

  @NonNull
  public final GameImageView gameDice6;

  @NonNull
  public final ImageView gameDiceAdd;

  @NonNull
  public final ImageView gameDiceCustom;

  @NonNull
  public final TextView gameHintTxt;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RelativeLayout numLayout;

  @NonNull
  public final TextView starBtn;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. Each field
   * is therefore a live, non-null view from the same tree.
   */
  private ActivityGameDiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView gameDicCount, @NonNull TextView gameDicNum, @NonNull GameImageView gameDice1,
      @NonNull GameImageView gameDice2, @NonNull GameImageView gameDice3,
      @NonNull GameImageView gameDice4, @NonNull GameImageView gameDice5,
      @NonNull GameImageView gameDice6, @NonNull ImageView gameDiceAdd,
      @NonNull ImageView gameDiceCustom, @NonNull TextView gameHintTxt, @NonNull TextView hintText,
      @NonNull RelativeLayout numLayout, @NonNull TextView starBtn) {
    this.rootView = rootView;
    this.gameDicCount = gameDicCount;
    this.gameDicNum = gameDicNum;
    this.gameDice1 = gameDice1;
    this.gameDice2 = gameDice2;
    this.gameDice3 = gameDice3;
    this.gameDice4 = gameDice4;
    this.gameDice5 = gameDice5;
    this.gameDice6 = gameDice6;
    this.gameDiceAdd = gameDiceAdd;
    this.gameDiceCustom = gameDiceCustom;
    this.gameHintTxt = gameHintTxt;
    this.hintText = hintText;
    this.numLayout = numLayout;
    this.starBtn = starBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere;
    // the caller must add getRoot to a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout params apply to the root.
    // Attaching is done separately below, which is why parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_game_dice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDiceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so its ID can be reported below.
    int id;
    missingId: {
      // Lookups run in the order written and stop at the first null, so only the earliest missing
      // ID is reported. For example, if game_dice_3 and star_btn are both absent, the exception
      // names game_dice_3 and says nothing of star_btn.
      id = R.id.game_dic_count;
      TextView gameDicCount = ViewBindings.findChildViewById(rootView, id);
      if (gameDicCount == null) {
        break missingId;
      }

      id = R.id.game_dic_num;
      TextView gameDicNum = ViewBindings.findChildViewById(rootView, id);
      if (gameDicNum == null) {
        break missingId;
      }

      id = R.id.game_dice_1;
      GameImageView gameDice1 = ViewBindings.findChildViewById(rootView, id);
      if (gameDice1 == null) {
        break missingId;
      }

      id = R.id.game_dice_2;
      GameImageView gameDice2 = ViewBindings.findChildViewById(rootView, id);
      if (gameDice2 == null) {
        break missingId;
      }

      id = R.id.game_dice_3;
      GameImageView gameDice3 = ViewBindings.findChildViewById(rootView, id);
      if (gameDice3 == null) {
        break missingId;
      }

      id = R.id.game_dice_4;
      GameImageView gameDice4 = ViewBindings.findChildViewById(rootView, id);
      if (gameDice4 == null) {
        break missingId;
      }

      id = R.id.game_dice_5;
      GameImageView gameDice5 = ViewBindings.findChildViewById(rootView, id);
      if (gameDice5 == null) {
        break missingId;
      }

      id = R.id.game_dice_6;
      GameImageView gameDice6 = ViewBindings.findChildViewById(rootView, id);
      if (gameDice6 == null) {
        break missingId;
      }

      id = R.id.game_dice_add;
      ImageView gameDiceAdd = ViewBindings.findChildViewById(rootView, id);
      if (gameDiceAdd == null) {
        break missingId;
      }

      id = R.id.game_dice_custom;
      ImageView gameDiceCustom = ViewBindings.findChildViewById(rootView, id);
      if (gameDiceCustom == null) {
        break missingId;
      }

      id = R.id.game_hint_txt;
      TextView gameHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameHintTxt == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.num_layout;
      // findChildViewById is generic, and its result is cast to the declared type at this
      // assignment. A view with this ID that is not a RelativeLayout therefore throws
      // ClassCastException rather than being treated as missing.
      RelativeLayout numLayout = ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.star_btn;
      TextView starBtn = ViewBindings.findChildViewById(rootView, id);
      if (starBtn == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type, such as the six dice, so a swap would still compile but bind the wrong
      // views.
      return new ActivityGameDiceBinding((RelativeLayout) rootView, gameDicCount, gameDicNum,
          gameDice1, gameDice2, gameDice3, gameDice4, gameDice5, gameDice6, gameDiceAdd,
          gameDiceCustom, gameHintTxt, hintText, numLayout, starBtn);
    }
    // getResourceName turns the numeric ID into its full name, with package, type and entry, so
    // the message is readable; it throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
