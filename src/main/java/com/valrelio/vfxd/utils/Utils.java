package com.valrelio.vfxd.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class Utils {

    public static int dp2px(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Truncates: 10 dp at density 2.75 gives 27 px.
        return (int) (dp * scale);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Read from system resources, so the app's own configuration does not affect it.
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelOffset(resId);
    }

    public static void fitWithStatusBar(View target) {
        // Posted so it runs once the view is attached and its layout params are set.
        target.post(() -> {
            ViewGroup.LayoutParams params = target.getLayoutParams();
            int statusHeight = getStatusBarHeight();
            // A 24 px status bar on an 8 px top padding gives 32 px.
            int padding = statusHeight + target.getPaddingTop();
            // A fixed height grows by the status bar height so the extra padding does not squeeze
            // the content; wrap-content and match-parent heights already make room for it.
            if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT
                    && params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                params.height += statusHeight;
            }
            target.setPadding(target.getPaddingLeft(), padding, target.getPaddingRight(), target.getPaddingBottom());
            target.requestLayout();
        });
    }

}
