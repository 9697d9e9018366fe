/*
 * Binds the item_auto_mode layout, whose LinearLayout root holds a RelativeLayout modeBg, an
 * ImageView modeImg and a TextView modeTxt. inflate with no parent delegates to the three-argument
 * inflate, which inflates the layout and passes its root to bind. bind checks the three children
 * in field order. It either returns a fully populated binding or throws naming the first id not
 * found, so a caller never sees a partly filled instance.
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

public final class ItemAutoModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout modeBg;

  @NonNull
  public final ImageView modeImg;

  @NonNull
  public final TextView modeTxt;

  private ItemAutoModeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout modeBg,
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
  public static ItemAutoModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added with addView only after
    // inflation, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_auto_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoModeBinding bind(@NonNull View rootView) {
    // On a missing child view, id is left holding its resource id.
    int id;
    missingId: {
      id = R.id.mode_bg;
      // The lookup's result type is inferred from the variable, so a view found under mode_bg that
      // is not a RelativeLayout throws ClassCastException instead of breaking out.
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

      return new ItemAutoModeBinding((LinearLayout) rootView, modeBg, modeImg, modeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
