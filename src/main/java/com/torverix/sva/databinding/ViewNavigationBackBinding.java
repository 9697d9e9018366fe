/*
 * Binds the view_navigation_back layout, an AndroidX Toolbar root with a battery image and a title
 * text, to typed fields, and exposes the root a second time as toolbar. inflate creates the tree
 * and defers to bind, which finds the two children and then casts the root.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class ViewNavigationBackBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView batteryImg;

  @NonNull
  public final TextView naviTitleTxt;

  /**
   * Refers to the same Toolbar object as rootView; bind takes it from the root, not by an id
   * lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  private ViewNavigationBackBinding(@NonNull Toolbar rootView, @NonNull ImageView batteryImg,
      @NonNull TextView naviTitleTxt, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.batteryImg = batteryImg;
    this.naviTitleTxt = naviTitleTxt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. attachToParent adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_navigation_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.battery_img;
      ImageView batteryImg = ViewBindings.findChildViewById(rootView, id);
      if (batteryImg == null) {
        break missingId;
      }

      id = R.id.navi_title_txt;
      TextView naviTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (naviTitleTxt == null) {
        break missingId;
      }

      // Unlike the dialog tips binding, this cast happens after the child lookups, so a missing
      // child is reported even when the root is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      return new ViewNavigationBackBinding((Toolbar) rootView, batteryImg, naviTitleTxt, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
