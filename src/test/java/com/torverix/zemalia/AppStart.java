package com.torverix.zemalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.torverix.sva.R;
import com.torverix.zemalia.standin.FakeToy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, as a user meets it (the README's start command runs this class):
 * the launcher intent from the manifest opens the splash, which hands over to the connect screen; the
 * privacy consent is accepted, the scan finds the stand-in toy and connects it, and home opens, then its
 * side menu. Each screen's texts are printed and a PNG of it is left in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void startsFromTheLauncherToHome() throws Exception {
        FakeToy.bluetoothOn();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        Activity splash = open(launch);
        show("splash", splash);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue("the splash closes itself", splash.isFinishing());
        assertEquals("com.torverix.zemalia.activity.connect.ConnectActivity", next.getComponent().getClassName());
        Activity connect = open(next);
        show("connect-consent", connect);

        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.dialog_ok).performClick();
        FakeToy.idle();
        show("connect-scanning", connect);

        FakeToy toy = new FakeToy(1, 245, 0).advertise();
        FakeToy.idleFor(400);
        assertTrue("the toy is connected", toy.isConnected());
        show("connect-connected", connect);

        Activity home = open(shadowOf(connect).getNextStartedActivity());
        show("home", home);
        home.findViewById(R.id.hello_play).performClick();
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            draw(home);
        }
        show("home-menu", home);
    }

    /** Opens the activity an intent names, as the system would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Prints what a screen shows and leaves a PNG of it in target/screens/. */
    static void show(String name, Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Bitmap bitmap = draw(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            texts.append("\n   dialog ").append(dialog.getClass().getName()).append(':');
            collectTexts(window, texts);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0x80000000);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   screenshot " + out.getAbsolutePath());
    }

    /** Draws the window, as a frame would (Robolectric draws none by itself, and drawers slide as frames are drawn). */
    private static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
