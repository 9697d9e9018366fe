/*
 * Exercises CustomLWMActivity, where steps are recorded by picking modes in the product's mode
 * views and confirming each with OK, and the older CustomActivity, which plays stored sequences.
 * Saved steps go through a name dialog into the custom-v2-creation-db-2 greenDAO database. The
 * tests also read and seed that database through their own DevOpenHelper and compare it with the
 * my-creations list. Playback is checked by filtering the frames FakeToy received down to
 * vibration mode frames. close destroys the screen and then closes the helper after each test.
 */
package com.torverix.zemalia.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.tabs.TabLayout;
import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2SuckView;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2VibrateView;
import com.torverix.zemalia.activity.auto.modes.base.BaseAutoModeLayout;
import com.torverix.zemalia.activity.auto.modes.base.BaseGridModeView;
import com.torverix.zemalia.activity.custom.CustomActivity;
import com.torverix.zemalia.activity.custom.bean.CustomBean;
import com.torverix.zemalia.activity.custom.bean.DaoMaster;
import com.torverix.zemalia.activity.custom_v2.CustomLWMActivity;
import com.torverix.zemalia.activity.custom_v2.custom.bean.CusModeBean;
import com.torverix.zemalia.activity.custom_v2.custom.bean.CustomV2MyCreateBean;
import com.torverix.zemalia.activity.custom_v2.custom.bean.CustomV2MyCreateBeanDao;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.event.CustomV2Event;
import com.torverix.zemalia.standin.FakeToy;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom patterns: record steps from the product's mode views on a stand-in toy, save them,
 * and play, rename and delete them from "my creations".
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPatternTest {
    /** ZT433A, a version-2 toy with suction and vibration. */
    private static final int ZT433A = 55;

    /**
     * Set by open; a test that destroys the screen itself sets this to null so close does not
     * destroy it twice.
     */
    private ActivityController<CustomLWMActivity> controller;
    private CustomLWMActivity activity;
    /**
     * Created on first use by dao and closed in close.
     */
    private DaoMaster.DevOpenHelper helper;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (helper != null) {
            helper.close();
        }
    }

    @Test
    public void recordedPatternIsSavedListedAndPlayedToTheToy() {
        FakeToy toy = FakeToy.connect(2, ZT433A, 0);
        open();
        // The first visit shows a tip dialog, which is dismissed before recording starts.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue("first visit shows the tip", tip != null && tip.isShowing());
        tip.findViewById(R.id.ok_button).performClick();
        FakeToy.idle();

        BaseGridModeView vibrate = modeView(AutoV2VibrateView.class);
        List<byte[]> sentWhileRecording = new ArrayList<>();
        // Each of the five steps taps a vibration mode and confirms it, collecting the mode frames
        // sent while recording for comparison with playback.
        for (int mode = 1; mode <= 5; mode++) {
            toy.clearWritten();
            tap(vibrate, mode);
            FakeToy.idleFor(300);
            sentWhileRecording.addAll(vibrateModeFrames(toy.written()));
            ok();
            FakeToy.idleFor(1000);
        }
        assertEquals(5, sentWhileRecording.size());
        // Five confirmed steps bring the round timer to 100.0%.
        assertEquals("100.0%", ((TextView) activity.findViewById(R.id.time_round)).getText().toString());
        saveAs("晨间");

        CustomV2MyCreateBean saved = savedBeans().get(0);
        assertEquals("晨间", saved.getName());
        // getFormDevice holds the connected toy's name.
        assertEquals(toy.name(), saved.getFormDevice());
        View row = row(0);
        assertEquals("晨间", text(row, R.id.custom_v2_name));
        assertEquals(toy.name(), text(row, R.id.item_from));
        // With one creation, the empty-list hint is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, myCreations().findViewById(R.id.hint_nor).getVisibility());

        toy.clearWritten();
        // 6.5 s of looper time lets all five steps play, and the played frames must match the
        // recorded ones in order.
        row.findViewById(R.id.custom_v2_play).performClick();
        FakeToy.idleFor(6500);
        List<byte[]> played = vibrateModeFrames(toy.written());
        assertTrue("all five steps reach the toy", played.size() >= 5);
        for (int i = 0; i < 5; i++) {
            assertArrayEquals("step " + (i + 1), sentWhileRecording.get(i), played.get(i));
        }
        // Each start of a creation increments its stored play count.
        assertTrue("each start counts a play", savedBeans().get(0).getNum() >= 1);
    }

    @Test
    public void emptyNameIsSavedAsUnnamed() {
        FakeToy.connect(2, ZT433A, 0);
        open();
        BaseGridModeView vibrate = modeView(AutoV2VibrateView.class);
        for (int mode = 1; mode <= 5; mode++) {
            tap(vibrate, mode);
            ok();
        }
        // An empty name is stored as 未命名, and the list row shows the same text.
        saveAs("");
        assertEquals("未命名", savedBeans().get(0).getName());
        assertEquals("未命名", text(row(0), R.id.custom_v2_name));
    }

    @Test
    public void channelTurnedOffIsRecordedAsItsStopFrame() {
        FakeToy.connect(2, ZT433A, 0);
        open();
        BaseGridModeView vibrate = modeView(AutoV2VibrateView.class);
        BaseGridModeView suck = modeView(AutoV2SuckView.class);
        // OK stays disabled until a mode is picked; the grid's last cell is a cancel tile that
        // withdraws the pick and disables OK again.
        TextView okButton = activity.findViewById(R.id.ok_button);
        assertTrue("the creation tab shows the ring and OK", okButton.isShown());
        assertFalse("OK waits for a mode", okButton.isEnabled());
        tap(vibrate, 1);
        assertTrue(okButton.isEnabled());
        tapCancel(vibrate);
        assertFalse("the cancel tile takes the mode back", okButton.isEnabled());

        // Step 1 holds vibration mode 1 and suction mode 1; steps 2 to 5 pick only suction modes.
        tap(vibrate, 1);
        tap(suck, 1);
        ok();
        for (int mode = 2; mode <= 5; mode++) {
            tap(suck, mode);
            ok();
        }
        saveAs("交替");

        List<CusModeBean> steps = GsonUtils.fromJson(savedBeans().get(0).getContent(),
                GsonUtils.getListType(CusModeBean.class));
        // Step 1 becomes a vibration frame (0x03) and then a suction frame (0x09). Step 2 adds an
        // all-zero 0x03 frame for the dropped vibration and, at index 3, suction mode 2. Steps 3
        // to 5 add one entry each, giving seven.
        assertEquals(3, steps.get(0).getBytes()[1]);
        assertEquals(9, steps.get(1).getBytes()[1]);
        assertArrayEquals("vibration stops when step 2 leaves it out",
                new byte[]{0x55, 0x03, 0, 0, 0, 0, 0}, steps.get(2).getBytes());
        assertEquals(2, steps.get(3).getBytes()[4]);
        assertEquals(7, steps.size());
    }

    @Test
    public void creationIsRenamedAndDeleted() {
        FakeToy.connect(2, ZT433A, 0);
        // Two creations are seeded before the screen opens, so the list shows 新的 first and 旧的 at
        // row 1.
        CustomV2MyCreateBean older = seed("旧的");
        seed("新的");
        open();
        assertEquals("newest first", "新的", text(row(0), R.id.custom_v2_name));

        // Clicking the name opens a rename dialog; the new name must reach both row 1 and the
        // database row with the same ID.
        row(1).findViewById(R.id.custom_v2_name).performClick();
        FakeToy.idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        find(rename.getWindow().getDecorView(), EditText.class).setText("午后");
        findText(rename.getWindow().getDecorView(), "确定").performClick();
        FakeToy.idle();
        assertEquals("午后", text(row(1), R.id.custom_v2_name));
        assertEquals("午后", dao().load(older.getID()).getName());

        // Each delete takes the more button and the dialog's OK; after two, the list is empty and
        // the hint is visible.
        row(0).findViewById(R.id.custom_v2_more).performClick();
        FakeToy.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        row(0).findViewById(R.id.custom_v2_more).performClick();
        FakeToy.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        FakeToy.idle();
        assertTrue(savedBeans().isEmpty());
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, myCreations().findViewById(R.id.hint_nor).getVisibility());
    }

    @Test
    public void swayAndRotateInOneStepAreRecordedApart() {
        FakeToy.connect(2, ZT433A, 0);
        open();
        for (int step = 1; step <= 5; step++) {
            // A 0x0E frame and a 0x0F frame posted in the same step are stored as separate
            // entries, 100 ms apart.
            EventBus.getDefault().post(new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode,
                    CustomV2Event.CustomV2ModeEvent.SWAY_MODE, new byte[]{0x55, 0x0E, 0, 0, (byte) step, 0, 0}));
            EventBus.getDefault().post(new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode,
                    CustomV2Event.CustomV2ModeEvent.ROTATE_MODE, new byte[]{0x55, 0x0F, 0, 0, (byte) step, 0, 0}));
            ok();
        }
        saveAs("摇转");
        List<CusModeBean> steps = GsonUtils.fromJson(savedBeans().get(0).getContent(),
                GsonUtils.getListType(CusModeBean.class));
        assertEquals(0x0F, steps.get(1).getBytes()[1]);
        assertEquals(100, steps.get(1).getTime() - steps.get(0).getTime());
    }

    @Test
    public void roundTimerStopsWithTheScreen() {
        FakeToy.connect(2, ZT433A, 0);
        open();
        tap(modeView(AutoV2VibrateView.class), 1);
        ok();
        TextView round = activity.findViewById(R.id.time_round);
        // The screen is destroyed and the controller cleared so close skips it; 3 s of idling must
        // leave the ring text unchanged.
        controller.pause().stop().destroy();
        controller = null;
        String shown = round.getText().toString();
        FakeToy.idleFor(3000);
        assertEquals(shown, round.getText().toString());
    }

    @Test
    public void bottomPanelFollowsTheTabAfterTheScreenIsRebuilt() {
        FakeToy.connect(2, ZT433A, 0);
        open();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        FakeToy.idleFor(1000);
        // Tab 1 is my creations, whose flipper page shows the player; after recreate, the rebuilt
        // activity must still show it.
        assertTrue("my creations shows the player", playerShown());
        controller.recreate();
        activity = controller.get();
        FakeToy.idleFor(1000);
        assertTrue("and still after the screen is rebuilt on that tab", playerShown());
    }

    @Test
    public void rebuiltViewsShowEachModeLayoutAndCreationOnce() {
        FakeToy.connect(2, ZT433A, 0);
        seed("旧的");
        seed("新的");
        open();
        // Each fragment's views are rebuilt; mode_layout must still hold one BaseAutoModeLayout,
        // and the list two rows with one item decoration, with nothing added twice.
        rebuildView(activity.creationFragment);
        rebuildView(activity.myCreationFragment);
        ViewGroup modeLayout = activity.creationFragment.getView().findViewById(R.id.mode_layout);
        assertEquals(1, modeLayout.getChildCount());
        assertTrue(modeLayout.getChildAt(0) instanceof BaseAutoModeLayout);
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals(1, list().getItemDecorationCount());
    }

    @Test
    public void startAfterDeletingThePlayingCreationPlaysAnother() {
        FakeToy.connect(2, ZT433A, 0);
        seed("旧的");
        seed("新的");
        open();
        // The newest creation is played and then deleted, so pressing play starts 旧的 and counts
        // one play for it.
        row(0).findViewById(R.id.custom_v2_play).performClick();
        FakeToy.idle();
        row(0).findViewById(R.id.custom_v2_more).performClick();
        FakeToy.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        FakeToy.idle();

        activity.findViewById(R.id.play_btn).performClick();
        assertEquals("旧的", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());
        assertEquals(1, savedBeans().get(0).getNum());
    }

    @Test
    public void oldScreenPlaysTheLastStepOfASequence() {
        FakeToy toy = FakeToy.connect(2, ZT433A, 0);
        // A two-step CustomBean is written to the older custom-db database; each step's mode and
        // strength land at byte indexes 4 and 5 of a vibration frame, in order.
        DaoMaster.DevOpenHelper oldHelper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "custom-db", null);
        CustomBean bean = new CustomBean();
        bean.setName("两步");
        bean.setCusListStr("[{\"mode\":1,\"strong\":40,\"time\":1000},{\"mode\":2,\"strong\":60,\"time\":1800}]");
        new DaoMaster(oldHelper.getWritableDatabase()).newSession().getCustomBeanDao().insert(bean);
        oldHelper.close();
        ActivityController<CustomActivity> old = Robolectric.buildActivity(CustomActivity.class).setup();
        FakeToy.idle();
        ListView listView = old.get().findViewById(R.id.custom_listView);
        toy.clearWritten();
        // The play button is clicked on a row view taken straight from the adapter; 1.5 s of
        // idling lets the second step follow the first.
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.custom_item_btn).performClick();
        FakeToy.idleFor(1500);
        old.pause().stop().destroy();
        List<byte[]> played = vibrateModeFrames(toy.written());
        assertArrayEquals(new byte[]{0x55, 0x03, 0, 0, 1, 40, 0}, played.get(0));
        assertArrayEquals("the second step follows the first", new byte[]{0x55, 0x03, 0, 0, 2, 60, 0}, played.get(1));
    }

    private void open() {
        controller = Robolectric.buildActivity(CustomLWMActivity.class).setup();
        activity = controller.get();
        FakeToy.idle();
    }

    /** Taps a mode (1-based) in a mode view's grid. */
    private static void tap(BaseGridModeView view, int mode) {
        // Grid positions are zero-based, so mode 1 is position 0.
        view.binding.gridView.performItemClick(null, mode - 1, mode - 1);
        FakeToy.idle();
    }

    private static void tapCancel(BaseGridModeView view) {
        // The cancel tile is the grid's last cell.
        int last = view.binding.gridView.getAdapter().getCount() - 1;
        view.binding.gridView.performItemClick(null, last, last);
        FakeToy.idle();
    }

    private void ok() {
        activity.findViewById(R.id.ok_button).performClick();
        FakeToy.idleFor(150);
    }

    /** Types a name into the save dialog that 100 % opens and confirms it. */
    private void saveAs(String name) {
        // The latest dialog must be showing; its confirm button is found by the text 确定.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        FakeToy.idle();
    }

    private boolean playerShown() {
        ViewFlipper flipper = activity.findViewById(R.id.viewFlipper);
        // The player page is recognised by containing title_txt.
        return flipper.getCurrentView().findViewById(R.id.title_txt) != null;
    }

    /** Destroys a fragment's view and builds it again, as a return from the back stack does. */
    private static void rebuildView(Fragment fragment) {
        // commitNow runs each transaction at once, so the view is destroyed before it is built
        // again.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        FakeToy.idle();
    }

    private <T extends View> T modeView(Class<T> type) {
        T view = find(activity.creationFragment.getView(), type);
        assertNotNull(type.getSimpleName(), view);
        return view;
    }

    private View myCreations() {
        return activity.myCreationFragment.getView();
    }

    private RecyclerView list() {
        return myCreations().findViewById(R.id.listView);
    }

    private View row(int position) {
        RecyclerView list = list();
        // RecyclerView binds no rows until it is measured and laid out, so the list is given 1080
        // by 1920 pixels first; a position outside that area returns no holder and fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Vibration frames that set a mode (55 03 00 00 m s 00, m > 0). */
    private static List<byte[]> vibrateModeFrames(List<byte[]> frames) {
        List<byte[]> out = new ArrayList<>();
        for (byte[] frame : frames) {
            // Only seven-byte vibration frames with a non-zero mode byte count, so stop frames and
            // other commands are dropped.
            if (frame.length == 7 && frame[0] == 0x55 && frame[1] == 0x03 && frame[4] != 0) {
                out.add(frame);
            }
        }
        return out;
    }

    /** The creations database, read as the app reads it. */
    private CustomV2MyCreateBeanDao dao() {
        if (helper == null) {
            // Uses the app's database name, so seeds and checks read the same data the screen
            // shows.
            helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "custom-v2-creation-db-2", null);
        }
        return new DaoMaster(helper.getWritableDatabase()).newSession().getCustomV2MyCreateBeanDao();
    }

    private List<CustomV2MyCreateBean> savedBeans() {
        return dao().loadAll();
    }

    private CustomV2MyCreateBean seed(String name) {
        CustomV2MyCreateBean bean = new CustomV2MyCreateBean();
        bean.setName(name);
        // Seeded content holds two vibration steps in the saved JSON form.
        bean.setContent("[{\"bytes\":[85,3,0,0,1,50,0],\"time\":1000},{\"bytes\":[85,3,0,0,2,50,0],\"time\":2000}]");
        bean.setData("2024-05-01");
        bean.setFormDevice("SVA");
        dao().insert(bean);
        return bean;
    }

    /**
     * Depth-first search that returns root itself or the first descendant of the type, or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View root, String text) {
        // contentEquals compares against whatever CharSequence the TextView holds.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
