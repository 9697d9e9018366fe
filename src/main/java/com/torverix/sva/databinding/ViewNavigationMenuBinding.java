/*
 * Wraps the view_navigation_menu layout, whose root is a Toolbar, in typed fields for a battery
 * image, a title text and an exit image. Both inflate overloads end in bind, which looks up each
 * child by id and throws on the first one it cannot find.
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

public final class ViewNavigationMenuBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView batteryImg;

  @NonNull
  public final TextView naviTitleTxt;

  @NonNull
  public final ImageView titleExit;

  /**
   * The same object as rootView: the layout's root Toolbar is also exposed as a named field.
   */
  @NonNull
  public final Toolbar toolbar;

  private ViewNavigationMenuBinding(@NonNull Toolbar rootView, @NonNull ImageView batteryImg,
      @NonNull TextView naviTitleTxt, @NonNull ImageView titleExit, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.batteryImg = batteryImg;
    this.naviTitleTxt = naviTitleTxt;
    this.titleExit = titleExit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root is returned unattached and the layout_* attributes on the
    // layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned View is the layout root and not
    // the parent. Attaching is done by addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, with id still
    // holding the id that was not found.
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

      id = R.id.title_exit;
      ImageView titleExit = ViewBindings.findChildViewById(rootView, id);
      if (titleExit == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      return new ViewNavigationMenuBinding((Toolbar) rootView, batteryImg, naviTitleTxt, titleExit,
          toolbar);
    }
    // getResourceName turns the failing int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
