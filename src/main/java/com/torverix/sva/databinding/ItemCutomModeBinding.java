/*
 * Binds the item_cutom_mode layout, exposing its LinearLayout root, a RelativeLayout modeBg, an
 * ImageView modeImg and a TextView modeTxt. Callers without a parent use the one-argument inflate;
 * the three-argument form inflates, optionally attaches, then hands the root to bind. bind
 * resolves mode_bg, mode_img and mode_txt in that order. The first one absent stops the lookups
 * and turns into a NullPointerException naming that id.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class ItemCutomModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout modeBg;

  @NonNull
  public final ImageView modeImg;

  @NonNull
  public final TextView modeTxt;

  private ItemCutomModeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout modeBg,
      @NonNull ImageView modeImg, @NonNull TextView modeTxt) {
    this.rootView = rootView;
    this.modeBg = modeBg;
    this.modeImg = modeImg;
    this.modeTxt = modeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCutomModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCutomModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; when attachToParent is true the root is appended to
    // parent, so that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cutom_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCutomModeBinding bind(@NonNull View rootView) {
    // On a missing child view, id is left holding its resource id.
    int id;
    missingId: {
      id = R.id.mode_bg;
      RelativeLayout modeBg = ViewBindings.findChildViewById(rootView, id);
      if (modeBg == null) {
        break missingId;
      }

      id = R.id.mode_img;
      ImageView modeImg = ViewBindings.findChildViewById(rootView, id);
      if (modeImg == null) {
        break missingId;
      }

      id = R.id.mode_txt;
      TextView modeTxt = ViewBindings.findChildViewById(rootView, id);
      if (modeTxt == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the root must be a LinearLayout or
      // this cast throws ClassCastException.
      return new ItemCutomModeBinding((LinearLayout) rootView, modeBg, modeImg, modeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
