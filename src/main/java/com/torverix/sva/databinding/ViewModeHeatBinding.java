/*
 * Binds the view_mode_heat layout, whose root is the custom HeatView, to its single hot_btn
 * ImageView child. getRoot returns the HeatView type, so callers need no cast.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.modes.HeatView;

public final class ViewModeHeatBinding implements ViewBinding {
  @NonNull
  private final HeatView rootView;

  @NonNull
  public final ImageView hotBtn;

  private ViewModeHeatBinding(@NonNull HeatView rootView, @NonNull ImageView hotBtn) {
    this.rootView = rootView;
    this.hotBtn = hotBtn;
  }

  @Override
  @NonNull
  public HeatView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModeHeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModeHeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and a supplied parent only provides layout parameters.
    // addView attaches the root when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_mode_heat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModeHeatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.hot_btn;
      ImageView hotBtn = ViewBindings.findChildViewById(rootView, id);
      if (hotBtn == null) {
        break missingId;
      }

      // The HeatView cast follows the hot_btn lookup, so a missing button is reported before a
      // wrong root type would throw ClassCastException.
      return new ViewModeHeatBinding((HeatView) rootView, hotBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
