/*
 * Binds the lwm_custom_activity layout to a holder of seventeen child views: ImageViews,
 * TextViews, a TabLayout, a ViewPager2, a ViewFlipper and the custom LWMCustomSeekBar and
 * ArcProgressView. inflate creates the view tree and hands it to bind, which searches for each
 * child once by id and constructs the holder only when every one is present. The fields are final,
 * so code using this screen reads the same view objects from one binding for as long as it keeps
 * that binding.
 */
package com.torverix.sva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torverix.sva.R;
import com.torverix.zemalia.activity.custom_v2.ArcProgressView;
import com.torverix.zemalia.activity.custom_v2.LWMCustomSeekBar;

public final class LwmCustomActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customPlayRepeat;

  @NonNull
  public final ImageView customTips;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final ImageView playBtn;

  /**
   * Typed as the custom seek bar class; bind assigns the generic lookup result to this type, so a
   * different view class under play_seek fails with ClassCastException.
   */
  @NonNull
  public final LWMCustomSeekBar playSeek;

  @NonNull
  public final ImageView preBtn;

  @NonNull
  public final ArcProgressView progressView;

  @NonNull
  public final TextView startTime;

  /**
   * tabLayout and viewPager are held as separate fields; nothing in this class links them, so any
   * pairing is left to the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView timeRound;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument it passes has
   * already been checked for null.
   */
  private LwmCustomActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customPlayRepeat, @NonNull ImageView customTips,
      @NonNull TextView deviceName, @NonNull TextView endTime, @NonNull TextView hintTxt,
      @NonNull ImageView nextBtn, @NonNull TextView okButton, @NonNull ImageView playBtn,
      @NonNull LWMCustomSeekBar playSeek, @NonNull ImageView preBtn,
      @NonNull ArcProgressView progressView, @NonNull TextView startTime,
      @NonNull TabLayout tabLayout, @NonNull TextView timeRound, @NonNull TextView titleTxt,
      @NonNull ViewFlipper viewFlipper, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.customPlayRepeat = customPlayRepeat;
    this.customTips = customTips;
    this.deviceName = deviceName;
    this.endTime = endTime;
    this.hintTxt = hintTxt;
    this.nextBtn = nextBtn;
    this.okButton = okButton;
    this.playBtn = playBtn;
    this.playSeek = playSeek;
    this.preBtn = preBtn;
    this.progressView = progressView;
    this.startTime = startTime;
    this.tabLayout = tabLayout;
    this.timeRound = timeRound;
    this.titleTxt = titleTxt;
    this.viewFlipper = viewFlipper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that bind received and cast.
    return rootView;
  }

  @NonNull
  public static LwmCustomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwmCustomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind requires; the parent only
    // provides layout params, and attaching follows by hand when requested.
    View root = inflater.inflate(R.layout.lwm_custom_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwmCustomActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Seventeen lookups run in declaration order, each storing its id before searching; e.g. if
    // hint_txt is absent, the four before it succeed, id is R.id.hint_txt at the break, and the
    // exception names that resource while the twelve later views are never searched.
    missingId: {
      id = R.id.custom_play_repeat;
      ImageView customPlayRepeat = ViewBindings.findChildViewById(rootView, id);
      if (customPlayRepeat == null) {
        break missingId;
      }

      id = R.id.custom_tips;
      ImageView customTips = ViewBindings.findChildViewById(rootView, id);
      if (customTips == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.hint_txt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_seek;
      LWMCustomSeekBar playSeek = ViewBindings.findChildViewById(rootView, id);
      if (playSeek == null) {
        break missingId;
      }

      id = R.id.pre_btn;
      ImageView preBtn = ViewBindings.findChildViewById(rootView, id);
      if (preBtn == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ArcProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.time_round;
      TextView timeRound = ViewBindings.findChildViewById(rootView, id);
      if (timeRound == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // This id is spelled viewFlipper rather than in snake case like its neighbours, so it must
      // match the layout's id exactly.
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments are positional and many neighbours share a type, such as the TextViews endTime
      // and hintTxt, so a reordering here would compile yet wire the wrong views to the fields.
      return new LwmCustomActivityBinding((RelativeLayout) rootView, customPlayRepeat, customTips,
          deviceName, endTime, hintTxt, nextBtn, okButton, playBtn, playSeek, preBtn, progressView,
          startTime, tabLayout, timeRound, titleTxt, viewFlipper, viewPager);
    }
    // getResourceName gives the full package:type/entry name of the id that was being searched
    // when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
