/*
 * Wraps activity_web_game, resolving its one required child, an H5WebView with id webView, under a
 * LinearLayout root. inflate builds the tree and calls bind, which either returns a binding
 * holding that view or throws an exception naming its id.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.game.H5WebView;

/**
 * Binding for activity_web_game: the H5WebView that shows the game page, required.
 */
public final class ActivityWebGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final H5WebView webView;

  private ActivityWebGameBinding(@NonNull LinearLayout rootView, @NonNull H5WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout parameters from a container and no attaching; the caller
    // adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      // Other layouts use the same webView id, but findChildViewById searches only below this
      // root, so it resolves to this layout's view; a view with this id that is not an H5WebView
      // throws ClassCastException.
      H5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebGameBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
