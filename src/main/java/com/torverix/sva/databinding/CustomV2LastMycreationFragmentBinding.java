/*
 * Binds custom_v2_last_mycreation_fragment to a TextView hint and a SwipeRecyclerView list, both
 * required, under a RelativeLayout root. inflate creates the tree and hands it to bind. bind looks
 * up hint_nor, then listView, and unless both are found it throws, naming the first absent id.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds R.layout.custom_v2_last_mycreation_fragment.
 */
public final class CustomV2LastMycreationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintNor;

  /**
   * Typed as the library's SwipeRecyclerView, so the layout's listView element must be that class
   * or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView listView;

  private CustomV2LastMycreationFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintNor, @NonNull SwipeRecyclerView listView) {
    this.rootView = rootView;
    this.hintNor = hintNor;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomV2LastMycreationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomV2LastMycreationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the RelativeLayout root; a caller that asks
    // to attach must supply a non-null parent.
    View root = inflater.inflate(R.layout.custom_v2_last_mycreation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomV2LastMycreationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint_nor;
      TextView hintNor = ViewBindings.findChildViewById(rootView, id);
      if (hintNor == null) {
        break missingId;
      }

      // listView is checked only after hint_nor is found; if both are missing, only hint_nor
      // appears in the message.
      id = R.id.listView;
      SwipeRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new CustomV2LastMycreationFragmentBinding((RelativeLayout) rootView, hintNor, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
