/*
 * Drives the Kegel screen through a full level-1 session, pause and resume, stop and exit
 * confirmations, and the frames the toy receives. setUp sets the player's track length, resets
 * FakeToy, connects a toy and builds a fresh activity, so each test starts from the lead-in state.
 * Time advances only through FakeToy.idle and idleFor. Progress is read from the status, count and
 * time TextViews. Toy output is read from the frames FakeToy recorded, filtered down to scale
 * frames.
 */
package com.torverix.zemalia.kegel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.kegel.KegelActivity;
import com.torverix.zemalia.activity.kegel.dialog.KegelFinishDialog;
import com.torverix.zemalia.activity.kegel.view.KegelView;
import com.torverix.zemalia.standin.FakeToy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Kegel training on a stand-in toy: a level-1 session is a 15 s lead-in and 15 reps of
 * 5 s tighten + 5 s relax (02:45); each tighten pulses the toy with {@code 55 03 00 00 00 32} and a
 * stop 300 ms later. The cues play through Robolectric's MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class KegelTest {

    /**
     * Expected when a tighten phase starts; STOP, with a zero last byte, follows it and also ends
     * a held max press.
     */
    private static final byte[] PULSE = {0x55, 0x03, 0, 0, 0, 0x32};
    private static final byte[] STOP = {0x55, 0x03, 0, 0, 0, 0};

    private FakeToy toy;
    private KegelActivity activity;

    @Before
    public void setUp() {
        // Ten minutes: Robolectric's MediaPlayer spins without end when a looping track comes round.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        FakeToy.reset();
        // Reset comes before connect and before the activity is built, so the screen starts
        // against this test's toy.
        toy = FakeToy.connect(1, 245, 0);
        // setup() runs create, start and resume, so the views are laid out and clickable at once.
        activity = Robolectric.buildActivity(KegelActivity.class).setup().get();
    }

    @Test
    public void levelOneSessionReportsItsStatusAndEndsWithTheFinishDialog() {
        // A 15 s lead-in plus 15 × (5 + 5) s is 165 s, shown as 02:45.
        assertEquals("02:45", text(R.id.kegel_time));
        click(R.id.kegel_play_btn);
        assertTrue(activity.findViewById(R.id.kegel_play_btn).isSelected());
        List<String> statuses = new ArrayList<>();
        statuses.add(text(R.id.status_textView) + " " + text(R.id.kegel_num));
        // Seconds 1 to 164 cover all but the last second of the 165 s session, so the finish
        // dialog must not be up when the loop ends.
        for (int second = 1; second < 165; second++) {
            FakeToy.idleFor(1000);
            String status = text(R.id.status_textView) + " " + text(R.id.kegel_num);
            // Only changes are recorded, so each phase adds one entry however many seconds it
            // lasts.
            if (!status.equals(statuses.get(statuses.size() - 1))) statuses.add(status);
            // At 100 s elapsed, 165 − 100 = 65 s remain, shown as 01:05.
            if (second == 100) assertEquals("01:05", text(R.id.kegel_time));
        }
        // The rep count stays the same across a tighten and its relax, and drops by one when the
        // next tighten begins.
        assertEquals(List.of("准备 15", "收紧 15", "放松 15", "收紧 14"), statuses.subList(0, 4));
        assertEquals("放松 1", statuses.get(statuses.size() - 1));
        // One lead-in entry plus a tighten entry and a relax entry for each of the 15 reps: 1 + 30
        // = 31.
        assertEquals(1 + 15 * 2, statuses.size());
        assertFalse(ShadowDialog.getLatestDialog() instanceof KegelFinishDialog);

        // This 165th second ends the last relax; the screen then resets to the lead-in, full time
        // and 15 reps, with the button deselected.
        FakeToy.idleFor(1000);
        Dialog finish = ShadowDialog.getLatestDialog();
        assertTrue(finish instanceof KegelFinishDialog && finish.isShowing());
        assertEquals("准备", text(R.id.status_textView));
        assertEquals("02:45", text(R.id.kegel_time));
        assertEquals("15", text(R.id.kegel_num));
        assertFalse(activity.findViewById(R.id.kegel_play_btn).isSelected());
        assertFalse(view().isRunningKegel());
    }

    @Test
    public void pauseKeepsTheRemainingTime() {
        click(R.id.kegel_play_btn);
        // 20.5 s of play leaves 144.5 s, shown as 02:25.
        FakeToy.idleFor(20500);
        assertEquals("02:25", text(R.id.kegel_time));
        click(R.id.kegel_play_btn);
        // While paused, 30 s pass without the time moving, yet the view still reports a running
        // session: pause is not stop.
        FakeToy.idleFor(30000);
        assertEquals("02:25", text(R.id.kegel_time));
        assertTrue("paused is still running", view().isRunningKegel());
        click(R.id.kegel_play_btn);
        FakeToy.idleFor(1000);
        // After resuming, one more second takes one second off the time.
        assertEquals("02:24", text(R.id.kegel_time));
    }

    @Test
    public void stopAsksToConfirmAndResets() {
        click(R.id.kegel_play_btn);
        FakeToy.idleFor(20000);
        // Stop only opens a confirm dialog; the session keeps running until "停止" is clicked in it.
        click(R.id.kegel_stop_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue("nothing stops before the confirm", view().isRunningKegel());
        findText(confirm.getWindow().getDecorView(), "停止").performClick();
        // idle runs the work the click posted before the reset is checked.
        FakeToy.idle();
        assertFalse(view().isRunningKegel());
        assertEquals("准备", text(R.id.status_textView));
        assertEquals("02:45", text(R.id.kegel_time));
        assertEquals("15", text(R.id.kegel_num));
        assertFalse(activity.findViewById(R.id.kegel_play_btn).isSelected());
        assertFalse("a stop is no finish", ShadowDialog.getLatestDialog() instanceof KegelFinishDialog);
    }

    @Test
    public void exitWhileRunningConfirmsAndStopsButExitsAtOnceWhenIdle() {
        click(R.id.kegel_play_btn);
        FakeToy.idleFor(20000);
        // While running, exit waits for the same confirmation; the activity finishes only after
        // "停止".
        click(R.id.title_exit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(view().isRunningKegel());
        findText(confirm.getWindow().getDecorView(), "停止").performClick();
        FakeToy.idle();
        assertFalse(view().isRunningKegel());
        assertTrue(activity.isFinishing());

        // A second activity that never started a session finishes on exit without a dialog.
        KegelActivity idle = Robolectric.buildActivity(KegelActivity.class).setup().get();
        idle.findViewById(R.id.title_exit).performClick();
        assertTrue(idle.isFinishing());
    }

    @Test
    public void tightenPulsesTheToyAndMaxSendsFullStrengthWhileHeld() {
        click(R.id.kegel_play_btn);
        // The window from 14.9 s to 15.6 s brackets the first tighten at 15 s, catching its pulse
        // and the stop 300 ms later and nothing else.
        FakeToy.idleFor(14900);
        toy.clearWritten();
        FakeToy.idleFor(700);
        List<byte[]> pulse = scaleFrames();
        assertEquals(2, pulse.size());
        assertTrue(Arrays.equals(PULSE, pulse.get(0)));
        assertTrue(Arrays.equals(STOP, pulse.get(1)));

        // The session is stopped first, so lead-in and tighten pulses cannot mix with the max
        // frames.
        click(R.id.kegel_stop_btn);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "停止").performClick();
        FakeToy.idleFor(500);
        toy.clearWritten();
        View max = activity.findViewById(R.id.kegel_max_btn);
        // While max is held, the toy gets the same frame with 100 as its last byte again and
        // again: at least three in 500 ms, each one identical.
        touch(max, MotionEvent.ACTION_DOWN);
        FakeToy.idleFor(500);
        assertTrue(max.isPressed());
        assertTrue(scaleFrames().size() >= 3);
        for (byte[] frame : scaleFrames()) {
            assertTrue(Arrays.equals(new byte[]{0x55, 0x03, 0, 0, 0, 100}, frame));
        }
        // Releasing max ends with the STOP frame.
        touch(max, MotionEvent.ACTION_UP);
        FakeToy.idleFor(500);
        List<byte[]> written = scaleFrames();
        assertTrue(Arrays.equals(STOP, written.get(written.size() - 1)));
    }

    /** The scale frames the toy got (55 03 ..), without the battery queries. */
    private List<byte[]> scaleFrames() {
        List<byte[]> frames = new ArrayList<>();
        for (byte[] frame : toy.written()) {
            if (frame.length == 6 && frame[0] == 0x55 && frame[1] == 0x03) frames.add(frame);
        }
        return frames;
    }

    private KegelView view() {
        return activity.findViewById(R.id.kegel_view);
    }

    /**
     * The idle after the click runs what the click posted, so callers can check state right away.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        FakeToy.idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a single-pointer event at (1, 1) with down time and event time both now, dispatches
     * it through the view's touch handling and recycles it.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose text equals the string;
     * returns null when nothing matches, so a caller that clicks the result fails with a
     * NullPointerException.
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
