/*
 * Binds the activity_custom layout, whose root is a ScrollView, to six required children: a
 * ScrollListView, a ScrollGridView, two ImageViews, a SeekBar and a TextView. inflate builds the
 * tree and passes it to bind. bind finds each view by id in order and stops at the first one that
 * is absent, throwing an exception that names it. A returned binding therefore always holds all
 * six views.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.modes.views.ScrollGridView;
import com.torverix.zemalia.activity.custom_v2.custom.views.ScrollListView;

/**
 * Binds R.layout.activity_custom.
 */
public final class ActivityCustomBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it; getRoot returns this same instance.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollListView customListView;

  @NonNull
  public final ScrollGridView gridView;

  @NonNull
  public final ImageView progressImg;

  @NonNull
  public final ImageView resetBtn;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView valueTxt;

  private ActivityCustomBinding(@NonNull ScrollView rootView, @NonNull ScrollListView customListView, @NonNull ScrollGridView gridView, @NonNull ImageView progressImg, @NonNull ImageView resetBtn, @NonNull SeekBar seekbar, @NonNull TextView valueTxt) {
    this.rootView = rootView;
    this.customListView = customListView;
    this.gridView = gridView;
    this.progressImg = progressImg;
    this.resetBtn = resetBtn;
    this.seekbar = seekbar;
    this.valueTxt = valueTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom, parent, false);
    // The root is added only after it was inflated detached, so a caller asking to attach must
    // pass a non-null parent or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so these ids must belong
      // to descendants of the ScrollView.
      id = R.id.custom_listView;
      ScrollListView customListView = ViewBindings.findChildViewById(rootView, id);
      if (customListView == null) {
        break missingId;
      }

      id = R.id.grid_view;
      ScrollGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.progress_img;
      ImageView progressImg = ViewBindings.findChildViewById(rootView, id);
      if (progressImg == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      ImageView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // If the layout gives seekbar a view that is not a SeekBar, this assignment throws
      // ClassCastException instead of taking the missing-id path.
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.value_txt;
      TextView valueTxt = ViewBindings.findChildViewById(rootView, id);
      if (valueTxt == null) {
        break missingId;
      }

      return new ActivityCustomBinding((ScrollView) rootView, customListView, gridView, progressImg, resetBtn, seekbar, valueTxt);
    }
    // Reached only by a break, so id here is the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
