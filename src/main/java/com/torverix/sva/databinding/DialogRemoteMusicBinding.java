/*
 * Builds a typed holder over the remote music dialog: a RelativeLayout root with a close image, a
 * ListView, a divider view and a title. Inflation and binding are split, so bind also works on a
 * tree inflated elsewhere. bind requires every child to be present and stops at the first missing
 * one with a NullPointerException. Instances are immutable after construction.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

/**
 * Binding for dialog_remote_music: the audio list with its title, divider line and close button.
 */
public final class DialogRemoteMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView remoteMusicClose;

  @NonNull
  public final ListView remoteMusicList;

  /**
   * Declared as a plain View, so the layout may use any widget type for this id without breaking
   * the binding.
   */
  @NonNull
  public final View remoteMusicListLine;

  @NonNull
  public final TextView remoteMusicTitle;

  private DialogRemoteMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView remoteMusicClose, @NonNull ListView remoteMusicList, @NonNull View remoteMusicListLine, @NonNull TextView remoteMusicTitle) {
    this.rootView = rootView;
    this.remoteMusicClose = remoteMusicClose;
    this.remoteMusicList = remoteMusicList;
    this.remoteMusicListLine = remoteMusicListLine;
    this.remoteMusicTitle = remoteMusicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters only. The next step attaches the root
    // manually and needs a non-null parent when asked to attach.
    View root = inflater.inflate(R.layout.dialog_remote_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteMusicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order: close, list, line, then title. The first null exits the
    // block with id set to that view's id.
    missingId: {
      id = R.id.remote_music_close;
      ImageView remoteMusicClose = ViewBindings.findChildViewById(rootView, id);
      if (remoteMusicClose == null) {
        break missingId;
      }

      id = R.id.remote_music_list;
      ListView remoteMusicList = ViewBindings.findChildViewById(rootView, id);
      if (remoteMusicList == null) {
        break missingId;
      }

      id = R.id.remote_music_list_line;
      // Because the target type is View, this lookup can fail only when the id is absent, never on
      // a type mismatch.
      View remoteMusicListLine = ViewBindings.findChildViewById(rootView, id);
      if (remoteMusicListLine == null) {
        break missingId;
      }

      id = R.id.remote_music_title;
      TextView remoteMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteMusicTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so passing a tree whose root is not a RelativeLayout
      // throws ClassCastException.
      return new DialogRemoteMusicBinding((RelativeLayout) rootView, remoteMusicClose, remoteMusicList, remoteMusicListLine, remoteMusicTitle);
    }
    // getResourceName needs the id to exist in the app's resources. That holds for every id
    // assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
