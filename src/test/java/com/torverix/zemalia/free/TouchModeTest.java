/*
 * Checks touch mode end to end under Robolectric, using the bytes a FakeToy receives and the rows
 * stored in the curve database. Each test builds a real activity and feeds it synthetic touches or
 * clicks. It lets time pass with FakeToy.idle or idleFor, then reads the toy's written frames in
 * the order they were sent. Saved curves are read and written through dao(), so one test can
 * record a curve and read it back while another seeds a row and opens the list. The private
 * helpers turn a strength into a pad coordinate, find views by type or text, and print frames as
 * hex so they can be compared as strings.
 */
package com.torverix.zemalia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.torverix.sva.R;
import com.torverix.zemalia.activity.custom.bean.DaoMaster;
import com.torverix.zemalia.activity.free.FreeActivity;
import com.torverix.zemalia.activity.free.FreeListActivity;
import com.torverix.zemalia.activity.free.ShowFreeDialog;
import com.torverix.zemalia.activity.free.fragment.CustomFragment;
import com.torverix.zemalia.activity.free.fragment.bean.FreeListBean;
import com.torverix.zemalia.activity.free.fragment.bean.FreeListBeanDao;
import com.torverix.zemalia.activity.free.views.PlayView;
import com.torverix.zemalia.standin.FakeToy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch mode on a stand-in toy: the pad drives the toy, a recorded curve is saved to
 * "my curves", and a saved curve plays its points in order or is deleted. Scale frames are
 * {@code 55 03 00 00 00 s} with s = strength × 100.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchModeTest {

    /**
     * The toy connected in setUp; its written() list is the record of every frame the app sent,
     * and clearWritten() empties it.
     */
    private FakeToy toy;

    /**
     * Clears whatever earlier tests left in FakeToy before connecting, so frames and connection
     * state never carry over from one test to the next.
     */
    @Before
    public void setUp() {
        FakeToy.reset();
        toy = FakeToy.connect(1, 245, 0);
    }

    /**
     * The pad maps height to strength, top = 1 and bottom = 0. Strength 0.75 must reach the toy as
     * about 75, and lifting the finger must end with a zero frame.
     */
    @Test
    public void touchingThePadSendsScaleFramesAndLiftingStops() {
        FreeActivity activity = Robolectric.buildActivity(FreeActivity.class).setup().get();
        PlayView pad = activity.findViewById(R.id.play_view);
        // Drops any frames sent while the activity started, so last() can only see frames caused
        // by the touches below.
        toy.clearWritten();

        touch(pad, MotionEvent.ACTION_DOWN, 0.75f);
        FakeToy.idleFor(400);
        // The delta of 1 allows for rounding in the pad's y-to-strength conversion, so 74, 75 and
        // 76 all pass.
        assertEquals(75, strength(last(toy.written())), 1);
        touch(pad, MotionEvent.ACTION_MOVE, 0.25f);
        FakeToy.idleFor(400);
        assertEquals(25, strength(last(toy.written())), 1);
        touch(pad, MotionEvent.ACTION_UP, 0.25f);
        FakeToy.idleFor(400);
        assertEquals("55 03 00 00 00 00", hex(last(toy.written())));
    }

    /**
     * Holds the pad at half strength while recording is toggled on and off around a 610 ms wait.
     * The name dialog then saves the curve, and the test checks the stored row and its appearance
     * in the list screen.
     */
    @Test
    public void recordedCurveIsSavedToMyCurves() {
        FreeActivity activity = Robolectric.buildActivity(FreeActivity.class).setup().get();
        PlayView pad = activity.findViewById(R.id.play_view);
        touch(pad, MotionEvent.ACTION_DOWN, 0.5f);
        activity.findViewById(R.id.free_play).performClick();
        FakeToy.idleFor(610);
        activity.findViewById(R.id.free_play).performClick();
        touch(pad, MotionEvent.ACTION_UP, 0.5f);

        // The naming popup is searched from the decor view because its fields have no ids the test
        // uses; find takes the first EditText and findText the button with that exact label.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(popup, EditText.class).setText("晚安");
        findText(popup, "确定").performClick();
        FakeToy.idle();

        // Taking row 0 relies on the table holding only the curve just saved.
        FreeListBean saved = dao().loadAll().get(0);
        assertEquals("晚安", saved.getName());
        // The curve is stored as a JSON array of floats. Five samples over the 610 ms wait, each
        // within 0.02 of the held 0.5, is what the test expects.
        List<Float> points = GsonUtils.fromJson(saved.getScaleStr(), GsonUtils.getListType(Float.class));
        assertEquals(5, points.size());
        for (Float point : points) {
            assertEquals(0.5f, point, 0.02f);
        }
        assertTrue("the curve's picture is kept", !saved.getBaseImgStr().isEmpty());

        activity.findViewById(R.id.free_list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeListActivity.class.getName(), next.getComponent().getClassName());
        // The list screen is built from the very intent home started, so any extras it carries
        // reach FreeListActivity as they would on a device.
        ListView list = myCurves(Robolectric.buildActivity(FreeListActivity.class, next).setup().get());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("晚安", text(row(list, 0), R.id.free_name_txt));
    }

    /**
     * The seeded curve [0.2, 0.5, 0.8] must go out as strengths 20, 50 and 80, which are 0x14,
     * 0x32 and 0x50 in the last byte. Opening the player first sends a stop, and closing it sends
     * another.
     */
    @Test
    public void playingASavedCurveSendsItsPointsInOrder() {
        seed("起伏", "[0.2,0.5,0.8]");
        ListView list = myCurves(Robolectric.buildActivity(FreeListActivity.class).setup().get());
        row(list, 0).findViewById(R.id.free_play_img).performClick();
        FakeToy.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShowFreeDialog);
        FakeToy.idleFor(300);
        assertEquals("stop first", "55 03 00 00 00 00", hex(last(toy.written())));
        // Clears the stop frame so the sent list starts with the first played point.
        toy.clearWritten();

        dialog.findViewById(R.id.free_play).performClick();
        FakeToy.idleFor(500);
        List<String> sent = new ArrayList<>();
        for (byte[] frame : toy.written()) {
            sent.add(hex(frame));
        }
        // subList(0, 3) throws if fewer than three frames went out, which also fails the test.
        assertEquals(List.of("55 03 00 00 00 14", "55 03 00 00 00 32", "55 03 00 00 00 50"), sent.subList(0, 3));

        dialog.findViewById(R.id.close_btn).performClick();
        FakeToy.idleFor(600);
        assertEquals("stop after closing", "55 03 00 00 00 00", hex(last(toy.written())));
    }

    /**
     * A delete only counts once the confirm dialog is accepted; both the table and the same
     * adapter instance must be empty afterwards.
     */
    @Test
    public void deletingACurveAfterConfirmRemovesIt() {
        seed("旧曲线", "[0.3]");
        ListView list = myCurves(Robolectric.buildActivity(FreeListActivity.class).setup().get());
        row(list, 0).findViewById(R.id.free_delete_txt).performClick();
        FakeToy.idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        FakeToy.idle();
        assertTrue(dao().loadAll().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * Builds one event at the pad's horizontal centre with y = (1 − strength) × height. For a 400
     * px pad, strength 0.75 gives y = 100.
     */
    private static void touch(PlayView pad, int action, float strength) {
        // An unmeasured pad has height 0, which would put every touch at y = 0 whatever the
        // strength.
        assertTrue("the pad is laid out", pad.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, pad.getWidth() / 2f, (1 - strength) * pad.getHeight(), 0);
        pad.dispatchTouchEvent(event);
        // MotionEvent.obtain draws from a shared pool, so the event goes back once dispatch has
        // returned.
        event.recycle();
    }

    /**
     * Idles first so the list activity's fragments are attached. It then returns the list of the
     * first CustomFragment it finds and fails the test if there is none.
     */
    private static ListView myCurves(FreeListActivity activity) {
        FakeToy.idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomFragment) {
                return fragment.requireView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("my curves is not shown");
    }

    /**
     * Passing a null convertView makes the adapter inflate and bind a fresh row. Clicks on it run
     * the listeners the adapter set, though the row is not attached to the list.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Opens a new session on free-db for each call, so reads see everything the app has committed
     * to that database.
     */
    private static FreeListBeanDao dao() {
        return new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "free-db", null)
                .getWritableDatabase()).newSession().getFreeListBeanDao();
    }

    /**
     * Inserts a curve with an empty picture string. The point string must be a JSON float array in
     * the same form the app saves.
     */
    private static void seed(String name, String points) {
        FreeListBean bean = new FreeListBean();
        bean.setName(name);
        bean.setScaleStr(points);
        bean.setDateStr("2024-05-01 20:00");
        bean.setBaseImgStr("");
        dao().insert(bean);
    }

    /**
     * Fails with a clear message instead of an index error when the toy got nothing.
     */
    private static byte[] last(List<byte[]> frames) {
        assertTrue("the toy got frames", !frames.isEmpty());
        return frames.get(frames.size() - 1);
    }

    /** The strength byte of a scale frame (55 03 00 00 00 s). */
    private static int strength(byte[] frame) {
        // The first 14 characters of the hex string are the five fixed bytes plus their four
        // separating spaces. The mask turns the signed last byte into 0..255.
        assertEquals("55 03 00 00 00", hex(frame).substring(0, 14));
        return frame[5] & 0xFF;
    }

    /**
     * Prints each byte as two lowercase hex digits with single spaces between them; {0x55, 0x03,
     * 0, 0, 0, 0x4b} becomes "55 03 00 00 00 4b".
     */
    private static String hex(byte[] frame) {
        StringBuilder builder = new StringBuilder();
        for (byte b : frame) {
            builder.append(builder.length() == 0 ? "" : " ").append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in child order that returns the first view of the type, root included, or
     * null when nothing matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same walk as find, matching a TextView whose whole text equals the given string; a Button
     * matches too, since it is a TextView.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
