/*
 * Checks the home screen's side menu, the info and privacy pages, and the feedback form. Only
 * tests that need a toy connect one, after forgetEarlierTests has cleared FakeToy, so the menu can
 * be compared with and without a device. Feedback tests run a FeedbackEndpoint for the form to
 * post to and always stop it in finally. They wait in real time for the reply because it comes
 * back outside Robolectric's looper. Helpers read menu entry names, open a started activity after
 * checking its class, and draw frames so drawer animation can advance.
 */
package com.torverix.zemalia.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.AutoActivity;
import com.torverix.zemalia.activity.connect.info.InfoActivity;
import com.torverix.zemalia.activity.feedback.FeedbackActivity;
import com.torverix.zemalia.activity.home.HelloActivity;
import com.torverix.zemalia.activity.home.adapter.MenuBean;
import com.torverix.zemalia.activity.web.WebViewActivity;
import com.torverix.zemalia.standin.FakeToy;
import com.torverix.zemalia.standin.FeedbackEndpoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Home, the side menu, info and its pages, feedback. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * No toy is connected here, so tests without their own connect call see the app with no
     * device.
     */
    @Before
    public void forgetEarlierTests() {
        FakeToy.reset();
    }

    /**
     * The menu is read after the drawer has finished opening. With this toy the list starts with
     * one extra entry, 骰子模式, ahead of the seven shown without a toy.
     */
    @Test
    public void menuOfAVersion1Product245ListsTheGame() {
        FakeToy.connect(1, 245, 0);
        HelloActivity hello = Robolectric.buildActivity(HelloActivity.class).setup().get();
        hello.findViewById(R.id.hello_play).performClick();
        drawFrames(hello);
        assertTrue(((DrawerLayout) hello.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START));
        assertEquals(Arrays.asList("骰子模式", "触控模式", "自动模式", "自创模式", "音乐模式", "声音模式", "凯格尔训练", "远程模式"),
                entries(hello));
    }

    @Test
    public void menuWithoutAToyHasNoGameAndNoBattery() {
        HelloActivity hello = Robolectric.buildActivity(HelloActivity.class).setup().get();
        assertEquals(Arrays.asList("触控模式", "自动模式", "自创模式", "音乐模式", "声音模式", "凯格尔训练", "远程模式"),
                entries(hello));
        // INVISIBLE rather than GONE, so the battery icon keeps its space in the layout.
        assertEquals(View.INVISIBLE, hello.findViewById(R.id.battery_img).getVisibility());
    }

    @Test
    public void choosingAutoStopsTheToyThenOpensAuto() {
        FakeToy toy = FakeToy.connect(1, 245, 0);
        HelloActivity hello = Robolectric.buildActivity(HelloActivity.class).setup().get();
        ListView menu = hello.findViewById(R.id.listView);
        // The position is looked up by name so the click follows the entry if the menu order
        // changes.
        int auto = entries(hello).indexOf("自动模式");
        menu.performItemClick(menu.getAdapter().getView(auto, null, menu), auto, auto);
        FakeToy.idleFor(150);

        // The very first frame written is the zero scale frame, so the toy is stopped before auto
        // mode opens.
        assertArrayEquals(new byte[]{0x55, 0x03, 0, 0, 0, 0}, toy.written().get(0));
        Intent next = shadowOf(hello).getNextStartedActivity();
        assertEquals(AutoActivity.class.getName(), next.getComponent().getClassName());
        assertFalse("home stays below", hello.isFinishing());
        // Choosing auto starts another activity without switching home's own mode.
        assertEquals(MenuBean.TypeMode.HELLO_MODE, hello.getCurrType());
    }

    @Test
    public void infoShowsTheVersionAndOpensThePrivacyPage() {
        HelloActivity hello = Robolectric.buildActivity(HelloActivity.class).setup().get();
        hello.findViewById(R.id.hello_about).performClick();
        InfoActivity info = (InfoActivity) open(shadowOf(hello).getNextStartedActivity(), InfoActivity.class);
        assertEquals("App版本信息:1.7.3", ((TextView) info.findViewById(R.id.version_txt)).getText().toString());

        info.findViewById(R.id.privacy_btn).performClick();
        Activity page = open(shadowOf(info).getNextStartedActivity(), WebViewActivity.class);
        assertEquals("https://www.app-vendor.example/html/app/privacy_zh.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(info.getString(R.string.ysxy), ((TextView) page.findViewById(R.id.navi_title_txt)).getText().toString());
    }

    /**
     * With no email, submit must only toast the prompt. next(1) returning null asserts that no
     * form reached the endpoint.
     */
    @Test
    public void feedbackRefusesAMissingEmail() throws Exception {
        FeedbackEndpoint endpoint = FeedbackEndpoint.start();
        try {
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            ((EditText) feedback.findViewById(R.id.content_edit)).setText("连不上");
            feedback.findViewById(R.id.submit_button).performClick();
            assertEquals(feedback.getString(R.string.qsrndyx), ShadowToast.getTextOfLatestToast());
            assertNull(endpoint.next(1));
        } finally {
            endpoint.stop();
        }
    }

    @Test
    public void feedbackReachesTheEndpointAndClearsTheForm() throws Exception {
        FeedbackEndpoint endpoint = FeedbackEndpoint.start();
        try {
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            EditText content = feedback.findViewById(R.id.content_edit);
            ((EditText) feedback.findViewById(R.id.product_edit)).setText("ZX650A");
            content.setText("蓝牙连不上");
            ((EditText) feedback.findViewById(R.id.email_edit)).setText("user@example.com");
            feedback.findViewById(R.id.submit_button).performClick();

            // Field order matters: the keys must arrive as product, content, email and info, in
            // that order.
            Map<String, String> form = endpoint.next(10);
            assertNotNull("the form reached the endpoint", form);
            assertEquals(Arrays.asList("product", "content", "email", "info"), new ArrayList<>(form.keySet()));
            assertEquals("ZX650A", form.get("product"));
            assertEquals("蓝牙连不上", form.get("content"));
            assertEquals("user@example.com", form.get("email"));
            assertTrue(form.get("info").startsWith("Phone OS:Android"));

            // Sleeps in real time and idles between checks until the content box is cleared,
            // giving up after 100 rounds, about 5 s.
            for (int i = 0; i < 100 && content.length() > 0; i++) {
                Thread.sleep(50);
                FakeToy.idle();
            }
            assertEquals("", content.getText().toString());
            assertEquals(feedback.getString(R.string.gxfk), ShadowToast.getTextOfLatestToast());
        } finally {
            endpoint.stop();
        }
    }

    @Test
    public void feedbackRefusedByTheEndpointEndsTheWaitAndKeepsTheForm() throws Exception {
        FeedbackEndpoint endpoint = FeedbackEndpoint.start();
        // Set before the form is sent so the endpoint refuses this submission.
        endpoint.answer(500);
        try {
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            EditText content = feedback.findViewById(R.id.content_edit);
            content.setText("蓝牙连不上");
            ((EditText) feedback.findViewById(R.id.email_edit)).setText("user@example.com");
            feedback.findViewById(R.id.submit_button).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertNotNull("the form reached the endpoint", endpoint.next(10));

            // Waits the same way, up to about 5 s, for the loading dialog to close after the
            // refusal.
            for (int i = 0; i < 100 && loading.isShowing(); i++) {
                Thread.sleep(50);
                FakeToy.idle();
            }
            assertFalse("the loading dialog is closed", loading.isShowing());
            assertEquals(feedback.getString(R.string.tjsb), ShadowToast.getTextOfLatestToast());
            assertEquals("蓝牙连不上", content.getText().toString());
        } finally {
            endpoint.stop();
        }
    }

    /** The drawer slides open as frames are drawn (Robolectric draws none by itself). */
    private static void drawFrames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor size, so each draw covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Twenty draws with 50 ms of idling between them give the drawer about 1 s of frames to
        // finish opening.
        for (int i = 0; i < 20; i++) {
            decor.draw(new Canvas(bitmap));
            FakeToy.idleFor(50);
        }
    }

    /**
     * Reads each adapter item as a MenuBean in list order, so the result can be compared with an
     * expected list directly.
     */
    private static List<String> entries(Activity menuScreen) {
        ListView menu = menuScreen.findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            names.add(((MenuBean) menu.getAdapter().getItem(i)).getNameStr());
        }
        return names;
    }

    /**
     * Fails with the class names when the started intent targets another screen. Otherwise it
     * builds and sets up that activity from the intent so its extras apply.
     */
    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
