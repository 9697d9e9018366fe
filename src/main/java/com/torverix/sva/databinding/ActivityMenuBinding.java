/*
 * Binds the activity_menu layout, whose DrawerLayout root holds a FrameLayout, a ListView, a title
 * TextView and an included toolbar. bind finds the children by id and treats the root itself as
 * the drawer. It also wraps the toolbar view in a ViewNavigationMenuBinding. inflate builds the
 * tree and delegates to bind.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

public final class ActivityMenuBinding implements ViewBinding {
  /**
   * Holds the same object as drawerLayout below, because bind passes rootView for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentDrawerLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final ViewNavigationMenuBinding naviToolbar;

  private ActivityMenuBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout contentDrawerLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView listView, @NonNull TextView menuTitle,
      @NonNull ViewNavigationMenuBinding naviToolbar) {
    this.rootView = rootView;
    this.contentDrawerLayout = contentDrawerLayout;
    this.drawerLayout = drawerLayout;
    this.listView = listView;
    this.menuTitle = menuTitle;
    this.naviToolbar = naviToolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated DrawerLayout rather than the parent. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing child breaks out with id naming it; the return inside the block runs only when
    // every lookup succeeds.
    missingId: {
      id = R.id.content_drawer_layout;
      FrameLayout contentDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentDrawerLayout == null) {
        break missingId;
      }

      // The drawer is the root, not a child, so it needs no lookup and leaves id unchanged. A root
      // that is not a DrawerLayout throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.navi_toolbar;
      View naviToolbar = ViewBindings.findChildViewById(rootView, id);
      if (naviToolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then handed to ViewNavigationMenuBinding.bind;
      // that result is stored instead of the raw view.
      ViewNavigationMenuBinding binding_naviToolbar = ViewNavigationMenuBinding.bind(naviToolbar);

      return new ActivityMenuBinding((DrawerLayout) rootView, contentDrawerLayout, drawerLayout,
          listView, menuTitle, binding_naviToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
