/*
 * Binds the dialog_kegel_finish layout to four typed views, three TextViews and an ImageView.
 * inflate hands the freshly inflated root to bind, which throws unless every child is found and
 * otherwise calls the private constructor, so a binding exists only for a complete tree. getRoot
 * returns that tree as a RelativeLayout.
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

public final class DialogKegelFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogOkBtn;

  @NonNull
  public final TextView finishHintTxt;

  @NonNull
  public final TextView finishTitleTxt;

  @NonNull
  public final ImageView trophyImg;

  /**
   * Only bind calls this constructor, after all four lookups returned non-null views.
   */
  private DialogKegelFinishBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogOkBtn,
      @NonNull TextView finishHintTxt, @NonNull TextView finishTitleTxt,
      @NonNull ImageView trophyImg) {
    this.rootView = rootView;
    this.dialogOkBtn = dialogOkBtn;
    this.finishHintTxt = finishHintTxt;
    this.finishTitleTxt = finishTitleTxt;
    this.trophyImg = trophyImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKegelFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKegelFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while attachToRoot false keeps the
    // returned view the root so bind receives the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_kegel_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKegelFinishBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // If dialog_ok_btn alone is absent, the first check breaks with id at R.id.dialog_ok_btn and
    // none of the other three views is looked up.
    missingId: {
      id = R.id.dialog_ok_btn;
      TextView dialogOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogOkBtn == null) {
        break missingId;
      }

      id = R.id.finish_hint_txt;
      TextView finishHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (finishHintTxt == null) {
        break missingId;
      }

      id = R.id.finish_title_txt;
      TextView finishTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (finishTitleTxt == null) {
        break missingId;
      }

      id = R.id.trophy_img;
      ImageView trophyImg = ViewBindings.findChildViewById(rootView, id);
      if (trophyImg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type makes it throw
      // ClassCastException.
      return new DialogKegelFinishBinding((RelativeLayout) rootView, dialogOkBtn, finishHintTxt,
          finishTitleTxt, trophyImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
