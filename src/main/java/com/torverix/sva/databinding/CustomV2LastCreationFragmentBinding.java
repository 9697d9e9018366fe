/*
 * Wraps custom_v2_last_creation_fragment, a ScrollView holding one required LinearLayout with id
 * mode_layout. inflate builds the tree and calls bind, which returns a binding holding both views
 * or throws an exception naming mode_layout.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

/**
 * Binds R.layout.custom_v2_last_creation_fragment.
 */
public final class CustomV2LastCreationFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Required: bind fails unless a LinearLayout with id mode_layout sits somewhere below the root.
   */
  @NonNull
  public final LinearLayout modeLayout;

  private CustomV2LastCreationFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout modeLayout) {
    this.rootView = rootView;
    this.modeLayout = modeLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomV2LastCreationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomV2LastCreationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the ScrollView root itself, which bind's cast requires; attaching
    // to a non-null parent happens afterwards.
    View root = inflater.inflate(R.layout.custom_v2_last_creation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomV2LastCreationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mode_layout;
      LinearLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      return new CustomV2LastCreationFragmentBinding((ScrollView) rootView, modeLayout);
    }
    // Turns the numeric id into its resource name for the message, so the exception shows
    // mode_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
