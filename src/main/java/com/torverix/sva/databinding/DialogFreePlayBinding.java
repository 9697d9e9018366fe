/*
 * Binds the dialog_free_play layout: both inflate overloads end in bind, which finds four children
 * by id, including a PlayLineView, and only then builds the binding with the root, so each public
 * field is non-null. The instance keeps the one inflated tree it was built from, exposed by
 * getRoot.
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
import com.torverix.zemalia.activity.free.views.PlayLineView;

public final class DialogFreePlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView freePlay;

  @NonNull
  public final TextView freeTitle;

  @NonNull
  public final PlayLineView playLineView;

  private DialogFreePlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView freePlay, @NonNull TextView freeTitle,
      @NonNull PlayLineView playLineView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.freePlay = freePlay;
    this.freeTitle = freeTitle;
    this.playLineView = playLineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped during inflation; callers that
    // need them pass a parent to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself; the manual addView then
    // attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_free_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreePlayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Order matters only for the error: with close_btn and free_play present but free_title
    // absent, the break leaves id at R.id.free_title and play_lineView is never searched.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.free_play;
      ImageView freePlay = ViewBindings.findChildViewById(rootView, id);
      if (freePlay == null) {
        break missingId;
      }

      id = R.id.free_title;
      TextView freeTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeTitle == null) {
        break missingId;
      }

      id = R.id.play_lineView;
      PlayLineView playLineView = ViewBindings.findChildViewById(rootView, id);
      if (playLineView == null) {
        break missingId;
      }

      return new DialogFreePlayBinding((RelativeLayout) rootView, closeBtn, freePlay, freeTitle,
          playLineView);
    }
    // Reached only through a break; the resource name of the last assigned id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
