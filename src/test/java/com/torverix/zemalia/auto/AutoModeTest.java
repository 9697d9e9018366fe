/*
 * Drives AutoActivity under Robolectric against a FakeToy connected with a protocol version,
 * product code and flag byte. It checks which mode views the screen builds and which frames reach
 * the toy after grid picks, button clicks, seek-bar releases, and frames sent from the toy or
 * posted as RemoteData on the EventBus. Each interaction is followed by FakeToy.idleFor so delayed
 * work runs before the newest written frame is read. clearWritten after opening keeps opening-time
 * traffic from counting as the last frame.
 */
package com.torverix.zemalia.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.AutoActivity;
import com.torverix.zemalia.activity.auto.modes.AutoVibrationView;
import com.torverix.zemalia.activity.auto.modes.HeatView;
import com.torverix.zemalia.activity.auto.modes.SP05View;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2StretchView;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2SuckView;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2VibrateView;
import com.torverix.zemalia.activity.auto.modes.auto_v2.OrderingV2Layout;
import com.torverix.zemalia.activity.auto.modes.auto_v2.OrderingV2_278_Layout;
import com.torverix.zemalia.activity.auto.modes.base.BaseGridModeView;
import com.torverix.zemalia.activity.auto.modes.sc015a.SC015AVibrationView;
import com.torverix.zemalia.activity.auto.modes.sc015a.SC015AView;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.remote.RemoteData;
import com.torverix.zemalia.standin.FakeToy;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto mode through the app: the stand-in toy connects, AutoActivity builds the views of its product,
 * and the clicks reach the toy as frames (hex below; strength 50 = 0x32 is the slider's start).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoModeTest {

    @Before
    public void setUp() {
        // Reset FakeToy and the static isOpenHot flag so state from an earlier test does not carry
        // over; the light test sets the flag to true itself.
        FakeToy.reset();
        BaseApplication.isOpenHot = false;
    }

    @Test
    public void version1VibrationPicksStopsResumesAndSendsStrengthOnRelease() {
        // connect(1, 1, 0) is version 1, product code 1 and no flags, which gives a single
        // AutoVibrationView.
        FakeToy toy = FakeToy.connect(1, 1, 0);
        AutoActivity activity = open();
        AutoVibrationView view = only(activity, AutoVibrationView.class);
        toy.clearWritten();

        // Position 2 is the third cell, so the frame carries mode 03 and the slider's start
        // strength 0x32.
        pick(view, 2);
        assertEquals("55 03 00 00 03 32", last(toy));
        assertTrue(view.binding.playBtn.isSelected());
        pick(view, 2);                                  // the running mode again: stop
        assertEquals("55 03 00 00 00 00", last(toy));
        assertFalse(view.binding.playBtn.isSelected());
        click(view.binding.playBtn);                    // play resumes mode 3
        assertEquals("55 03 00 00 03 32", last(toy));

        SeekBar seek = view.binding.strongSeek;
        // setProgress does not fire onStopTrackingTouch, so the listener is called by hand; the
        // progress of 80 shows up as 0x50 in the frame sent on release.
        seek.setProgress(80);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        FakeToy.idleFor(500);
        assertEquals("55 03 00 00 03 50", last(toy));
    }

    @Test
    public void withoutToyTheScreenShowsTheVibrationGrid() {
        AutoActivity activity = open();
        // With no toy connected, the mode layout holds only the vibration grid.
        assertEquals(List.of(AutoVibrationView.class), types(modeLayout(activity)));
    }

    @Test
    public void pickingAModeShowsItsGif() throws Exception {
        FakeToy.connect(1, 1, 0);
        AutoActivity activity = open();
        pick(only(activity, AutoVibrationView.class), 0);
        ImageView gif = activity.findViewById(R.id.mode_gif);
        // Real-time sleeps alternate with looper idling so work outside the looper can finish; the
        // loop ends at the first drawable or after 50 rounds, about 2.5 s.
        for (int i = 0; i < 50 && gif.getDrawable() == null; i++) {
            Thread.sleep(50);
            FakeToy.idleFor(50);
        }
        assertNotNull("auto_1.gif is shown", gif.getDrawable());
    }

    @Test
    public void version1StretchProductSendsStretchFrames() {
        FakeToy toy = FakeToy.connect(1, 252, 0x10);    // 252 with stretch: SP05A
        AutoActivity activity = open();
        // Flag 0x10 puts an SP05View ahead of the vibration grid.
        assertEquals(List.of(SP05View.class, AutoVibrationView.class), types(modeLayout(activity)));
        SP05View stretch = only(activity, SP05View.class);
        toy.clearWritten();

        // Position 4 gives mode 05 in a frame whose second byte is 0x08 instead of the vibration
        // 0x03.
        pick(stretch, 4);
        assertEquals("55 08 00 00 05 32", last(toy));
        // Clicking play while a mode runs stops it, sending mode 0 and strength 0.
        click(stretch.binding.playBtn);
        assertEquals("55 08 00 00 00 00", last(toy));
    }

    @Test
    public void version2SuctionAndItsSubDeviceVibration() {
        FakeToy toy = FakeToy.connect(2, 36, 0);        // ZX258A_S
        AutoActivity activity = open();
        OrderingV2Layout layout = only(activity, OrderingV2Layout.class);
        // hex(List) joins the frames with List.toString, so contains finds the query anywhere in
        // the written history.
        assertTrue(hex(toy.written()).contains("55 02 00 00 00 00 00"));   // sub-device query
        assertEquals(List.of(AutoV2SuckView.class), types(layout));
        AutoV2SuckView suck = (AutoV2SuckView) layout.getChildAt(0);
        toy.clearWritten();

        // Version-2 frames are seven bytes long; position 1 gives mode 02, and picking the running
        // mode again stops it.
        pick(suck, 1);
        assertEquals("55 09 00 00 02 00 00", last(toy));
        pick(suck, 1);
        assertEquals("55 09 00 00 00 00 00", last(toy));

        // The join and leave replies differ in their fifth and sixth bytes; the first adds an
        // AutoV2VibrateView after the suction view, and the second removes it.
        toy.send(new byte[]{0x55, 0x02, 80, 0, 60, 0x01, 0});     // sub-device joins
        assertEquals(List.of(AutoV2SuckView.class, AutoV2VibrateView.class), types(layout));
        pick((BaseGridModeView) layout.getChildAt(1), 0);
        // The sub-device's vibration frame for position 0 carries mode 01 with the default
        // strength 0x32.
        assertEquals("55 03 00 00 01 32 00", last(toy));

        toy.send(new byte[]{0x55, 0x02, 80, 0, 0, 0x00, 0});      // and leaves
        assertEquals(List.of(AutoV2SuckView.class), types(layout));
    }

    @Test
    public void dualChannelLayoutAddsTheSecondChannel() {
        FakeToy toy = FakeToy.connect(2, 112, 0);       // ZY382_V
        AutoActivity activity = open();
        OrderingV2_278_Layout layout = only(activity, OrderingV2_278_Layout.class);
        assertEquals(List.of(AutoV2VibrateView.class), types(layout));

        // The last byte of a nine-byte reply selects the channel; 0x71 adds the suction view in
        // front of the vibration view.
        toy.send(new byte[]{0x55, 0x02, 80, 0, 60, 0x01, 0x00, 0x00, 0x71});   // channel 113 (suck) on
        assertEquals(List.of(AutoV2SuckView.class, AutoV2VibrateView.class), types(layout));
        toy.clearWritten();
        pick((BaseGridModeView) layout.getChildAt(0), 0);
        // This suction frame carries 0x05 where the vibration frames carry 0x32.
        assertEquals("55 09 00 00 01 05 00", last(toy));

        toy.send(new byte[]{0x55, 0x02, 80, 0, 0, 0x00, 0x00, 0x00, 0x71});    // and off
        assertEquals(List.of(AutoV2VibrateView.class), types(layout));

        // Turning on a channel that is already shown, even twice, must not add a duplicate
        // vibration view.
        toy.send(new byte[]{0x55, 0x02, 80, 0, 60, 0x01, 0x00, 0x00, 0x70});   // channel 112 (vibrate), twice
        toy.send(new byte[]{0x55, 0x02, 80, 0, 60, 0x01, 0x00, 0x00, 0x70});
        assertEquals(List.of(AutoV2VibrateView.class), types(layout));
    }

    @Test
    public void stretchIgnoresAModeBeyondItsGrid() {
        FakeToy toy = FakeToy.connect(2, 114, 0);       // ZT370A: six stretch modes
        AutoActivity activity = open();
        AutoV2StretchView stretch = only(activity, AutoV2StretchView.class);

        // A 0xFE report of stretch mode 7 falls outside the grid, so nothing is selected.
        toy.send(new byte[]{0x55, (byte) 0xFE, 0x08, 7, 5, 0, 0});             // the toy reports mode 7
        assertFalse(stretch.binding.playBtn.isSelected());
        // A room frame with mode 0x80 is ignored the same way.
        EventBus.getDefault().post(new RemoteData(new byte[]{0x55, 0x08, 0, 0, (byte) 0x80, 5, 0}));   // the room mode 128
        assertFalse(stretch.binding.playBtn.isSelected());
        toy.send(new byte[]{0x55, (byte) 0xFE, 0x08, 6, 5, 0, 0});             // mode 6 is shown
        assertTrue(stretch.binding.playBtn.isSelected());
        // selectIndex holds the reported mode number itself, 6, not a zero-based cell index.
        assertEquals(6, stretch.selectIndex);
    }

    @Test
    public void version2SuctionWithHeatSwitchesHeatOnAndOff() {
        FakeToy toy = FakeToy.connect(2, 52, 0);        // ZX531A
        AutoActivity activity = open();
        // Product 52 gives the suction grid plus a HeatView.
        assertEquals(List.of(AutoV2SuckView.class, HeatView.class), types(modeLayout(activity)));
        ImageView hot = activity.findViewById(R.id.hot_btn);
        toy.clearWritten();

        // The button's selected state follows each click; on sends 05 with 01 and 0x37, and off
        // sends the same command with zeros.
        click(hot);
        assertTrue(hot.isSelected());
        assertEquals("55 05 01 00 00 37 00", last(toy));
        click(hot);
        assertFalse(hot.isSelected());
        assertEquals("55 05 00 00 00 00 00", last(toy));
    }

    @Test
    public void heatReopenedStartsOffAndFollowsTheRoom() {
        FakeToy toy = FakeToy.connect(2, 52, 0);        // ZX531A
        // The first screen is kept as a controller so it can be paused, stopped and destroyed
        // while the heat is still on.
        ActivityController<AutoActivity> first = Robolectric.buildActivity(AutoActivity.class).setup();
        FakeToy.idleFor(1000);
        click(first.get().findViewById(R.id.hot_btn)); // heat on, then the screen is left
        first.pause().stop().destroy();

        AutoActivity activity = open();                 // it stopped the heat
        ImageView hot = activity.findViewById(R.id.hot_btn);
        // The new screen's hot button starts unselected.
        assertFalse(hot.isSelected());
        toy.clearWritten();
        click(hot);
        assertEquals("55 05 01 00 00 37 00", last(toy));

        // A 0x05 frame of zeros from the room deselects the button, so the next click turns the
        // heat on again instead of off.
        EventBus.getDefault().post(new RemoteData(new byte[]{0x55, 0x05, 0, 0, 0, 0, 0}));   // the room turns it off
        assertFalse(hot.isSelected());
        click(hot);
        assertEquals("55 05 01 00 00 37 00", last(toy));
    }

    @Test
    public void lightStartsOffAndFollowsTheRoom() {
        // The light button must still start unselected even with isOpenHot true.
        BaseApplication.isOpenHot = true;               // heating was on
        FakeToy toy = FakeToy.connect(2, 50, 0);        // VA617A_S: suction and light
        AutoActivity activity = open();
        View light = activity.findViewById(R.id.light_btn);
        assertFalse(light.isSelected());
        toy.clearWritten();
        click(light);
        assertEquals("55 A0 01 00 00 00 00", last(toy));

        // The peer's light frame, as RemoteActivity posts it from the room.
        EventBus.getDefault().post(new RemoteData(new byte[]{0x55, (byte) 0xA0, 0x02, 0, 0, 0, 0}));
        // A light frame with 0x02 in its third byte leaves the button off; 0x01 selects it.
        assertFalse(light.isSelected());
        EventBus.getDefault().post(new RemoteData(new byte[]{0x55, (byte) 0xA0, 0x01, 0, 0, 0, 0}));
        assertTrue(light.isSelected());
    }

    @Test
    public void sc015aOutputsSelectWhereTheModeRuns() {
        FakeToy toy = FakeToy.connect(1, 244, 0);       // SC015A
        AutoActivity activity = open();
        assertEquals(List.of(SC015AVibrationView.class, SC015AView.class), types(modeLayout(activity)));
        View one = activity.findViewById(R.id.chu_1_play);
        View two = activity.findViewById(R.id.chu_2_play);
        toy.clearWritten();

        // The third byte picks the output: 01 for output one only, 02 for output two only, 00 for
        // both. Clearing both sends the stop frame.
        click(one);                                     // output one only, mode 1
        assertEquals("55 03 01 00 01 32", last(toy));
        click(two);                                     // both
        assertEquals("55 03 00 00 01 32", last(toy));
        assertTrue(one.isSelected() && two.isSelected());
        click(one);                                     // output two only
        assertEquals("55 03 02 00 01 32", last(toy));
        click(two);                                     // none: stop
        assertEquals("55 03 00 00 00 00", last(toy));
        assertFalse(one.isSelected() || two.isSelected());
    }

    private static AutoActivity open() {
        // setup runs create, start and resume; idling 1 s lets posted work settle before the
        // screen is read.
        AutoActivity activity = Robolectric.buildActivity(AutoActivity.class).setup().get();
        FakeToy.idleFor(1000);
        return activity;
    }

    /** The BaseAutoModeLayout the screen put in mode_layout. */
    private static ViewGroup modeLayout(AutoActivity activity) {
        LinearLayout modeLayout = activity.findViewById(R.id.mode_layout);
        // The mode views are children of this first child, not of mode_layout itself.
        return (ViewGroup) modeLayout.getChildAt(0);
    }

    /**
     * Returns the first child of the mode layout with the given type, or fails with the list of
     * types present.
     */
    private static <T extends View> T only(AutoActivity activity, Class<T> type) {
        for (View child : children(modeLayout(activity))) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + types(modeLayout(activity)));
    }

    private static List<View> children(ViewGroup group) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            list.add(group.getChildAt(i));
        }
        return list;
    }

    private static List<Class<?>> types(ViewGroup group) {
        List<Class<?>> list = new ArrayList<>();
        for (View child : children(group)) {
            list.add(child.getClass());
        }
        return list;
    }

    private static void pick(BaseGridModeView view, int position) {
        // Clicking with a null view runs the grid's item-click listener directly; the 500 ms idle
        // lets delayed sends go out.
        view.binding.gridView.performItemClick(null, position, position);
        FakeToy.idleFor(500);
    }

    private static void click(View view) {
        view.performClick();
        FakeToy.idleFor(500);
    }

    /**
     * Fails if nothing was written since the last clearWritten; otherwise renders the newest
     * frame.
     */
    private static String last(FakeToy toy) {
        List<byte[]> written = toy.written();
        assertFalse("the toy got a frame", written.isEmpty());
        return hex(written.get(written.size() - 1));
    }

    private static String hex(List<byte[]> frames) {
        List<String> list = new ArrayList<>();
        for (byte[] frame : frames) {
            list.add(hex(frame));
        }
        return list.toString();
    }

    private static String hex(byte[] frame) {
        StringBuilder s = new StringBuilder();
        for (byte b : frame) {
            // b & 0xFF keeps bytes above 0x7F from printing as negative, so (byte) 0xA0 prints as
            // A0. Only the first byte has no leading space.
            s.append(s.length() == 0 ? "" : " ").append(String.format("%02X", b & 0xFF));
        }
        return s.toString();
    }
}
