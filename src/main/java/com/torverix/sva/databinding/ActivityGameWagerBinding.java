/*
 * Binds the activity_game_wager layout, exposing seventeen children: a GameImageView, a
 * wagerLayout container, ten numbered wager texts and five other text views. inflate creates the
 * tree and hands it to bind. bind checks each ID in a fixed order and either builds the binding or
 * throws at the first missing one. Callers then reach every view through a final field rather than
 * by repeated lookups.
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
import com.torverix.zemalia.activity.game.GameImageView;

public final class ActivityGameWagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are reachable through this field, whatever
   * subclass the layout actually declares.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView gameHintTxt;

  @NonNull
  public final GameImageView gameIndexImg;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView starBtn;

  @NonNull
  public final RelativeLayout wagerLayout;

  @NonNull
  public final TextView wagerTxt1;

  @NonNull
  public final TextView wagerTxt10;

  @NonNull
  public final TextView wagerTxt2;

  @NonNull
  public final TextView wagerTxt3;

  @NonNull
  public final TextView wagerTxt4;

  @NonNull
  public final TextView wagerTxt5;

  @NonNull
  public final TextView wagerTxt6;

  @NonNull
  public final TextView wagerTxt7;

  @NonNull
  public final TextView wagerTxt8;

  @NonNull
  public final TextView wagerTxt9;

  /**
   * Private, so bind is the only source of instances. The numbered texts are passed and stored in
   * the order 1, 10, 2 through 9, not numerically, and callers must use the field names rather
   * than position.
   */
  private ActivityGameWagerBinding(@NonNull RelativeLayout rootView, @NonNull TextView editText,
      @NonNull TextView gameHintTxt, @NonNull GameImageView gameIndexImg,
      @NonNull TextView hintText, @NonNull TextView starBtn, @NonNull RelativeLayout wagerLayout,
      @NonNull TextView wagerTxt1, @NonNull TextView wagerTxt10, @NonNull TextView wagerTxt2,
      @NonNull TextView wagerTxt3, @NonNull TextView wagerTxt4, @NonNull TextView wagerTxt5,
      @NonNull TextView wagerTxt6, @NonNull TextView wagerTxt7, @NonNull TextView wagerTxt8,
      @NonNull TextView wagerTxt9) {
    this.rootView = rootView;
    this.editText = editText;
    this.gameHintTxt = gameHintTxt;
    this.gameIndexImg = gameIndexImg;
    this.hintText = hintText;
    this.starBtn = starBtn;
    this.wagerLayout = wagerLayout;
    this.wagerTxt1 = wagerTxt1;
    this.wagerTxt10 = wagerTxt10;
    this.wagerTxt2 = wagerTxt2;
    this.wagerTxt3 = wagerTxt3;
    this.wagerTxt4 = wagerTxt4;
    this.wagerTxt5 = wagerTxt5;
    this.wagerTxt6 = wagerTxt6;
    this.wagerTxt7 = wagerTxt7;
    this.wagerTxt8 = wagerTxt8;
    this.wagerTxt9 = wagerTxt9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameWagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameWagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root gets matching layout params; the separate addView
    // attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game_wager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameWagerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.game_hint_txt;
      TextView gameHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameHintTxt == null) {
        break missingId;
      }

      id = R.id.game_index_img;
      GameImageView gameIndexImg = ViewBindings.findChildViewById(rootView, id);
      if (gameIndexImg == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.star_btn;
      TextView starBtn = ViewBindings.findChildViewById(rootView, id);
      if (starBtn == null) {
        break missingId;
      }

      id = R.id.wager_layout;
      RelativeLayout wagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (wagerLayout == null) {
        break missingId;
      }

      // The numbered texts are checked in the order 1, 10, 2 through 9, and the first failure
      // stops the scan. If both wager_txt_2 and wager_txt_10 are missing, for example, the
      // exception names wager_txt_10, because it is checked first.
      id = R.id.wager_txt_1;
      TextView wagerTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (wagerTxt1 == null) {
        break missingId;
      }

      id = R.id.wager_txt_10;
      TextView wagerTxt10 = ViewBindings.findChildViewById(rootView, id);
      if (wagerTxt10 == null) {
        break missingId;
      }

      id = R.id.wager_txt_2;
      TextView wagerTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (wagerTxt2 == null) {
        break missingId;
      }

      id = R.id.wager_txt_3;
      TextView wagerTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (wagerTxt3 == null) {
        break missingId;
      }

      id = R.id.wager_txt_4;
      TextView wagerTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (wagerTxt4 == null) {
        break missingId;
      }

      id = R.id.wager_txt_5;
      TextView wagerTxt5 = ViewBindings.findChildViewById(rootView, id);
      if (wagerTxt5 == null) {
        break missingId;
      }

      id = R.id.wager_txt_6;
      TextView wagerTxt6 = ViewBindings.findChildViewById(rootView, id);
      if (wagerTxt6 == null) {
        break missingId;
      }

      id = R.id.wager_txt_7;
      TextView wagerTxt7 = ViewBindings.findChildViewById(rootView, id);
      if (wagerTxt7 == null) {
        break missingId;
      }

      id = R.id.wager_txt_8;
      TextView wagerTxt8 = ViewBindings.findChildViewById(rootView, id);
      if (wagerTxt8 == null) {
        break missingId;
      }

      id = R.id.wager_txt_9;
      TextView wagerTxt9 = ViewBindings.findChildViewById(rootView, id);
      if (wagerTxt9 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Because all ten wager texts share the TextView
      // type, this argument list must match the constructor's 1, 10, 2 through 9 order exactly, or
      // views would land in the wrong fields without a compile error.
      return new ActivityGameWagerBinding((RelativeLayout) rootView, editText, gameHintTxt,
          gameIndexImg, hintText, starBtn, wagerLayout, wagerTxt1, wagerTxt10, wagerTxt2,
          wagerTxt3, wagerTxt4, wagerTxt5, wagerTxt6, wagerTxt7, wagerTxt8, wagerTxt9);
    }
    // Converts the ID of the failed lookup into its full resource name for the message;
    // Resources.NotFoundException is thrown instead if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
