/*
 * Binds the view_light_view layout, whose root is the custom LightView, to its single light_btn
 * child, a RelativeLayout. getRoot returns the LightView type directly, so callers can use it
 * without casting.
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
import com.torverix.zemalia.activity.auto.modes.LightView;

public final class ViewLightViewBinding implements ViewBinding {
  @NonNull
  private final LightView rootView;

  @NonNull
  public final RelativeLayout lightBtn;

  private ViewLightViewBinding(@NonNull LightView rootView, @NonNull RelativeLayout lightBtn) {
    this.rootView = rootView;
    this.lightBtn = lightBtn;
  }

  @Override
  @NonNull
  public LightView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching happens through addView when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_light_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLightViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.light_btn;
      RelativeLayout lightBtn = ViewBindings.findChildViewById(rootView, id);
      if (lightBtn == null) {
        break missingId;
      }

      // bind casts the root to LightView after the light_btn lookup. A tree whose root is another
      // class throws ClassCastException, while a missing light_btn throws NullPointerException
      // naming that id.
      return new ViewLightViewBinding((LightView) rootView, lightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
