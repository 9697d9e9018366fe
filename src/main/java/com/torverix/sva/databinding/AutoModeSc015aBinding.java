/*
 * Binds auto_mode_sc015a to six required views in two parallel sets, numbered 1 and 2, each made
 * of a LinearLayout, an ImageView and a TextView. inflate produces the tree and passes it to bind.
 * bind checks all of set 1 before set 2 and returns a binding only when all six exist, so callers
 * can treat both sets as always present.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

/**
 * Binds auto_mode_sc015a: the two output toggles of the SC015A, each a layout with its play image
 * and its label.
 */
public final class AutoModeSc015aBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three fields prefixed chu1 belong to the first set and those prefixed chu2 to the second;
   * the ids follow the same split, chu_1_* and chu_2_*.
   */
  @NonNull
  public final LinearLayout chu1Layout;

  @NonNull
  public final ImageView chu1Play;

  @NonNull
  public final TextView chu1Txt;

  @NonNull
  public final LinearLayout chu2Layout;

  @NonNull
  public final ImageView chu2Play;

  @NonNull
  public final TextView chu2Txt;

  private AutoModeSc015aBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chu1Layout,
      @NonNull ImageView chu1Play, @NonNull TextView chu1Txt, @NonNull LinearLayout chu2Layout,
      @NonNull ImageView chu2Play, @NonNull TextView chu2Txt) {
    this.rootView = rootView;
    this.chu1Layout = chu1Layout;
    this.chu1Play = chu1Play;
    this.chu1Txt = chu1Txt;
    this.chu2Layout = chu2Layout;
    this.chu2Play = chu2Play;
    this.chu2Txt = chu2Txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoModeSc015aBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoModeSc015aBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the return value is the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.auto_mode_sc015a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoModeSc015aBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.chu_1_layout;
      // The layout, play and text views are separate lookups under rootView, so bind does not
      // require the play image or label to sit inside their layout.
      LinearLayout chu1Layout = ViewBindings.findChildViewById(rootView, id);
      if (chu1Layout == null) {
        break missingId;
      }

      id = R.id.chu_1_play;
      ImageView chu1Play = ViewBindings.findChildViewById(rootView, id);
      if (chu1Play == null) {
        break missingId;
      }

      id = R.id.chu_1_txt;
      TextView chu1Txt = ViewBindings.findChildViewById(rootView, id);
      if (chu1Txt == null) {
        break missingId;
      }

      // Set 2 is checked only after all of set 1 succeeds; if chu_1_txt and chu_2_layout are both
      // missing, the message names chu_1_txt.
      id = R.id.chu_2_layout;
      LinearLayout chu2Layout = ViewBindings.findChildViewById(rootView, id);
      if (chu2Layout == null) {
        break missingId;
      }

      id = R.id.chu_2_play;
      ImageView chu2Play = ViewBindings.findChildViewById(rootView, id);
      if (chu2Play == null) {
        break missingId;
      }

      id = R.id.chu_2_txt;
      TextView chu2Txt = ViewBindings.findChildViewById(rootView, id);
      if (chu2Txt == null) {
        break missingId;
      }

      return new AutoModeSc015aBinding((LinearLayout) rootView, chu1Layout, chu1Play, chu1Txt,
          chu2Layout, chu2Play, chu2Txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
