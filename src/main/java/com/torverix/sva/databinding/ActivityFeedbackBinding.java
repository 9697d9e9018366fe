/*
 * Binds the activity_feedback layout to its three text fields and its submit Button under a
 * LinearLayout root. inflate creates the view tree and hands it to bind. bind requires all four
 * views and throws an exception naming the first one missing. No other view of the layout is
 * looked up here.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

/**
 * Binds activity_feedback: the product, content and email fields and the submit button (the back
 * toolbar is an include found by BaseBackActivity).
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is cast from the view given to bind, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText productEdit;

  @NonNull
  public final Button submitButton;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEdit,
      @NonNull EditText emailEdit, @NonNull EditText productEdit, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.emailEdit = emailEdit;
    this.productEdit = productEdit;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout parameters
    // while keeping it as the return value.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run content, email, product, submit; with email_edit and submit_button both
      // missing, the message names email_edit.
      id = R.id.content_edit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.product_edit;
      EditText productEdit = ViewBindings.findChildViewById(rootView, id);
      if (productEdit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      // Typed as Button, so a view with this id that is not a Button throws ClassCastException
      // here rather than reaching the missing-id path.
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, contentEdit, emailEdit,
          productEdit, submitButton);
    }
    // id still holds the value set just before the failing lookup, which is how the message names
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
