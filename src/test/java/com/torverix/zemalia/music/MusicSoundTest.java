/*
 * Exercises the music and sound screens end to end against FakeToy. setUp fills AudioStore,
 * registered as the MediaStore provider, with five entries; each music test opens MusicActivity
 * through openMusic, which waits until the list is read and clears the toy's record. Play time
 * advances through play, which alternates short real sleeps with FakeToy time. Strength is read
 * from the last scale frame the toy recorded. Sound-mode tests install MicRecorder as the recorder
 * shadow and set its static fields, which tearDown puts back after destroying the open screen.
 */
package com.torverix.zemalia.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.music.MusicActivity;
import com.torverix.zemalia.activity.music.manager.MusicData;
import com.torverix.zemalia.activity.music.manager.MusicManager;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.sound.SoundActivity;
import com.torverix.zemalia.standin.AudioStore;
import com.torverix.zemalia.standin.FakeToy;
import com.torverix.zemalia.standin.MicRecorder;
import com.torverix.zemalia.remote.RemoteRoomTest;
import com.torverix.zemalia.standin.RoomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Music mode and sound mode on a stand-in toy. Audio files are WAVs made here (a 440 Hz
 * tone, 8 kHz mono) listed in a MediaStore of our own; the player decodes their PCM for real, and
 * the toy receives {@code 55 03 00 00 00 S} scale frames (S = strength 0..100).
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSoundTest {

    /**
     * At 8 kHz, 16-bit mono is 16,000 bytes a second, so LONG_PCM lasts 2,400,000 / 16,000 = 150
     * s.
     */
    private static final int RATE = 8000;
    /** 2,400,000 bytes of PCM: 150 s, over the 2 MiB the list asks for. */
    private static final int LONG_PCM = 2_400_000;

    private FakeToy toy;
    private File dir;
    /**
     * Holds whichever screen a test opened, so tearDown can destroy it; null when there is none.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws IOException {
        FakeToy.reset();
        toy = FakeToy.connect(1, 245, 0);
        // rows is static, so it is emptied before each test refills it.
        AudioStore.rows.clear();
        // Registers AudioStore under the MediaStore authority, so the app's audio queries land on
        // these rows.
        Robolectric.setupContentProvider(AudioStore.class, MediaStore.AUTHORITY);
        dir = new File(context().getFilesDir(), "Music");
        dir.mkdirs();
        // The list test expects only loud and quiet of these five: short is under 2 MiB, notes is
        // an .ogg, and gone has no file.
        addTrack("loud", wav("loud.wav", 30000, LONG_PCM));
        addTrack("quiet", wav("quiet.wav", 3000, LONG_PCM));
        addTrack("short", wav("short.wav", 30000, 1_000_000));            // under 2 MiB
        File notes = new File(dir, "notes.ogg");                            // not a listed type
        // Zero bytes of LONG_PCM length pass the size rule, so only the file type sets this entry
        // apart.
        Files.write(notes.toPath(), new byte[LONG_PCM]);
        addTrack("notes", notes);
        addTrack("gone", new File(dir, "gone.mp3"));                        // no such file
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // pause, stop and destroy mirror leaving the screen, so its own shutdown runs before
            // the next test.
            controller.pause().stop().destroy();
        }
        // MicRecorder's fields are static and outlive a test, so they are put back here.
        MicRecorder.amplitude = 0;
        MicRecorder.recording = false;
        MicRecorder.busy = false;
    }

    @Test
    public void listShowsTheKeptTracksAndTheLoudOneDrivesTheToyHarder() throws Exception {
        MusicActivity activity = openMusic();
        // The first kept track, loud, is shown once the list is read.
        assertEquals("loud", text(activity, R.id.music_name));

        activity.findViewById(R.id.list_image).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ListView rows = list.findViewById(R.id.music_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            names.add(((MusicData) rows.getAdapter().getItem(i)).getMusicName());
        }
        assertEquals(List.of("loud", "quiet"), names);

        // Picking row 0 and closing the list starts loud; each track then plays 1.2 s before its
        // last strength is read.
        rows.performItemClick(null, 0, 0);
        list.findViewById(R.id.music_list_close).performClick();
        until("loud plays", () -> MusicManager.getInstance().isPlaying());
        play(1200);
        int loud = lastStrength();

        // Next moves to quiet, and the wait below shows it playing without another play click.
        activity.findViewById(R.id.next_btn).performClick();
        assertEquals("quiet", text(activity, R.id.music_name));
        until("quiet plays", () -> MusicManager.getInstance().isPlaying());
        play(1200);
        int quiet = lastStrength();

        // Amplitude 30000 must give a higher strength than 3000, and the tenfold quieter tone must
        // still give one above 0.
        assertTrue("loud " + loud + " > quiet " + quiet, loud > quiet);
        assertTrue("the quiet track still moves the toy: " + quiet, quiet > 0);
    }

    @Test
    public void nextAndPreviousWrapAroundTheListAndSeekMovesThePlayTime() throws Exception {
        MusicActivity activity = openMusic();
        MusicManager manager = MusicManager.getInstance();
        // Play starts row 0. Next from quiet wraps to loud, and previous from loud wraps back to
        // quiet, index 1.
        activity.findViewById(R.id.play_btn).performClick();
        assertEquals(0, manager.getPlay_id());
        activity.findViewById(R.id.next_btn).performClick();
        assertEquals("quiet", text(activity, R.id.music_name));
        activity.findViewById(R.id.next_btn).performClick();
        assertEquals("loud", text(activity, R.id.music_name));
        activity.findViewById(R.id.pre_btn).performClick();
        assertEquals("quiet", text(activity, R.id.music_name));
        assertEquals(1, manager.getPlay_id());

        until("quiet plays", manager::isPlaying);
        assertTrue(activity.findViewById(R.id.play_btn).isSelected());
        SeekBar seek = activity.findViewById(R.id.play_seek);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seek).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seek);
        // Progress 50 lands half way through the 150 s track: 75 s, shown as 01:15 of 02:30.
        seek.setProgress(50);
        listener.onStopTrackingTouch(seek);
        assertEquals("01:15", text(activity, R.id.curr_time));
        assertEquals("02:30", text(activity, R.id.total_time));
        // 1.5 s more gives 76.5 s, shown as 01:16.
        play(1500);
        assertEquals("01:16", text(activity, R.id.curr_time));

        // A second play click pauses and deselects the button.
        activity.findViewById(R.id.play_btn).performClick();
        assertFalse("paused", manager.isPlaying());
        assertFalse(activity.findViewById(R.id.play_btn).isSelected());
    }

    @Test
    public void afterASeekPauseStopsTheToyAtOnce() throws Exception {
        MusicActivity activity = openMusic();
        activity.findViewById(R.id.play_btn).performClick();
        until("loud plays", () -> MusicManager.getInstance().isPlaying());
        SeekBar seek = activity.findViewById(R.id.play_seek);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seek).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seek);
        seek.setProgress(50);
        listener.onStopTrackingTouch(seek);
        // 3 s of play after the seek, so scale frames are flowing before the pause.
        play(3000);

        activity.findViewById(R.id.play_btn).performClick();
        // Within 300 ms of the pause, the last frame must carry strength 0.
        FakeToy.idleFor(300);
        assertEquals("the toy stops with the music", 0, lastStrength());
    }

    @Test
    public void musicStillDrivesTheToyWhenRemoteModeIsTurnedOnLater() throws Exception {
        // pointAppAt(null) starts a server of this test's own and aims RemoteManager at it, so the
        // test stops it in finally.
        RoomServer server = RemoteRoomTest.pointAppAt(null);
        try {
            MusicActivity activity = openMusic();
            // Remote mode is switched on after the music screen is open, and the toy must still
            // get frames above 0.
            RemoteManager.getInstance().openConnect();
            until("remote mode", () -> BaseApplication.isRemoteMode);

            activity.findViewById(R.id.play_btn).performClick();
            until("loud plays", () -> MusicManager.getInstance().isPlaying());
            play(1200);
            assertTrue(lastStrength() > 0);
        } finally {
            // Closed and its events delivered before the next test.
            RemoteRoomTest.tearDown(List.of(), List.of());
            server.stop();
        }
    }

    @Test
    public void aTrackThatCannotBeDecodedShowsThePlayError() throws Exception {
        AudioStore.rows.clear();
        // Zero bytes under an .mp3 name pass the size and type rules, so the track is listed but
        // cannot be decoded.
        File broken = new File(dir, "broken.mp3");
        Files.write(broken.toPath(), new byte[LONG_PCM]);
        addTrack("broken", broken);
        MusicActivity activity = openMusic();
        activity.findViewById(R.id.play_btn).performClick();
        // The wait ends only when the latest dialog is showing and holds the play error text;
        // after that, nothing may be playing.
        until("the error popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "音乐播放出现错误") != null);
        assertFalse(MusicManager.getInstance().isPlaying());
    }

    @Test
    public void deniedMediaPermissionLeadsToTheSettings() {
        controller = Robolectric.buildActivity(MusicActivity.class).setup();
        MusicActivity activity = (MusicActivity) controller.get();
        // Opening asks for READ_MEDIA_AUDIO first; the denial is then fed back directly with
        // request code 100.
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(popup, "权限被拒绝"));
        // Confirming the denial popup starts the system settings screen.
        find(popup, "确认").performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    @Config(shadows = MicRecorder.class)
    public void soundModeTurnsTheMicrophoneLevelIntoAScaleFrameAndKeepsTheSensitivity() throws Exception {
        shadowOf(context()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MicRecorder.amplitude = 18000;     // (18000 - 1000) / 34000 = 0.5
        controller = Robolectric.buildActivity(SoundActivity.class).setup();
        SoundActivity activity = (SoundActivity) controller.get();
        until("the microphone records", () -> MicRecorder.recording);
        FakeToy.idleFor(500);
        assertTrue("nothing is sent until the button is on", scaleFrames().isEmpty());

        activity.findViewById(R.id.open_button).performClick();
        FakeToy.idleFor(500);
        // At the default sensitivity of 10, level 0.5 gives strength 50.
        assertEquals(50, lastStrength());

        SeekBar sensitivity = activity.findViewById(R.id.volume_seek);
        assertEquals(10, sensitivity.getProgress());
        // The stop-tracking callback is invoked directly, as when a drag ends; strength then
        // scales with sensitivity, 50 × 15 / 10 = 75.
        sensitivity.setProgress(15);
        shadowOf(sensitivity).getOnSeekBarChangeListener().onStopTrackingTouch(sensitivity);
        FakeToy.idleFor(500);
        assertEquals(75, lastStrength());

        controller.pause().stop().destroy();
        // By the time the screen is destroyed, sensitivity 15 is kept in the music_setting
        // preferences under progress.
        assertEquals(15, context().getSharedPreferences("music_setting", Context.MODE_PRIVATE).getInt("progress", 0));

        // Reopened, the kept sensitivity drives the toy as it did.
        MicRecorder.recording = false;
        // recording was cleared just above, so the wait below sees the new screen's recorder start
        // rather than the old one's.
        controller = Robolectric.buildActivity(SoundActivity.class).setup();
        activity = (SoundActivity) controller.get();
        until("the microphone records", () -> MicRecorder.recording);
        activity.findViewById(R.id.open_button).performClick();
        FakeToy.idleFor(500);
        assertEquals(15, ((SeekBar) activity.findViewById(R.id.volume_seek)).getProgress());
        assertEquals(75, lastStrength());
    }

    @Test
    @Config(shadows = MicRecorder.class)
    public void aBusyMicrophoneShowsTheErrorAndLeavingStillWorks() throws Exception {
        shadowOf(context()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // busy makes the recorder fail to start, and the screen reports it with the "Start error"
        // toast.
        MicRecorder.busy = true;
        controller = Robolectric.buildActivity(SoundActivity.class).setup();
        until("the error", () -> "Start error".equals(ShadowToast.getTextOfLatestToast()));

        // Destroying after the failed start must not throw; controller is then cleared, so
        // tearDown does not destroy the screen a second time.
        controller.pause().stop().destroy();
        controller = null;
    }

    @Test
    public void deniedMicrophoneClosesSoundMode() {
        controller = Robolectric.buildActivity(SoundActivity.class).setup();
        Activity activity = controller.get();
        // Denying the microphone finishes the sound screen.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    // ---- helpers ----

    private MusicActivity openMusic() throws InterruptedException {
        // Granted before the screen is built, unlike in the denied-permission test, so the list
        // can be read.
        shadowOf(context()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        controller = Robolectric.buildActivity(MusicActivity.class).setup();
        MusicActivity activity = (MusicActivity) controller.get();
        String none = activity.getString(R.string.wfxyy);
        // The name view shows the R.string.wfxyy text until the list arrives; the wait ends once
        // that text changes.
        until("the list is read", () -> !none.equals(text(activity, R.id.music_name)));
        // Frames sent while the screen opened are dropped, so tests see only what follows.
        toy.clearWritten();
        return activity;
    }

    private static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, giving background threads real time. */
    private static void until(String what, BooleanSupplier condition) throws InterruptedException {
        // Real time bounds the wait at 10 s; each round idles the main looper so posted UI work
        // runs before the condition is checked.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(10);
        }
    }

    /** Lets play time pass in small steps, so the player's decoding thread keeps ahead of it. */
    private static void play(long millis) throws InterruptedException {
        // Each 50 ms of FakeToy time gets 5 ms of real sleep, so 1200 ms of play is 24 steps.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(5);
            FakeToy.idleFor(50);
        }
    }

    private List<byte[]> scaleFrames() {
        List<byte[]> frames = new ArrayList<>();
        for (byte[] frame : toy.written()) {
            if (frame.length == 6 && frame[0] == 0x55 && frame[1] == 0x03) frames.add(frame);
        }
        return frames;
    }

    private int lastStrength() {
        List<byte[]> frames = scaleFrames();
        assertFalse("scale frames reached the toy", frames.isEmpty());
        // Byte 5 is the strength; & 0xFF reads it as 0..255 instead of a signed byte.
        return frames.get(frames.size() - 1)[5] & 0xFF;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; returns null when
     * none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private File wav(String name, int amplitude, int pcmBytes) throws IOException {
        // The buffer holds exactly the 44-byte header plus the PCM, so the puts below fill it with
        // nothing left over.
        ByteBuffer b = ByteBuffer.allocate(44 + pcmBytes).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the PCM. The
        // fmt chunk gives format 1, 1 channel, 8000 Hz, 16,000 bytes a second, 2-byte frames and
        // 16 bits.
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcmBytes)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcmBytes);
        // Each 16-bit sample takes two bytes. Sample i is amplitude × sin(2π·440·i/8000), so about
        // 18.2 samples make one cycle and the peak equals the amplitude.
        for (int i = 0; i < pcmBytes / 2; i++) {
            b.putShort((short) Math.round(amplitude * Math.sin(2 * Math.PI * 440 * i / RATE)));
        }
        File file = new File(dir, name);
        Files.write(file.toPath(), b.array());
        return file;
    }

    /** Lists a file in the MediaStore as the media scanner would. */
    private void addTrack(String title, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        // A missing file still gets a 3,000,000-byte size, so its absence, not its size, must keep
        // it out of the list.
        values.put(MediaStore.Audio.Media.SIZE, file.exists() ? file.length() : 3_000_000L);
        // Every row claims 150,000 ms, matching LONG_PCM's 150 s.
        values.put(MediaStore.Audio.Media.DURATION, 150_000L);
        context().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }
}
