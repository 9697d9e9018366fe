/*
 * Two small static helpers: an Android version check and hiding the soft keyboard.
 */
package com.torverix.zemalia.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemTools {

    /** Android 12 (S) or later: Bluetooth needs the scan and connect permissions. */
    public static boolean isAndroidS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing when no view has focus; otherwise the keyboard is hidden through the
        // focused view's window token.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
