/*
 * Binds the view_content_free layout to a holder for seven children under a RelativeLayout root:
 * two RelativeLayouts, three ImageViews and the custom PlayLineView and PlayView. Both inflate
 * overloads create the tree and pass it to bind, which searches for each child once by id, in
 * declaration order, and builds the holder only when every one is present.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.free.views.PlayLineView;
import com.torverix.zemalia.activity.free.views.PlayView;

public final class ViewContentFreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout freeImgLay;

  @NonNull
  public final ImageView freeList;

  @NonNull
  public final ImageView freeMax;

  @NonNull
  public final ImageView freePlay;

  @NonNull
  public final RelativeLayout freeTools;

  /**
   * The custom view types are enforced when bind assigns the generic lookup result, so another
   * view class under play_lineView or play_view throws ClassCastException.
   */
  @NonNull
  public final PlayLineView playLineView;

  @NonNull
  public final PlayView playView;

  private ViewContentFreeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout freeImgLay, @NonNull ImageView freeList, @NonNull ImageView freeMax,
      @NonNull ImageView freePlay, @NonNull RelativeLayout freeTools,
      @NonNull PlayLineView playLineView, @NonNull PlayView playView) {
    this.rootView = rootView;
    this.freeImgLay = freeImgLay;
    this.freeList = freeList;
    this.freeMax = freeMax;
    this.freePlay = freePlay;
    this.freeTools = freeTools;
    this.playLineView = playLineView;
    this.playView = playView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back and reaches bind; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_content_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentFreeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step stores its id before the search, so a break leaves id naming the first absent
    // child; e.g. if free_tools is missing, the four views before it are found, the exception
    // names free_tools, and play_lineView and play_view are never searched.
    missingId: {
      id = R.id.free_img_lay;
      RelativeLayout freeImgLay = ViewBindings.findChildViewById(rootView, id);
      if (freeImgLay == null) {
        break missingId;
      }

      id = R.id.free_list;
      ImageView freeList = ViewBindings.findChildViewById(rootView, id);
      if (freeList == null) {
        break missingId;
      }

      id = R.id.free_max;
      ImageView freeMax = ViewBindings.findChildViewById(rootView, id);
      if (freeMax == null) {
        break missingId;
      }

      id = R.id.free_play;
      ImageView freePlay = ViewBindings.findChildViewById(rootView, id);
      if (freePlay == null) {
        break missingId;
      }

      id = R.id.free_tools;
      RelativeLayout freeTools = ViewBindings.findChildViewById(rootView, id);
      if (freeTools == null) {
        break missingId;
      }

      // The id keeps its mixed-case spelling play_lineView, so the layout must declare it exactly
      // that way.
      id = R.id.play_lineView;
      PlayLineView playLineView = ViewBindings.findChildViewById(rootView, id);
      if (playLineView == null) {
        break missingId;
      }

      id = R.id.play_view;
      PlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // Arguments are positional and freeList, freeMax and freePlay share the ImageView type, so
      // swapping them would still compile but bind the wrong views.
      return new ViewContentFreeBinding((RelativeLayout) rootView, freeImgLay, freeList, freeMax,
          freePlay, freeTools, playLineView, playView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
