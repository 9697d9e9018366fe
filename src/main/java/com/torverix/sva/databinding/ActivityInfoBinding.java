/*
 * Holds the inflated activity_info layout: a RelativeLayout root and seven child views kept in
 * final fields, so callers skip repeated id lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id in a fixed order. It then either constructs
 * the object or throws, naming the first view it could not find. Callers that already hold an
 * inflated tree may call bind directly.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView feedBtn;

  @NonNull
  public final TextView helpBtn;

  @NonNull
  public final TextView privacyBtn;

  @NonNull
  public final TextView serviceBtn;

  @NonNull
  public final ImageView setLogo;

  @NonNull
  public final TextView versionTxt;

  private ActivityInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentText,
      @NonNull TextView feedBtn, @NonNull TextView helpBtn, @NonNull TextView privacyBtn,
      @NonNull TextView serviceBtn, @NonNull ImageView setLogo, @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.feedBtn = feedBtn;
    this.helpBtn = helpBtn;
    this.privacyBtn = privacyBtn;
    this.serviceBtn = serviceBtn;
    this.setLogo = setLogo;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so the returned value is the new root that bind
    // needs; parent only lends layout parameters. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view.
    // The return inside is reached only when all seven views are found, so the lines after the
    // block run only on failure.
    missingId: {
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.feed_btn;
      TextView feedBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedBtn == null) {
        break missingId;
      }

      id = R.id.help_btn;
      TextView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.privacy_btn;
      TextView privacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtn == null) {
        break missingId;
      }

      id = R.id.service_btn;
      TextView serviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (serviceBtn == null) {
        break missingId;
      }

      id = R.id.set_logo;
      ImageView setLogo = ViewBindings.findChildViewById(rootView, id);
      if (setLogo == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when every child was
      // found.
      return new ActivityInfoBinding((RelativeLayout) rootView, contentText, feedBtn, helpBtn,
          privacyBtn, serviceBtn, setLogo, versionTxt);
    }
    // If feed_btn is absent, id still holds R.id.feed_btn, and getResourceName turns it into a
    // full name ending in id/feed_btn for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
