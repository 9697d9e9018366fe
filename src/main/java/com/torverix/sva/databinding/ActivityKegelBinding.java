/*
 * Binds the activity_kegel layout: a LinearLayout root plus twelve children held in final fields,
 * among them image views, text views, nested layouts and a KegelView. The inflate overloads create
 * the tree from the layout resource and delegate to bind. bind resolves the twelve ids one after
 * another and throws at the first one that is absent. The result holds only view references and
 * keeps no other state.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.kegel.view.KegelView;

public final class ActivityKegelBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot, whose LinearLayout return type matches the
   * cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout hintTextLayout;

  @NonNull
  public final TextView kegelHelpBtn;

  @NonNull
  public final ImageView kegelMaxBtn;

  @NonNull
  public final TextView kegelNum;

  @NonNull
  public final ImageView kegelPlayBtn;

  @NonNull
  public final ImageView kegelStar;

  @NonNull
  public final ImageView kegelStopBtn;

  @NonNull
  public final TextView kegelTime;

  @NonNull
  public final KegelView kegelView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final LinearLayout textLayout;

  private ActivityKegelBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout hintTextLayout, @NonNull TextView kegelHelpBtn,
      @NonNull ImageView kegelMaxBtn, @NonNull TextView kegelNum, @NonNull ImageView kegelPlayBtn,
      @NonNull ImageView kegelStar, @NonNull ImageView kegelStopBtn, @NonNull TextView kegelTime,
      @NonNull KegelView kegelView, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusTextView, @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.hintTextLayout = hintTextLayout;
    this.kegelHelpBtn = kegelHelpBtn;
    this.kegelMaxBtn = kegelMaxBtn;
    this.kegelNum = kegelNum;
    this.kegelPlayBtn = kegelPlayBtn;
    this.kegelStar = kegelStar;
    this.kegelStopBtn = kegelStopBtn;
    this.kegelTime = kegelTime;
    this.kegelView = kegelView;
    this.statusLayout = statusLayout;
    this.statusTextView = statusTextView;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKegelBinding inflate(@NonNull LayoutInflater inflater) {
    // Having no parent means no container layout parameters are applied, which suits a tree set as
    // an activity's whole content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKegelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below so that bind always receives the inflated root itself
    // rather than the parent. When attachToParent is true, the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_kegel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKegelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the listed order, hint_text_layout first and text_layout last, and a null
    // result breaks out with id still set. For example, when kegel_view is missing, the eight ids
    // before it were found and the three after it are never searched.
    missingId: {
      id = R.id.hint_text_layout;
      RelativeLayout hintTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintTextLayout == null) {
        break missingId;
      }

      id = R.id.kegel_help_btn;
      TextView kegelHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (kegelHelpBtn == null) {
        break missingId;
      }

      id = R.id.kegel_max_btn;
      ImageView kegelMaxBtn = ViewBindings.findChildViewById(rootView, id);
      if (kegelMaxBtn == null) {
        break missingId;
      }

      id = R.id.kegel_num;
      TextView kegelNum = ViewBindings.findChildViewById(rootView, id);
      if (kegelNum == null) {
        break missingId;
      }

      id = R.id.kegel_play_btn;
      ImageView kegelPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (kegelPlayBtn == null) {
        break missingId;
      }

      id = R.id.kegel_star;
      ImageView kegelStar = ViewBindings.findChildViewById(rootView, id);
      if (kegelStar == null) {
        break missingId;
      }

      id = R.id.kegel_stop_btn;
      ImageView kegelStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (kegelStopBtn == null) {
        break missingId;
      }

      id = R.id.kegel_time;
      TextView kegelTime = ViewBindings.findChildViewById(rootView, id);
      if (kegelTime == null) {
        break missingId;
      }

      id = R.id.kegel_view;
      // Assigned as KegelView, so a view of another class under this id would raise
      // ClassCastException instead of the missing-view error.
      KegelView kegelView = ViewBindings.findChildViewById(rootView, id);
      if (kegelView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_textView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast fails if the root is not a
      // LinearLayout.
      return new ActivityKegelBinding((LinearLayout) rootView, hintTextLayout, kegelHelpBtn,
          kegelMaxBtn, kegelNum, kegelPlayBtn, kegelStar, kegelStopBtn, kegelTime, kegelView,
          statusLayout, statusTextView, textLayout);
    }
    // Turns the last id tried into its full resource name, which ends in id/kegel_view in the
    // example above, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
