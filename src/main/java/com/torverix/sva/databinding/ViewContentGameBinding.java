/*
 * Wraps the view_content_game layout: it either inflates the layout or takes an already inflated
 * root, finds the grid_view and web_game children by id, and keeps them as final fields next to
 * the RelativeLayout root. Both inflate overloads end in bind, so every instance is built by bind,
 * and only after all lookups succeed.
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
import com.torverix.zemalia.activity.auto.modes.views.ScrollGridView;

public final class ViewContentGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollGridView gridView;

  @NonNull
  public final RelativeLayout webGame;

  private ViewContentGameBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollGridView gridView, @NonNull RelativeLayout webGame) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.webGame = webGame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters.
    // Attaching is done by hand below, and attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_content_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentGameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.grid_view;
      // The generic lookup result is cast to ScrollGridView on assignment, so a view of another
      // class with this id throws ClassCastException here instead of being reported as missing.
      ScrollGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.web_game;
      RelativeLayout webGame = ViewBindings.findChildViewById(rootView, id);
      if (webGame == null) {
        break missingId;
      }

      return new ViewContentGameBinding((RelativeLayout) rootView, gridView, webGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
