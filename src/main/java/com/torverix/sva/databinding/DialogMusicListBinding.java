/*
 * Binds the dialog_music_list layout: inflate produces the tree, and bind finds a ListView, an
 * ImageView, a plain View and a TextView by id before the private constructor stores them. Because
 * a failed lookup throws before construction, every public field of a returned binding is
 * non-null, and getRoot returns the RelativeLayout root.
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

public final class DialogMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView musicList;

  @NonNull
  public final ImageView musicListClose;

  @NonNull
  public final View musicListLine;

  @NonNull
  public final TextView musicListTitle;

  private DialogMusicListBinding(@NonNull RelativeLayout rootView, @NonNull ListView musicList,
      @NonNull ImageView musicListClose, @NonNull View musicListLine,
      @NonNull TextView musicListTitle) {
    this.rootView = rootView;
    this.musicList = musicList;
    this.musicListClose = musicListClose;
    this.musicListLine = musicListLine;
    this.musicListTitle = musicListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, with attachToRoot false so inflate returns the
    // root; addView then attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Example: if music_list and music_list_close exist but music_list_line does not, the third
    // check breaks with id = R.id.music_list_line and the message names that id.
    missingId: {
      id = R.id.music_list;
      ListView musicList = ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.music_list_close;
      ImageView musicListClose = ViewBindings.findChildViewById(rootView, id);
      if (musicListClose == null) {
        break missingId;
      }

      id = R.id.music_list_line;
      View musicListLine = ViewBindings.findChildViewById(rootView, id);
      if (musicListLine == null) {
        break missingId;
      }

      id = R.id.music_list_title;
      TextView musicListTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicListTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout's root is some other
      // type.
      return new DialogMusicListBinding((RelativeLayout) rootView, musicList, musicListClose,
          musicListLine, musicListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
