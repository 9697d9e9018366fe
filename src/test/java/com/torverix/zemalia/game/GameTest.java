/*
 * Checks the game hub, the dice, guess and wager games, and the web game page, with a FakeToy of
 * product 245 connected before each test. The games are driven by making the toy send throw
 * frames, and the tests check what the screens show and which frames the toy got. Start and stop
 * requests are looked up in the toy's written list with sent(). The wager test also goes through
 * the startActivityForResult round trip between the wheel and its editor. It then reopens both
 * screens to see that the edits persisted.
 */
package com.torverix.zemalia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.game.EditWagerActivity;
import com.torverix.zemalia.activity.game.GameActivity;
import com.torverix.zemalia.activity.game.GameDiceActivity;
import com.torverix.zemalia.activity.game.GameGuessActivity;
import com.torverix.zemalia.activity.game.GameImageView;
import com.torverix.zemalia.activity.game.GameSeekBar;
import com.torverix.zemalia.activity.game.GameWagerActivity;
import com.torverix.zemalia.activity.game.H5GameActivity;
import com.torverix.zemalia.activity.game.WebGameHintDialog;
import com.torverix.zemalia.standin.FakeToy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The games on a stand-in toy of product 245: the toy's {@code 55 8D} throw frames
 * (byte 2 = 1 rolling, else landed) drive the screens; start and stop send {@code 55 8D 00 00 00 01}
 * and {@code 55 8D 00 00 00 00}.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Frames as byte arrays so sent() can compare them by content; 0x8D needs a cast because it is
     * above Byte.MAX_VALUE.
     */
    private static final byte[] START = {0x55, (byte) 0x8D, 0, 0, 0, 1};
    private static final byte[] ROLLING = {0x55, (byte) 0x8D, 1, 0, 0, 0};
    private static final byte[] LANDED = {0x55, (byte) 0x8D, 0, 0, 3, 0};
    /**
     * The editor's ten fields in wager order; the index plus one is the number written into each
     * field.
     */
    private static final int[] EDITS = {R.id.edit_1, R.id.edit_2, R.id.edit_3, R.id.edit_4, R.id.edit_5,
            R.id.edit_6, R.id.edit_7, R.id.edit_8, R.id.edit_9, R.id.edit_10};

    private FakeToy toy;

    /**
     * Clears what earlier tests left in FakeToy, then connects the toy every test here needs.
     */
    @Before
    public void setUp() {
        FakeToy.reset();
        toy = FakeToy.connect(1, 245, 0);
    }

    /**
     * Item 0 of the grid must open the dice game. The web button must open the H5 page, which
     * loads GAME_URL and shows a hint dialog that its close button hides.
     */
    @Test
    public void hubOpensTheGamesAndTheH5PageWithItsHint() {
        GameActivity hub = Robolectric.buildActivity(GameActivity.class).setup().get();
        GridView grid = hub.findViewById(R.id.grid_view);
        grid.performItemClick(null, 0, 0);
        assertEquals(GameDiceActivity.class.getName(), next(hub).getComponent().getClassName());
        hub.findViewById(R.id.web_game).performClick();
        Intent web = next(hub);
        assertEquals(H5GameActivity.class.getName(), web.getComponent().getClassName());

        H5GameActivity page = Robolectric.buildActivity(H5GameActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(H5GameActivity.GAME_URL, shadowOf(webView).getLastLoadedUrl());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof WebGameHintDialog && hint.isShowing());
        hint.findViewById(R.id.close_btn).performClick();
        assertFalse(hint.isShowing());
    }

    /**
     * The die's face is read as its drawable level. Sampling twelve times 150 ms apart must show
     * at least two faces while rolling. After landing, the shown sum must equal the two levels
     * added, so it lies in 2..12.
     */
    @Test
    public void twoDiceRollOnARollingFrameAndShowTheirSumOnLanding() {
        GameDiceActivity activity = Robolectric.buildActivity(GameDiceActivity.class).setup().get();
        // The custom button is what sets two dice; the count text confirms it before starting.
        activity.findViewById(R.id.game_dice_custom).performClick();
        assertEquals("2", text(activity, R.id.game_dic_num));
        activity.findViewById(R.id.star_btn).performClick();
        FakeToy.idleFor(200);
        assertTrue("start reaches the toy", sent(START));

        toy.send(ROLLING);
        GameImageView first = activity.findViewById(R.id.game_dice_2);
        GameImageView second = activity.findViewById(R.id.game_dice_3);
        Set<Integer> faces = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            FakeToy.idleFor(150);
            faces.add(first.getDrawable().getLevel());
        }
        assertTrue("the die turns while rolling", faces.size() > 1);

        // The sum is read with no idle after send, so the landing frame must update the screen
        // within the send call.
        toy.send(LANDED);
        int sum = Integer.parseInt(text(activity, R.id.game_dic_count));
        assertTrue(sum >= 2 && sum <= 12);
        assertEquals(first.getDrawable().getLevel() + second.getDrawable().getLevel(), sum);
    }

    /**
     * Pushing the upper bar to 248 leaves a range under 5. Starting must then be refused with a
     * dialog and no start frame, while a range from 100 lets five throws each land between the two
     * bar values.
     */
    @Test
    public void guessRefusesARangeUnderFiveAndLandsInTheRange() {
        GameGuessActivity activity = Robolectric.buildActivity(GameGuessActivity.class).setup().get();
        GameSeekBar up = activity.findViewById(R.id.game_up_seek);
        GameSeekBar down = activity.findViewById(R.id.game_down_seek);
        slide(up, 248);
        assertTrue(down.getValue() - up.getValue() < 5);
        // Cleared so sent(START) can only find a start caused by the click below.
        toy.clearWritten();
        activity.findViewById(R.id.star_btn).performClick();
        FakeToy.idleFor(200);
        assertFalse("no game under a range of 5", activity.findViewById(R.id.star_btn).isSelected());
        assertFalse(sent(START));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        refusal.dismiss();

        slide(up, 100);
        activity.findViewById(R.id.star_btn).performClick();
        FakeToy.idleFor(200);
        assertTrue(sent(START));
        for (int i = 0; i < 5; i++) {
            toy.send(ROLLING);
            toy.send(LANDED);
            int result = Integer.parseInt(text(activity, R.id.result_txt));
            assertTrue(result + " in " + up.getValue() + ".." + down.getValue(),
                    result >= up.getValue() && result <= down.getValue());
        }
    }

    /**
     * The editor is started for result with request code 100 and returns code 200 on back. Feeding
     * that result back by hand must refill the wheel. Fresh instances of both screens must show
     * the same texts, so the edits outlive the activities.
     */
    @Test
    public void editedWagersComeBackToTheWheelAndPersist() {
        GameWagerActivity wager = Robolectric.buildActivity(GameWagerActivity.class).setup().get();
        wager.findViewById(R.id.edit_text).performClick();
        ShadowActivity.IntentForResult request = shadowOf(wager).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);

        EditWagerActivity editor = Robolectric.buildActivity(EditWagerActivity.class, request.intent).setup().get();
        for (int i = 0; i < 10; i++) {
            ((EditText) editor.findViewById(EDITS[i])).setText("任务" + (i + 1));
        }
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(200, shadowOf(editor).getResultCode());
        // Robolectric does not deliver results between separately built activities, so the
        // editor's result intent is handed to the wheel explicitly.
        shadowOf(wager).receiveResult(request.intent, 200, shadowOf(editor).getResultIntent());
        assertWheel(wager);

        assertWheel(Robolectric.buildActivity(GameWagerActivity.class).setup().get());
        EditWagerActivity again = Robolectric.buildActivity(EditWagerActivity.class).setup().get();
        assertEquals("任务1", ((EditText) again.findViewById(R.id.edit_1)).getText().toString());
    }

    /** The wheel lists wager i at wager_txt 8, 7, ..., 1, 10, 9. */
    private static void assertWheel(Activity wager) {
        // Index i holds the view for wager i + 1, so wager 1 sits at wager_txt_8 and wager 10 at
        // wager_txt_9.
        List<Integer> wheel = Arrays.asList(R.id.wager_txt_8, R.id.wager_txt_7, R.id.wager_txt_6, R.id.wager_txt_5,
                R.id.wager_txt_4, R.id.wager_txt_3, R.id.wager_txt_2, R.id.wager_txt_1, R.id.wager_txt_10, R.id.wager_txt_9);
        for (int i = 0; i < 10; i++) {
            assertEquals("任务" + (i + 1), text(wager, wheel.get(i)));
        }
    }

    /** Drags a seek bar's thumb to the x of a value (0..500). */
    private static void slide(GameSeekBar bar, int value) {
        // Assumes a 20 px inset on each side with 500 steps across the rest. On a 540 px bar,
        // value 248 gives x = 20 + 248.5 / 500 × 500 = 268.5. The 0.5 aims at the middle of a step
        // rather than its edge.
        assertTrue("the seek bar is laid out", bar.getWidth() > 40);
        float x = 20 + (value + 0.5f) / 500f * (bar.getWidth() - 40);
        long now = SystemClock.uptimeMillis();
        // A single MOVE with no DOWN is enough for GameSeekBar to set its value.
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 10, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Checks the whole written history, not just the last frame, so a start followed by other
     * frames still counts.
     */
    private boolean sent(byte[] frame) {
        for (byte[] written : toy.written()) {
            if (Arrays.equals(written, frame)) return true;
        }
        return false;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
