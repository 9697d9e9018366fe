/*
 * Wraps the activity_connect layout in typed references to nine required child views, three
 * TextViews and six ImageViews, under a RelativeLayout root. Callers either inflate, which builds
 * the view tree and then hands it to bind, or call bind on a tree they already have. bind looks up
 * each id in a fixed order and builds the binding only when all nine are found. Once an instance
 * exists, every public field is non-null and never changes.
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

/**
 * Binds activity_connect: the connect screen's logo, state text, scan ring, the row of buttons (device
 * list, permissions, help, settings), the "can't connect" hint and the entry without a device.
 */
public final class ActivityConnectBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot for setContentView or for adding to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bleStateTxt;

  @NonNull
  public final TextView connectHint;

  @NonNull
  public final ImageView connectPermission;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final ImageView listBtn;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView scanBtn;

  @NonNull
  public final ImageView setBtn;

  @NonNull
  public final TextView visitorTxt;

  private ActivityConnectBinding(@NonNull RelativeLayout rootView, @NonNull TextView bleStateTxt,
      @NonNull TextView connectHint, @NonNull ImageView connectPermission,
      @NonNull ImageView helpBtn, @NonNull ImageView listBtn, @NonNull ImageView logoImageView,
      @NonNull ImageView scanBtn, @NonNull ImageView setBtn, @NonNull TextView visitorTxt) {
    this.rootView = rootView;
    this.bleStateTxt = bleStateTxt;
    this.connectHint = connectHint;
    this.connectPermission = connectPermission;
    this.helpBtn = helpBtn;
    this.listBtn = listBtn;
    this.logoImageView = logoImageView;
    this.scanBtn = scanBtn;
    this.setBtn = setBtn;
    this.visitorTxt = visitorTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that fit it, while attachToRoot
    // false here makes inflate return the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed; for example, if connect_hint and help_btn are both missing, bind stops at
      // connect_hint and only that name is reported.
      id = R.id.ble_state_txt;
      TextView bleStateTxt = ViewBindings.findChildViewById(rootView, id);
      if (bleStateTxt == null) {
        break missingId;
      }

      id = R.id.connect_hint;
      TextView connectHint = ViewBindings.findChildViewById(rootView, id);
      if (connectHint == null) {
        break missingId;
      }

      id = R.id.connect_permission;
      ImageView connectPermission = ViewBindings.findChildViewById(rootView, id);
      if (connectPermission == null) {
        break missingId;
      }

      id = R.id.help_btn;
      ImageView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.list_btn;
      ImageView listBtn = ViewBindings.findChildViewById(rootView, id);
      if (listBtn == null) {
        break missingId;
      }

      id = R.id.logo_imageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      ImageView scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.set_btn;
      ImageView setBtn = ViewBindings.findChildViewById(rootView, id);
      if (setBtn == null) {
        break missingId;
      }

      id = R.id.visitor_txt;
      TextView visitorTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitorTxt == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; any other root
      // type throws ClassCastException here.
      return new ActivityConnectBinding((RelativeLayout) rootView, bleStateTxt, connectHint,
          connectPermission, helpBtn, listBtn, logoImageView, scanBtn, setBtn, visitorTxt);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name, so the message
    // shows the layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
