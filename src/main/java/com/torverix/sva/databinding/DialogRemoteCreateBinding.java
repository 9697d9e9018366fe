/*
 * Binds the dialog_remote_create layout to an ImageView, three TextViews and an EditText. inflate
 * produces the tree and bind finds the five children by id in order, throwing for the first one
 * missing and otherwise passing them with the RelativeLayout root to the private constructor.
 * Every field of a returned binding is therefore non-null, and getRoot returns the root.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class DialogRemoteCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView createBtn;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView titleTxt;

  private DialogRemoteCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView createBtn, @NonNull TextView hintTxt,
      @NonNull EditText inputView, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.createBtn = createBtn;
    this.hintTxt = hintTxt;
    this.inputView = inputView;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the root itself; the later addView attaches it only
    // on request and requires parent to be non-null then.
    View root = inflater.inflate(R.layout.dialog_remote_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteCreateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Example: a layout lacking input_view passes the first three checks and breaks at the fourth
    // with id = R.id.input_view, so title_txt is never looked up.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.create_btn;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.hint_txt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.input_view;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root has another type.
      return new DialogRemoteCreateBinding((RelativeLayout) rootView, closeBtn, createBtn, hintTxt,
          inputView, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
