/*
 * Binds the view_content_auto layout to a holder for a RelativeLayout, a LinearLayout and an
 * ImageView under a RelativeLayout root. inflate creates the view tree and passes it to bind,
 * which looks up each child by id in a fixed order and constructs the holder only when all three
 * are found.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class ViewContentAutoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout gifLayout;

  @NonNull
  public final ImageView modeGif;

  @NonNull
  public final LinearLayout modeLayout;

  private ViewContentAutoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gifLayout, @NonNull ImageView modeGif,
      @NonNull LinearLayout modeLayout) {
    this.rootView = rootView;
    this.gifLayout = gifLayout;
    this.modeGif = modeGif;
    this.modeLayout = modeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root; the parent, if any, is used only for layout
    // params until the optional addView.
    View root = inflater.inflate(R.layout.view_content_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentAutoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The first missing child ends the block with id set to its resource; e.g. with gif_layout and
    // mode_gif present but mode_layout absent, the message names mode_layout.
    missingId: {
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

      // The root cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ViewContentAutoBinding((RelativeLayout) rootView, gifLayout, modeGif, modeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
