/*
 * Binds the activity_sound layout: a RelativeLayout root with two text views, a nested
 * RelativeLayout, an ImageView, a SeekBar and a WaveLineView from the jaygoo widget library. The
 * inflate overloads create the tree and call bind. bind resolves the six ids in order and either
 * constructs the holder or throws, naming the first id not found.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.sva.R;

import jaygoo.widget.wlv.WaveLineView;

public final class ActivitySoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView linmingHint;

  @NonNull
  public final RelativeLayout linmingLayout;

  @NonNull
  public final ImageView openButton;

  @NonNull
  public final SeekBar volumeSeek;

  @NonNull
  public final TextView waveHintTxt;

  @NonNull
  public final WaveLineView waveLineView;

  private ActivitySoundBinding(@NonNull RelativeLayout rootView, @NonNull TextView linmingHint,
      @NonNull RelativeLayout linmingLayout, @NonNull ImageView openButton,
      @NonNull SeekBar volumeSeek, @NonNull TextView waveHintTxt,
      @NonNull WaveLineView waveLineView) {
    this.rootView = rootView;
    this.linmingHint = linmingHint;
    this.linmingLayout = linmingLayout;
    this.openButton = openButton;
    this.volumeSeek = volumeSeek;
    this.waveHintTxt = waveHintTxt;
    this.waveLineView = waveLineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, which leaves the root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root that bind expects. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id naming that view, and the return inside the block happens
    // only when all six are found. For example, if wave_hint_txt is missing, the first four
    // lookups succeeded and waveLineView is never searched.
    missingId: {
      id = R.id.linming_hint;
      TextView linmingHint = ViewBindings.findChildViewById(rootView, id);
      if (linmingHint == null) {
        break missingId;
      }

      id = R.id.linming_layout;
      RelativeLayout linmingLayout = ViewBindings.findChildViewById(rootView, id);
      if (linmingLayout == null) {
        break missingId;
      }

      id = R.id.open_button;
      ImageView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.volume_seek;
      SeekBar volumeSeek = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeek == null) {
        break missingId;
      }

      id = R.id.wave_hint_txt;
      TextView waveHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (waveHintTxt == null) {
        break missingId;
      }

      id = R.id.waveLineView;
      // Typed as WaveLineView, so a view of another class under this id causes ClassCastException.
      WaveLineView waveLineView = ViewBindings.findChildViewById(rootView, id);
      if (waveLineView == null) {
        break missingId;
      }

      return new ActivitySoundBinding((RelativeLayout) rootView, linmingHint, linmingLayout,
          openButton, volumeSeek, waveHintTxt, waveLineView);
    }
    // Reached only via a break; getResourceName turns the last id tried into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
