/*
 * Wraps the connect-hint layout in an object that exposes its LinearLayout root, three text views
 * and a close image as final fields. Instances come only from bind, which a caller reaches
 * directly for an existing view or through either inflate overload. bind looks up the four
 * children in a fixed order and throws on the first one that is absent. A returned binding
 * therefore has all four fields set.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

/**
 * Binds dialog_connect_hint: the three things to check (Bluetooth, location, location permission)
 * and the close image.
 */
public final class DialogConnectHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintBleTxt;

  @NonNull
  public final ImageView hintCloseImg;

  @NonNull
  public final TextView hintLocalTxt;

  @NonNull
  public final TextView hintPermissionTxt;

  private DialogConnectHintBinding(@NonNull LinearLayout rootView, @NonNull TextView hintBleTxt,
      @NonNull ImageView hintCloseImg, @NonNull TextView hintLocalTxt,
      @NonNull TextView hintPermissionTxt) {
    this.rootView = rootView;
    this.hintBleTxt = hintBleTxt;
    this.hintCloseImg = hintCloseImg;
    this.hintLocalTxt = hintLocalTxt;
    this.hintPermissionTxt = hintPermissionTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only supplies layout parameters. Attachment happens in the next
    // step, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_connect_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id the exception names when several views are missing. For
      // example, if both the close image and the location text are absent, the message names
      // hint_close_img, because it is checked second and the method stops there.
      id = R.id.hint_ble_txt;
      TextView hintBleTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintBleTxt == null) {
        break missingId;
      }

      id = R.id.hint_close_img;
      ImageView hintCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (hintCloseImg == null) {
        break missingId;
      }

      id = R.id.hint_local_txt;
      TextView hintLocalTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintLocalTxt == null) {
        break missingId;
      }

      id = R.id.hint_permission_txt;
      TextView hintPermissionTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintPermissionTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout, even if all
      // four children were found.
      return new DialogConnectHintBinding((LinearLayout) rootView, hintBleTxt, hintCloseImg,
          hintLocalTxt, hintPermissionTxt);
    }
    // The message ends with the resource name of the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
