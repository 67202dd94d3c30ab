/*
 * Robolectric tests that play the game screen and the settings screen through MainActivity and
 * SettingActivity. Helpers turn a board row and column into touch coordinates and idle the main
 * looper after each action. Results are read from the board's private fields (historySteps,
 * chessArray, robot, soundEngine) through reflection. Each test starts from fresh preferences, and
 * startGame fixes robot or two-player mode before the activity is built. Robot answers are
 * computed off the main thread, so robot tests poll with waitForRobot. Buttons are found by their
 * visible text, so changing a label in a layout breaks these tests.
 */
package com.valrelio.vfxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrelio.vfxd.bean.Chess;
import com.valrelio.vfxd.receiver.SettingReceiver;
import com.valrelio.vfxd.ui.MainActivity;
import com.valrelio.vfxd.ui.SettingActivity;
import com.valrelio.vfxd.utils.SettingSp;
import com.valrelio.vfxd.widgets.ChessBoardView;
import com.valrelio.vfxd.widgets.CheckStateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * Drives the game screen and the settings screen as a user does: touches on the board and clicks
 * on the layouts' buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ChessBoardView board;

    @Before
    public void freshInstall() {
        // SettingSp keeps the preferences of the first application it saw; every test starts
        // from the current one's, with nothing saved.
        ReflectionHelpers.setStaticField(SettingSp.class, "preferences",
                ChessApplication.getContext().getSharedPreferences("setting", Context.MODE_PRIVATE));
    }

    // ---- play, win, robot, regret, new game, exit ----

    @Test
    public void touchesPlaceAlternatingStonesWithSound() {
        startGame(false);
        // The pool is reached through the board's soundEngine, and the sound resource is reported
        // as loaded before any touch, so each stone placed afterwards is expected to play it.
        ShadowSoundPool sound = shadowOf((SoundPool) ReflectionHelpers.getField(
                ReflectionHelpers.getField(board, "soundEngine"), "soundPool"));
        sound.notifyResourceLoaded(R.raw.sound, true);

        touch(7, 7);
        assertEquals(Chess.Type.BLACK, stone(7, 7).getChessType());
        assertTrue(sound.wasResourcePlayed(R.raw.sound));

        // Clearing the record makes the next check cover only the repeated touch on an occupied
        // point, which must add no stone and play nothing.
        sound.clearPlayed();
        touch(7, 7);
        assertEquals(1, stoneCount());
        assertFalse(sound.wasResourcePlayed(R.raw.sound));

        // Turns alternate, black first, so the second accepted touch gives white.
        touch(7, 8);
        assertEquals(Chess.Type.WHITE, stone(7, 8).getChessType());
    }

    @Test
    public void fiveInARowEndsTheGame() {
        startGame(false);
        // Black fills row 7, columns 3 to 7, and line puts white's answers on row 14 between them,
        // so the game ends after 9 stones: 5 black and 4 white.
        line(new int[]{7, 3}, new int[]{7, 4}, new int[]{7, 5}, new int[]{7, 6}, new int[]{7, 7});

        assertEquals("BLACK胜利啦!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("胜利1次", text(R.id.tvBlackWinTimes));
        assertEquals("胜利0次", text(R.id.tvWhiteWinTimes));
        // With one black win and no white win, the rate view's rate1 is expected to be exactly 1.
        assertEquals(1f, (float) ReflectionHelpers.getField(main.findViewById(R.id.rateView), "rate1"), 0f);
        // An ended game leaves the board at half opacity, and further touches place nothing.
        assertEquals(0.5f, board.getAlpha(), 0f);
        touch(0, 0);
        assertNull(stone(0, 0));
    }

    @Test
    public void robotAnswersNextToTheLastStone() throws InterruptedException {
        // Nothing is saved in the preferences, so the game starts in robot mode.
        startGame(true);
        touch(7, 7);
        // While the robot is thinking, the player's touch is ignored.
        touch(0, 0);
        assertNull(stone(0, 0));

        // Two stones are expected: black's at (7,7) and the robot's answer.
        waitForRobot(2);
        List<Chess> history = ReflectionHelpers.getField(board, "historySteps");
        Chess answer = history.get(1);
        assertEquals(Chess.Type.WHITE, answer.getChessType());
        // A distance of 1 in the larger of the row and column offsets means the answer lies on one
        // of the eight points around (7,7).
        assertEquals(1, Math.max(Math.abs(answer.row - 7), Math.abs(answer.column - 7)));
        touch(0, 0);
        assertEquals(Chess.Type.BLACK, stone(0, 0).getChessType());
    }

    @Test
    public void regretTakesBackTheLastStone() {
        startGame(false);
        // With an empty history, regret places and removes nothing and only shows a toast.
        click(main, "悔棋");
        assertEquals("无棋可悔", ShadowToast.getTextOfLatestToast());

        touch(7, 7);
        touch(7, 8);
        // Two-player regret removes only white's (7,8), so white is on turn again and takes (0,0).
        click(main, "悔棋");
        assertNull(stone(7, 8));
        touch(0, 0);
        assertEquals(Chess.Type.WHITE, stone(0, 0).getChessType());

        // The board is reset directly, without the new-game dialog, to play a winning line from an
        // empty board.
        board.resetChessboard();
        line(new int[]{7, 3}, new int[]{7, 4}, new int[]{7, 5}, new int[]{7, 6}, new int[]{7, 7});
        // Once the game has ended, regret removes nothing and all 9 stones stay.
        click(main, "悔棋");
        assertEquals(9, stoneCount());
    }

    @Test
    public void regretInRobotModeTakesBackTheRobotsAnswerToo() throws InterruptedException {
        startGame(true);
        touch(7, 7);
        waitForRobot(2);
        // In robot mode, one regret removes both black's stone and the robot's answer, so the
        // board is empty and black moves next.
        click(main, "悔棋");
        assertEquals(0, stoneCount());
        touch(0, 0);
        assertEquals(Chess.Type.BLACK, stone(0, 0).getChessType());
    }

    @Test
    public void regretOrNewGameWhileTheRobotThinksKeepsTheTurnOrder() throws InterruptedException {
        startGame(true);
        touch(7, 7);
        // Regret is pressed while the robot is still thinking; two stones are still expected once
        // the robot is done.
        click(main, "悔棋");
        waitForRobot(2);

        touch(0, 0);
        click(main, "新局");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A confirmed new game while the robot thinks must drop the robot's pending stone: zero
        // stones, and the next touch is black's.
        waitForRobot(0);
        touch(7, 7);
        assertEquals(Chess.Type.BLACK, stone(7, 7).getChessType());
    }

    @Test
    public void newGameClearsTheBoardOnlyWhenConfirmed() {
        startGame(false);
        line(new int[]{7, 3}, new int[]{7, 4}, new int[]{7, 5}, new int[]{7, 6}, new int[]{7, 7});

        click(main, "新局");
        // Cancelling the dialog keeps the finished game as it was: all stones stay and the board
        // stays dimmed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(9, stoneCount());
        assertEquals(0.5f, board.getAlpha(), 0f);

        click(main, "新局");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, stoneCount());
        assertEquals(1f, board.getAlpha(), 0f);
        // Starting a new game keeps the win counters.
        assertEquals("胜利1次", text(R.id.tvBlackWinTimes));
        touch(0, 0);
        assertEquals(Chess.Type.BLACK, stone(0, 0).getChessType());
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() throws InterruptedException {
        startGame(false);
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // ExitUtils reads the real clock.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());

        // This press comes straight after the previous one, inside the window, so the activity
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ---- settings and the privacy page ----

    @Test
    public void changedRobotModeIsSavedAndStartsANewGame() throws InterruptedException {
        startGame(true);
        touch(7, 7);
        waitForRobot(2);

        ActivityController<SettingActivity> settings = openSettings();
        CheckStateView state = settings.get().findViewById(R.id.stateView);
        // Robot mode is on by default, so the switch starts checked; the click below turns it off.
        assertTrue(state.isChecked());
        state.performClick();
        click(settings.get(), "返回");
        // Destroying the settings screen and idling the looper lets the changed mode reach the
        // game screen.
        settings.pause().stop().destroy();
        idle();

        assertFalse(SettingSp.isRobotMode());
        // The change is saved and the game restarts empty in two-player mode, so the second touch
        // gives white.
        assertEquals(0, stoneCount());
        touch(7, 7);
        touch(7, 8);
        assertEquals(Chess.Type.WHITE, stone(7, 8).getChessType());
    }

    @Test
    public void unchangedOrCoveredSettingsSaveNothing() {
        startGame(false);
        touch(7, 7);

        ActivityController<SettingActivity> settings = openSettings();
        settings.get().findViewById(R.id.stateView).performClick();
        // Two clicks bring the switch back to its start value, so closing counts as no change:
        // nothing is saved and the board keeps its stone.
        settings.get().findViewById(R.id.stateView).performClick();
        settings.get().onBackPressed();
        settings.pause().stop().destroy();
        idle();
        assertEquals(1, stoneCount());

        settings = openSettings();
        settings.get().findViewById(R.id.stateView).performClick();
        click(settings.get(), "隐私政策");
        Intent privacy = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(YingActivity.class.getName(), privacy.getComponent().getClassName());
        // The settings screen is only paused and stopped while the privacy page covers it; the
        // changed switch is neither saved nor applied.
        settings.pause().stop();
        idle();
        assertFalse(SettingSp.isRobotMode());
        assertEquals(1, stoneCount());
    }

    @Test
    public void receiverStopsOnceTheActivityIsDestroyed() {
        startGame(false);
        touch(7, 7);
        // After the game screen is destroyed, the broadcast must not reach it, so the board keeps
        // its single stone.
        controller.pause().stop().destroy();
        SettingReceiver.sendBroadcast(main);
        idle();
        assertEquals(1, stoneCount());
    }

    // ---- rules ----

    @Test
    public void fiveOrMoreInARowWinsInEveryDirection() {
        startGame(false);
        // horizontal, the middle stone last
        line(new int[]{7, 3}, new int[]{7, 4}, new int[]{7, 6}, new int[]{7, 7}, new int[]{7, 5});
        // vertical, ending on the board's edge
        board.resetChessboard();
        line(new int[]{4, 0}, new int[]{3, 0}, new int[]{2, 0}, new int[]{1, 0}, new int[]{0, 0});
        // bottom left to top right
        board.resetChessboard();
        line(new int[]{10, 2}, new int[]{9, 3}, new int[]{8, 4}, new int[]{7, 5}, new int[]{6, 6});
        // top left to bottom right, six in a row
        board.resetChessboard();
        line(new int[]{2, 2}, new int[]{3, 3}, new int[]{4, 4}, new int[]{6, 6}, new int[]{7, 7}, new int[]{5, 5});
        // All four lines were black, so black has four wins.
        assertEquals("胜利4次", text(R.id.tvBlackWinTimes));

        // white, after black's first stone
        board.resetChessboard();
        // Black's stray stone makes white the player on turn for line, and black's answers fall on
        // row 14.
        touch(12, 0);
        line(new int[]{3, 9}, new int[]{4, 9}, new int[]{5, 9}, new int[]{6, 9}, new int[]{7, 9});
        assertEquals("WHITE胜利啦!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("胜利1次", text(R.id.tvWhiteWinTimes));
    }

    @Test
    public void fourInARowOrALineBrokenByTheOtherColourIsNoWin() {
        startGame(false);
        // black (5,0) (5,1) white (5,2) black (5,3) (5,4) (5,5)
        touch(5, 0);
        touch(5, 2);
        line(new int[]{5, 1}, new int[]{5, 3}, new int[]{5, 4}, new int[]{5, 5});
        board.resetChessboard();
        line(new int[]{7, 3}, new int[]{7, 4}, new int[]{7, 5}, new int[]{7, 6});

        assertEquals("胜利0次", text(R.id.tvBlackWinTimes));
        // Neither the broken line nor the four in a row ended the game, so after 7 stones white is
        // on turn and can still place.
        touch(0, 0);
        assertEquals(Chess.Type.WHITE, stone(0, 0).getChessType());
    }

    @Test
    public void touchesOffTheGridLandOnTheEdgeIntersections() {
        startGame(false);
        touchAt(1, 1);
        // Touches beyond the padding snap to the nearest corner points, (0,0) and (14,14).
        touchAt(board.getWidth() - 1, board.getHeight() - 1);
        assertEquals(Chess.Type.BLACK, stone(0, 0).getChessType());
        assertEquals(Chess.Type.WHITE, stone(14, 14).getChessType());
    }

    // ---- helpers ----

    /**
     * Robot mode is on when nothing is saved; two-player mode is saved before the game starts.
     */
    private void startGame(boolean robotMode) {
        if (!robotMode) {
            SettingSp.setRobotMode(false);
        }
        // setup runs create, start and resume; idling afterwards runs anything those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        board = main.findViewById(R.id.chessView);
        idle();
    }

    private ActivityController<SettingActivity> openSettings() {
        click(main, "设置");
        // The click only records the intent, so the settings screen is built from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup();
    }

    /**
     * Places the given stones for the player on turn, with the other player's stones between
     * them apart on the bottom row.
     */
    private void line(int[]... stones) {
        // With stones (7,3) (7,4) (7,5), the sequence is (7,3), (14,2), (7,4), (14,4), (7,5). The
        // other player's stones sit two columns apart, so they never line up.
        for (int i = 0; i < stones.length; i++) {
            if (i > 0) {
                touch(14, 2 * i);
            }
            touch(stones[i][0], stones[i][1]);
        }
    }

    private void touch(int row, int column) {
        // 15 lines make 14 gaps across the content width. With a width of 1000 and padding of 20,
        // the spacing is 960/14 ≈ 68.57, and (7,7) maps to x = y = 20 + 480 = 500.
        float spacing = (board.getWidth() - board.getPaddingLeft() - board.getPaddingRight()) / 14f;
        touchAt(board.getPaddingLeft() + column * spacing, board.getPaddingTop() + row * spacing);
    }

    private void touchAt(float x, float y) {
        // A full down and up pair is sent, as a tap produces, and idling lets posted work such as
        // the robot's move start.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * The robot thinks on its own thread, then places its stone 150 ms later on the main looper,
     * unless the board was reset meanwhile.
     */
    private void waitForRobot(int stones) throws InterruptedException {
        Object robot = ReflectionHelpers.getField(board, "robot");
        // At most 200 rounds, about 2 s of real time, so a stuck robot fails on the stone count
        // instead of hanging. Each round moves the looper 150 ms ahead, so the delayed placement
        // can run.
        for (int i = 0; i < 200 && ReflectionHelpers.<Boolean>getField(robot, "isThinking"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
        assertEquals(stones, stoneCount());
    }

    private Chess stone(int row, int column) {
        // The array is indexed [row][column], with null for an empty point.
        Chess[][] chessArray = ReflectionHelpers.getField(board, "chessArray");
        return chessArray[row][column];
    }

    private int stoneCount() {
        // Every placed stone is in historySteps, so its size is the number of stones on the board.
        return ReflectionHelpers.<List<?>>getField(board, "historySteps").size();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, String text) {
        withText(activity.getWindow().getDecorView(), text).performClick();
        idle();
    }

    /**
     * Searches depth first in child order and returns the first view whose text matches, or null
     * when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // idle runs only tasks that are already due; delayed tasks need idleFor, as in
        // waitForRobot.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
