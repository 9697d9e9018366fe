/*
 * Binds the dialog_private layout, with a LinearLayout root, to two TextViews and a WebView.
 * inflate hands the new tree to bind, which builds the binding only after all three are found, so
 * the public fields are never null; getRoot returns the LinearLayout.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class DialogPrivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogOk;

  @NonNull
  public final TextView dialogReject;

  @NonNull
  public final WebView webView;

  private DialogPrivateBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogOk,
      @NonNull TextView dialogReject, @NonNull WebView webView) {
    this.rootView = rootView;
    this.dialogOk = dialogOk;
    this.dialogReject = dialogReject;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false to get the layout root back; parent only supplies layout
    // params unless attachToParent adds the view afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // If dialog_ok and dialog_reject are found but webView is missing, the break leaves id =
    // R.id.webView, and the message names that resource.
    missingId: {
      id = R.id.dialog_ok;
      TextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_reject;
      TextView dialogReject = ViewBindings.findChildViewById(rootView, id);
      if (dialogReject == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root type.
      return new DialogPrivateBinding((LinearLayout) rootView, dialogOk, dialogReject, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
