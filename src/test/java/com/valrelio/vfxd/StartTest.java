/*
 * Robolectric tests of the start-up path and of status-bar padding. A click on YingActivity's
 * peivacy_web view must start MainActivity and finish YingActivity. The game screen built from
 * that recorded intent must show its board, win counters and rate view.
 */
package com.valrelio.vfxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.valrelio.vfxd.ui.MainActivity;
import com.valrelio.vfxd.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does: the privacy screen first, a tap on it opens the game.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void tapOnPrivacyNoticeOpensTheGameAndFinishes() {
        YingActivity ying = Robolectric.setupActivity(YingActivity.class);
        ying.findViewById(R.id.peivacy_web).performClick();

        Intent next = shadowOf(ying).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ying.isFinishing());

        // The game screen is built from the recorded intent, so the test follows the same path as
        // a real launch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int id : new int[]{R.id.chessView, R.id.tvBlackWinTimes, R.id.tvWhiteWinTimes, R.id.rateView}) {
            assertTrue(main.findViewById(id).isShown());
        }
    }

    @Test
    public void statusBarPaddingKeepsAMatchParentHeight() {
        View title = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.titleContainer);
        int top = title.getPaddingTop();
        // The height is set to MATCH_PARENT before fitting, so the test covers a height that is
        // not a fixed number; fitWithStatusBar must leave it unchanged and only grow the top
        // padding.
        title.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        Utils.fitWithStatusBar(title);
        // Idling runs anything the fit posted to the main looper before the padding and height are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, title.getLayoutParams().height);
        assertTrue(title.getPaddingTop() > top);
    }
}
