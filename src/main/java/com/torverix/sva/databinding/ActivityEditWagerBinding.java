/*
 * Turns the activity_edit_wager layout into ten typed EditText references under a LinearLayout
 * root, numbered to match the ids edit_1 through edit_10. Both inflate overloads go through bind,
 * which checks the ids in ascending order. bind either returns a binding with all ten fields set
 * or throws, naming the lowest-numbered id it could not find. The fields are final and public, so
 * callers read them directly and a binding is never rebound.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

/**
 * Binding for activity_edit_wager: the ten wager fields edit_1..edit_10, all required.
 */
public final class ActivityEditWagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field edit1 maps to id edit_1, and the same suffix rule holds up to edit10 and edit_10.
   */
  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final EditText edit4;

  @NonNull
  public final EditText edit5;

  @NonNull
  public final EditText edit6;

  @NonNull
  public final EditText edit7;

  @NonNull
  public final EditText edit8;

  @NonNull
  public final EditText edit9;

  @NonNull
  public final EditText edit10;

  /**
   * Private, so bind, after checking every view, is the only way to construct an instance.
   */
  private ActivityEditWagerBinding(@NonNull LinearLayout rootView, @NonNull EditText edit1, @NonNull EditText edit2, @NonNull EditText edit3, @NonNull EditText edit4, @NonNull EditText edit5, @NonNull EditText edit6, @NonNull EditText edit7, @NonNull EditText edit8, @NonNull EditText edit9, @NonNull EditText edit10) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.edit5 = edit5;
    this.edit6 = edit6;
    this.edit7 = edit7;
    this.edit8 = edit8;
    this.edit9 = edit9;
    this.edit10 = edit10;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so inflate returns the layout's root, which bind
    // needs; attaching, when asked for, is a separate addView.
    View root = inflater.inflate(R.layout.activity_edit_wager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks decides which id is reported: with edit_4 and edit_9 both absent, bind
      // breaks at edit_4 and edit_9 is never looked up.
      id = R.id.edit_1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit_2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit_3;
      EditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit_4;
      EditText edit4 = ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.edit_5;
      EditText edit5 = ViewBindings.findChildViewById(rootView, id);
      if (edit5 == null) {
        break missingId;
      }

      id = R.id.edit_6;
      EditText edit6 = ViewBindings.findChildViewById(rootView, id);
      if (edit6 == null) {
        break missingId;
      }

      id = R.id.edit_7;
      EditText edit7 = ViewBindings.findChildViewById(rootView, id);
      if (edit7 == null) {
        break missingId;
      }

      id = R.id.edit_8;
      EditText edit8 = ViewBindings.findChildViewById(rootView, id);
      if (edit8 == null) {
        break missingId;
      }

      id = R.id.edit_9;
      EditText edit9 = ViewBindings.findChildViewById(rootView, id);
      if (edit9 == null) {
        break missingId;
      }

      id = R.id.edit_10;
      EditText edit10 = ViewBindings.findChildViewById(rootView, id);
      if (edit10 == null) {
        break missingId;
      }

      return new ActivityEditWagerBinding((LinearLayout) rootView, edit1, edit2, edit3, edit4, edit5, edit6, edit7, edit8, edit9, edit10);
    }
    // Converts the failed id to its resource name, an entry ending in id/edit_4 in the example
    // above, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
