/*
 * Binds the view_dialog_tips layout to a tip image and a tip text, and exposes the RelativeLayout
 * root a second time as dialogView. inflate builds the tree and hands it to bind, which resolves
 * the two children and fails on the first missing id.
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

public final class ViewDialogTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView; bind takes it from the root instead of finding it by id.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ImageView tipImg;

  @NonNull
  public final TextView tipTxt;

  private ViewDialogTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogView, @NonNull ImageView tipImg, @NonNull TextView tipTxt) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.tipImg = tipImg;
    this.tipTxt = tipTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout therefore throws
      // ClassCastException before a missing tip view could be reported.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.tip_img;
      ImageView tipImg = ViewBindings.findChildViewById(rootView, id);
      if (tipImg == null) {
        break missingId;
      }

      id = R.id.tip_txt;
      // If tip_img is present but tip_txt is missing, id holds R.id.tip_txt at the break and the
      // message names tip_txt.
      TextView tipTxt = ViewBindings.findChildViewById(rootView, id);
      if (tipTxt == null) {
        break missingId;
      }

      return new ViewDialogTipsBinding((RelativeLayout) rootView, dialogView, tipImg, tipTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
