/*
 * Binds the dialog_kegel_help layout to an ImageView and a WebView: inflate passes the new root to
 * bind, which finds both by id and builds the binding only when both exist. getRoot returns the
 * RelativeLayout root.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class DialogKegelHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView kegelCloseBtn;

  @NonNull
  public final WebView webView;

  private DialogKegelHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView kegelCloseBtn, @NonNull WebView webView) {
    this.rootView = rootView;
    this.kegelCloseBtn = kegelCloseBtn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKegelHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKegelHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root back; attachment is done by hand and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_kegel_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKegelHelpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.kegel_close_btn;
      ImageView kegelCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (kegelCloseBtn == null) {
        break missingId;
      }

      // R.id.webView is the same id constant the dialog_private layout uses, so the lookup is
      // bounded to this rootView's tree.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; otherwise the id of the first missing view is
      // reported below.
      return new DialogKegelHelpBinding((RelativeLayout) rootView, kegelCloseBtn, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
