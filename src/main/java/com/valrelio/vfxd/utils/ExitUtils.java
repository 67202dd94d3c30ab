/*
 * Needs two Back presses within 2000 ms to finish: at 0 ms a toast appears, a press at 1500 ms
 * finishes, while one at 2500 ms only toasts again.
 */
package com.valrelio.vfxd.utils;

import android.app.Activity;
import android.widget.Toast;

public class ExitUtils {

    private static final int triggerInterval=2000;

    private static long lastPressedMillis;

    public static void onBackPressed(Activity activity) {
        long currentMillis = System.currentTimeMillis();
        if (currentMillis - lastPressedMillis < triggerInterval) {
            activity.finish();
        } else {
            lastPressedMillis = currentMillis;
            Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
        }
    }

}
