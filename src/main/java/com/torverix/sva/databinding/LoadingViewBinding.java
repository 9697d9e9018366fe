/*
 * Binds the loading_view layout to a holder with a ChrysanthemumView img and a dialogView field.
 * inflate builds the tree and passes it to bind, where only img is searched for, so it is the one
 * view whose absence makes binding throw.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;
import com.torverix.zemalia.views.ChrysanthemumView;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ChrysanthemumView img;

  private LoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogView, @NonNull ChrysanthemumView img) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // dialogView is not looked up by id: it is the root cast to RelativeLayout, so dialogView
      // and getRoot() return the same object, and a root of another type fails here with
      // ClassCastException.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.img;
      // The generic result is cast to ChrysanthemumView on assignment, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      ChrysanthemumView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new LoadingViewBinding((RelativeLayout) rootView, dialogView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
