/*
 * Binds the dialog_permission layout, whose root is a LinearLayout, to ten child views: two
 * RelativeLayouts and eight TextViews in pairs such as gpsState and gpsStateWhy. inflate produces
 * the tree and bind finds each child by id in a fixed order, building the binding only when all
 * ten are present and otherwise throwing for the first one missing. A returned binding therefore
 * has no null field, and getRoot returns the LinearLayout.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout connectLayout;

  @NonNull
  public final TextView contentState;

  @NonNull
  public final TextView contentStateWhy;

  @NonNull
  public final TextView gpsState;

  @NonNull
  public final TextView gpsStateWhy;

  @NonNull
  public final TextView localFindState;

  @NonNull
  public final TextView localFindStateWhy;

  @NonNull
  public final RelativeLayout scanLayout;

  @NonNull
  public final TextView scanState;

  @NonNull
  public final TextView scanStateWhy;

  /**
   * Stores the views bind found; the constructor is private, so bind is the only way to obtain an
   * instance and the non-null guarantee holds.
   */
  private DialogPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout connectLayout, @NonNull TextView contentState,
      @NonNull TextView contentStateWhy, @NonNull TextView gpsState,
      @NonNull TextView gpsStateWhy, @NonNull TextView localFindState,
      @NonNull TextView localFindStateWhy, @NonNull RelativeLayout scanLayout,
      @NonNull TextView scanState, @NonNull TextView scanStateWhy) {
    this.rootView = rootView;
    this.connectLayout = connectLayout;
    this.contentState = contentState;
    this.contentStateWhy = contentStateWhy;
    this.gpsState = gpsState;
    this.gpsStateWhy = gpsStateWhy;
    this.localFindState = localFindState;
    this.localFindStateWhy = localFindStateWhy;
    this.scanLayout = scanLayout;
    this.scanState = scanState;
    this.scanStateWhy = scanStateWhy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // With ten lookups the order decides which id is reported: if both gps_state and scan_state
    // are missing, the check for gps_state runs first, so id holds R.id.gps_state and the message
    // never mentions scan_state.
    missingId: {
      id = R.id.connect_layout;
      RelativeLayout connectLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectLayout == null) {
        break missingId;
      }

      id = R.id.content_state;
      TextView contentState = ViewBindings.findChildViewById(rootView, id);
      if (contentState == null) {
        break missingId;
      }

      id = R.id.content_state_why;
      TextView contentStateWhy = ViewBindings.findChildViewById(rootView, id);
      if (contentStateWhy == null) {
        break missingId;
      }

      id = R.id.gps_state;
      TextView gpsState = ViewBindings.findChildViewById(rootView, id);
      if (gpsState == null) {
        break missingId;
      }

      id = R.id.gps_state_why;
      TextView gpsStateWhy = ViewBindings.findChildViewById(rootView, id);
      if (gpsStateWhy == null) {
        break missingId;
      }

      id = R.id.local_find_state;
      TextView localFindState = ViewBindings.findChildViewById(rootView, id);
      if (localFindState == null) {
        break missingId;
      }

      id = R.id.local_find_state_why;
      TextView localFindStateWhy = ViewBindings.findChildViewById(rootView, id);
      if (localFindStateWhy == null) {
        break missingId;
      }

      id = R.id.scan_layout;
      RelativeLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.scan_state;
      TextView scanState = ViewBindings.findChildViewById(rootView, id);
      if (scanState == null) {
        break missingId;
      }

      id = R.id.scan_state_why;
      TextView scanStateWhy = ViewBindings.findChildViewById(rootView, id);
      if (scanStateWhy == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new DialogPermissionBinding((LinearLayout) rootView, connectLayout, contentState,
          contentStateWhy, gpsState, gpsStateWhy, localFindState, localFindStateWhy, scanLayout,
          scanState, scanStateWhy);
    }
    // Only the break path reaches here, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
