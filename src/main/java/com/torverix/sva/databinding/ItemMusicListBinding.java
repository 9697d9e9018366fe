/*
 * Binds the item_music_list layout, a RelativeLayout root carrying an ImageView checkImage and two
 * TextViews, musicAuthor and musicName; the root itself is also exposed as remoteMusicRoot. Both
 * inflate methods deliver the root to bind. bind resolves check_image, music_author and music_name
 * in that order and throws naming the first one missing. Only after all three succeed is the root
 * cast for remoteMusicRoot.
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

public final class ItemMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView musicAuthor;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final RelativeLayout remoteMusicRoot;

  private ItemMusicListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkImage,
      @NonNull TextView musicAuthor, @NonNull TextView musicName,
      @NonNull RelativeLayout remoteMusicRoot) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.musicAuthor = musicAuthor;
    this.musicName = musicName;
    this.remoteMusicRoot = remoteMusicRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a non-null parent only supplies layout params; attachToParent true
    // then calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicListBinding bind(@NonNull View rootView) {
    // On a missing child view, id is left holding its resource id.
    int id;
    missingId: {
      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.music_author;
      TextView musicAuthor = ViewBindings.findChildViewById(rootView, id);
      if (musicAuthor == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      // remoteMusicRoot is the root, not a child, so it and getRoot refer to the same
      // RelativeLayout. A root of another type throws ClassCastException here, after the child
      // lookups.
      RelativeLayout remoteMusicRoot = (RelativeLayout) rootView;

      return new ItemMusicListBinding((RelativeLayout) rootView, checkImage, musicAuthor, musicName,
          remoteMusicRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
