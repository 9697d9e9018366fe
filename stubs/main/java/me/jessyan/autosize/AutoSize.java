// Stand-in for the AndroidAutoSize library's AutoSize: only the members this app calls.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Scales density so the screen is DESIGN_WIDTH_DP wide, in the activity and the application alike. */
public class AutoSize {
    private static final float DESIGN_WIDTH_DP = 360f;

    public static void autoConvertDensityOfGlobal(Activity activity) {
        DisplayMetrics app = activity.getApplication().getResources().getDisplayMetrics();
        float density = app.widthPixels / DESIGN_WIDTH_DP;
        // Text keeps the user's font scale on top of the new density.
        float scaledDensity = density * (app.scaledDensity / app.density);
        for (DisplayMetrics metrics : new DisplayMetrics[]{app, activity.getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
    }
}
