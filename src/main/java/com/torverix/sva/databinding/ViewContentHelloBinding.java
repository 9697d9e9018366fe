/*
 * Binds the view_content_hello layout to typed final fields: a RelativeLayout root holding about,
 * play, remote and weibo text views, a logo image and a linear layout. The inflate overloads
 * inflate the layout and hand the root to bind. bind looks each child up in a fixed order and
 * constructs the binding only when all six are present, so no field is null after construction.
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

public final class ViewContentHelloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView helloAbout;

  @NonNull
  public final LinearLayout helloLayout1;

  @NonNull
  public final ImageView helloLogo;

  @NonNull
  public final TextView helloPlay;

  @NonNull
  public final TextView helloRemote;

  @NonNull
  public final TextView helloWeibo;

  private ViewContentHelloBinding(@NonNull RelativeLayout rootView, @NonNull TextView helloAbout,
      @NonNull LinearLayout helloLayout1, @NonNull ImageView helloLogo, @NonNull TextView helloPlay,
      @NonNull TextView helloRemote, @NonNull TextView helloWeibo) {
    this.rootView = rootView;
    this.helloAbout = helloAbout;
    this.helloLayout1 = helloLayout1;
    this.helloLogo = helloLogo;
    this.helloPlay = helloPlay;
    this.helloRemote = helloRemote;
    this.helloWeibo = helloWeibo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentHelloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a given parent only shapes the layout parameters. The
    // explicit addView then attaches the root, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.view_content_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentHelloBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.hello_about;
      // Lookups go in field order. If both hello_about and hello_logo were absent, the exception
      // would name hello_about, because the first failing check ends the block.
      TextView helloAbout = ViewBindings.findChildViewById(rootView, id);
      if (helloAbout == null) {
        break missingId;
      }

      id = R.id.hello_layout_1;
      LinearLayout helloLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (helloLayout1 == null) {
        break missingId;
      }

      id = R.id.hello_logo;
      ImageView helloLogo = ViewBindings.findChildViewById(rootView, id);
      if (helloLogo == null) {
        break missingId;
      }

      id = R.id.hello_play;
      TextView helloPlay = ViewBindings.findChildViewById(rootView, id);
      if (helloPlay == null) {
        break missingId;
      }

      id = R.id.hello_remote;
      TextView helloRemote = ViewBindings.findChildViewById(rootView, id);
      if (helloRemote == null) {
        break missingId;
      }

      id = R.id.hello_weibo;
      TextView helloWeibo = ViewBindings.findChildViewById(rootView, id);
      if (helloWeibo == null) {
        break missingId;
      }

      return new ViewContentHelloBinding((RelativeLayout) rootView, helloAbout, helloLayout1,
          helloLogo, helloPlay, helloRemote, helloWeibo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
