/*
 * Implements a 15 by 15 five-in-a-row board as a custom view. Touches preview and place stones
 * whose type flips through Chess.reverseType, and a five-in-a-row check after each placement
 * decides the winner; regret undoes moves. The grid is rendered once into a cached bitmap, and
 * stones and a touch ring are painted over it on each frame. Board state lives in chessArray,
 * which mirrors the ordered historySteps list; placement, regret and reset change both together.
 * In robot mode an inner Robot picks a reply on a background thread and places it on the UI thread
 * after a short delay, blocking touches meanwhile.
 */
package com.valrelio.vfxd.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.valrelio.vfxd.bean.BlackChess;
import com.valrelio.vfxd.bean.Chess;
import com.valrelio.vfxd.bean.WhiteChess;
import com.valrelio.vfxd.utils.LogUtils;
import com.valrelio.vfxd.utils.SettingSp;
import com.valrelio.vfxd.utils.SoundEngine;
import com.valrelio.vfxd.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChessBoardView extends View {

    /**
     * Both dimensions are fixed at 15, and the clamping to 14 in getChessRowAndColumn and the
     * full-board count in Robot.think depend on that.
     */
    private static final int COLUMN_COUNT = 15;
    private static final int ROW_COUNT = 15;

    private Paint paint;

    /**
     * 缓存棋盘
     */
    private Bitmap boardCache;
    private Canvas boardCanvas;
    /**
     * Set by onSizeChanged, so the next draw rebuilds the grid bitmap at the new size.
     */
    private boolean isBoardCacheExpired;

    /**
     * Pixel distance between adjacent lines, derived from the view size in onSizeChanged, which
     * must run before any drawing or touch mapping uses it.
     */
    private float gridVerticalSpacing;
    private float gridHorizontalSpacing;
    private float gridVerticalLength;
    private float gridHorizontalLength;

    private float chessRadius;

    /**
     * 四周留白 最终所占空间为显示长度加上偏移量
     */
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;

    /**
     * 触摸点的行列
     */
    private int[] touchedRowCol = null;

    /**
     * 棋盘[x, y]=[行, 列]
     */
    private Chess[][] chessArray;

    /**
     * 黑白棋子历史记录
     */
    private List<Chess> historySteps;
    /**
     * Type of the most recently placed stone. It starts as WHITE and is passed through
     * Chess.reverseType before each placement, so the first stone takes the reversed type.
     */
    private Chess.Type lastChessType = Chess.Type.WHITE;

    /**
     * 获胜的棋种
     */
    private Chess.Type winner;

    /**
     * Told once per win, from someOneWin.
     */
    private WinListener winListener;

    /**
     * Read from SettingSp at construction and again in reloadSetting.
     */
    private boolean isRobotMode;
    private Robot robot;
    private SoundEngine soundEngine;

    public ChessBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public ChessBoardView(Context context) {
        this(context, null);
    }

    public ChessBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initialize() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chessArray = new Chess[ROW_COUNT][COLUMN_COUNT];
        historySteps = new ArrayList<>();
        boardCanvas = new Canvas();
        robot = new Robot();
        isRobotMode = SettingSp.isRobotMode();
        // Created and loaded here and freed only by release, which the host must call.
        soundEngine = SoundEngine.create();
        soundEngine.prepareResource();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Padding becomes the margin around the grid, so the outermost lines run along the padded
        // edges.
        offsetLeft = getPaddingLeft();
        offsetTop = getPaddingTop();
        offsetRight = getPaddingRight();
        offsetBottom = getPaddingBottom();

        gridHorizontalLength = w - offsetLeft - offsetRight;
        // 15 lines leave 14 gaps, so a 720 px width with 20 px padding on each side gives 680 / 14
        // ≈ 48.6 px per gap.
        gridHorizontalSpacing = gridHorizontalLength / (COLUMN_COUNT - 1);

        gridVerticalLength = h - offsetTop - offsetBottom;
        gridVerticalSpacing = gridVerticalLength / (ROW_COUNT - 1);

        // Works out to one third of the horizontal spacing, so a stone's diameter is two thirds of
        // a cell; a 48 px spacing gives a 16 px radius.
        chessRadius = 2 * gridHorizontalSpacing / 3 / 2;
        isBoardCacheExpired = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec for both dimensions, so the height is measured against the same
        // constraint as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the grid goes first, stones over it, and the touch ring last.
        drawChessboard(canvas);
        drawChess(canvas);
        drawTouchEffect(canvas);
    }

    private void drawChessboard(Canvas canvas) {
        //采用缓存提升绘制效率
        if (isBoardCacheExpired || boardCache == null) {
            // A stale bitmap is recycled before a new one of the current size replaces it.
            if (boardCache != null) {
                //release
                boardCache.recycle();
            }

            // ARGB_8888 pixels start transparent, so only the drawn lines cover the view's
            // background.
            boardCache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            boardCanvas.setBitmap(boardCache);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.BLACK);

            boardCanvas.save();
            // All grid drawing below uses coordinates relative to the padded top-left corner, and
            // the matching restore comes after the frame is drawn.
            boardCanvas.translate(offsetLeft, offsetTop);

            //绘制
            for (int row = 0; row < ROW_COUNT; row++) {
                boardCanvas.save();
                boardCanvas.translate(0, row * gridVerticalSpacing);
                //绘制横线
                boardCanvas.drawLine(0, 0, gridHorizontalLength, 0, paint);
                boardCanvas.restore();

                for (int column = 0; column < COLUMN_COUNT; column++) {
                    boardCanvas.save();
                    // The inner loop draws all 15 vertical lines, each spanning the full grid
                    // height.
                    boardCanvas.translate(column * gridHorizontalSpacing, 0);
                    //绘制纵线
                    boardCanvas.drawLine(0, 0, 0, gridVerticalLength, paint);
                    boardCanvas.restore();
                }
            }

            // The frame is 2 dp thick and pushed 4 dp, twice its stroke, beyond the outermost
            // lines, so it lies in the padding rather than on the grid.
            float strokeWidth = Utils.dp2px(2f), border = 2 * strokeWidth;
            paint.setStrokeWidth(strokeWidth);
            boardCanvas.drawRect(-border, -border, gridHorizontalLength + border, gridVerticalLength + border,
                                 paint);

            boardCanvas.restore();
            // Cleared only after a full rebuild, so later frames reuse the bitmap until the size
            // changes.
            isBoardCacheExpired = false;
            LogUtils.e("棋盘缓存生成完毕");
        }
        drawChessboardFromCache(canvas);
    }

    private void drawChessboardFromCache(Canvas canvas) {
        if (boardCache == null) {
            throw new IllegalStateException("棋盘缓存不能为空！！");
        }

        // The shared paint may still carry the touch ring's 0x66 alpha from the previous frame,
        // and forcing full opacity keeps the cached grid from being drawn translucent.
        paint.setAlpha(0xFF);
        canvas.drawBitmap(boardCache, 0, 0, paint);
        LogUtils.e("从缓存中绘制棋盘");
    }

    private void drawChess(Canvas canvas) {
        // Scans every cell, and empty cells hold null and are skipped.
        for (int row = 0; row < chessArray.length; row++) {
            for (int column = 0; column < chessArray[row].length; column++) {
                Chess chess = chessArray[row][column];
                if (chess == null) {
                    continue;
                }

                float[] xy = getChessPosition(row, column);

                //棋子本身
                paint.setColor(chess.getFillColor());
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(xy[0], xy[1], chessRadius, paint);

                //边框
                paint.setStrokeWidth(1);
                // The outline reuses the same circle with a 1 px stroke in the stone's stroke
                // color.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(chess.getStrokeColor());
                canvas.drawCircle(xy[0], xy[1], chessRadius, paint);
            }
        }
    }

    private void drawTouchEffect(Canvas canvas) {
        // Set even when no ring is drawn, so the paint always leaves this method with this
        // translucent color.
        paint.setColor(0x66000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        if (touchedRowCol != null) {
            float[] xy = getChessPosition(touchedRowCol[0], touchedRowCol[1]);
            // The ring's radius is 2.2 times a stone's, so it reaches well beyond the stone at
            // that point.
            canvas.drawCircle(xy[0], xy[1], 2.2f * chessRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps a scrolling parent from taking over the gesture, so dragging moves the preview
        // instead of scrolling.
        getParent().requestDisallowInterceptTouchEvent(true);

        // After a win the board ignores touches until resetChessboard clears winner.
        if (winner != null) {
            return true;
        }

        // While the robot's move is pending, touches are consumed but ignored.
        if (isRobotMode && robot.isThinking()) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // Down and move both snap the finger to the nearest intersection and redraw the
                // preview ring there.
                touchedRowCol = getChessRowAndColumn(event.getX(), event.getY());
                invalidate();
                break;
            }

            case MotionEvent.ACTION_UP: {
                // Sound and the robot's reply follow only when a stone was really placed, and
                // lifting over an occupied point just clears the preview.
                if (putChessOnBoard()) {
                    soundEngine.playSoundEffect();
                    if (isRobotMode) {
                        // The robot replies only after the player's stone has landed, and think
                        // returns early if that stone won.
                        robot.think();
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture drops the preview without placing anything.
                touchedRowCol = null;
                invalidate();
                break;
            }
        }
        // Returning true for every event keeps the rest of the gesture, including the up event,
        // coming to this view.
        return true;
    }

    /**
     * Places a stone at touchedRowCol if that cell is empty, records it and checks for a win,
     * returning whether a stone was placed. Both the player's up event and the robot's delayed
     * move set touchedRowCol before calling this.
     */
    private boolean putChessOnBoard() {
        boolean hasChessPut = false;
        if (touchedRowCol != null) {
            Chess chess = null;
            if (chessArray[touchedRowCol[0]][touchedRowCol[1]] == null) {
                // The turn flips only on a real placement, so tapping an occupied point leaves the
                // side to move unchanged.
                lastChessType = Chess.reverseType(lastChessType);
                if (lastChessType == Chess.Type.BLACK) {
                    chess = new BlackChess(touchedRowCol[0], touchedRowCol[1]);
                } else {
                    chess = new WhiteChess(touchedRowCol[0], touchedRowCol[1]);
                }

                hasChessPut = true;

                chessArray[touchedRowCol[0]][touchedRowCol[1]] = chess;
            }
            // The preview is cleared whether or not the cell was free.
            touchedRowCol = null;
            invalidate();

            //判断输赢
            if (chess != null) {
                // History and the array are updated together, and regret and reset rely on them
                // holding the same stones.
                historySteps.add(chess);
                checkWin(chess);
            }
        }
        return hasChessPut;
    }

    /**
     * Checks the four lines through the new stone in turn. Only the placed stone can have just
     * completed a five, so its type is the one declared the winner.
     */
    private void checkWin(Chess chess) {
        Chess.Type type = chess.getChessType();

        if (checkWinAtHorizontal(chess)) {
            someOneWin(type);
        } else if (checkWinAtVertical(chess)) {
            someOneWin(type);
        } else if (checkWinAtBottomLeftToTopRight(chess)) {
            someOneWin(type);
        } else if (checkWinAtTopLeftToRightBottom(chess)) {
            someOneWin(type);
        }
    }

    /**
     * Counts the new stone plus unbroken same-type neighbours to its left and right. A stone
     * placed at column 7 with same-type stones at 5, 6, 8 and 9 brings the count to 5, and longer
     * runs also win.
     */
    private boolean checkWinAtHorizontal(Chess chess) {
        int count = 1;
        for (int column = chess.column - 1; column >= 0; column--) {
            if (isEmptyOrPlacedOtherTypeChess(chess, chess.row, column)) {
                break;
            }
            count++;
        }
        for (int column = chess.column + 1; column < COLUMN_COUNT; column++) {
            if (isEmptyOrPlacedOtherTypeChess(chess, chess.row, column)) {
                break;
            }
            count++;
        }
        return count >= 5;
    }

    /**
     * The same count along the column, first upward and then downward.
     */
    private boolean checkWinAtVertical(Chess chess) {
        int count = 1;
        for (int row = chess.row - 1; row >= 0; row--) {
            if (isEmptyOrPlacedOtherTypeChess(chess, row, chess.column)) {
                break;
            }
            count++;
        }
        for (int row = chess.row + 1; row < ROW_COUNT; row++) {
            if (isEmptyOrPlacedOtherTypeChess(chess, row, chess.column)) {
                break;
            }
            count++;
        }
        return count >= 5;
    }

    /**
     * 遍历右上方向
     */
    private boolean checkWinAtBottomLeftToTopRight(Chess chess) {
        int count = 1;
        // Row numbers grow downward on screen, so row + 1 with column - 1 walks down-left, and the
        // second loop walks up-right.
        for (int row = chess.row + 1, column = chess.column - 1; row < ROW_COUNT && column >= 0; row++, column--) {
            if (isEmptyOrPlacedOtherTypeChess(chess, row, column)) {
                break;
            }
            count++;
        }
        for (int row = chess.row - 1, column = chess.column + 1; row >= 0 && column < COLUMN_COUNT; row--, column++) {
            if (isEmptyOrPlacedOtherTypeChess(chess, row, column)) {
                break;
            }
            count++;
        }
        return count >= 5;
    }

    /**
     * 遍历右下方向
     */
    private boolean checkWinAtTopLeftToRightBottom(Chess chess) {
        int count = 1;
        // The first loop walks up-left and the second down-right.
        for (int row = chess.row - 1, column = chess.column - 1; row >= 0 && column >= 0; row--, column--) {
            if (isEmptyOrPlacedOtherTypeChess(chess, row, column)) {
                break;
            }
            count++;
        }
        for (int row = chess.row + 1, column = chess.column + 1; row < ROW_COUNT && column < COLUMN_COUNT; row++, column++) {
            if (isEmptyOrPlacedOtherTypeChess(chess, row, column)) {
                break;
            }
            count++;
        }
        return count >= 5;
    }

    /**
     * Stops a walk at an empty cell or at one holding a stone of the other type.
     */
    private boolean isEmptyOrPlacedOtherTypeChess(Chess chess, int row, int column) {
        Chess c = chessArray[row][column];
        return c == null || !chess.isSameType(c);
    }

    private void someOneWin(Chess.Type type) {
        // A non-null winner freezes touches and regret and makes Robot.think return early.
        winner = type;
        if (winListener != null) {
            winListener.onNewWin(type);
        }
    }

    /**
     * Rounds to the nearest intersection and clamps to 0..14, so touches in the padding snap to
     * the edge lines. With offsetLeft 20 and spacing 50, x = 96 gives 76 / 50 = 1.52, which rounds
     * to column 2.
     */
    private int[] getChessRowAndColumn(float x, float y) {
        int[] rowCol = new int[2];
        int row = Math.round(((y - offsetTop) / gridVerticalSpacing));
        int column = Math.round((x - offsetLeft) / gridHorizontalSpacing);

        rowCol[0] = row < 0 ? 0 : Math.min(row, 14);
        rowCol[1] = column < 0 ? 0 : Math.min(column, 14);
        return rowCol;
    }

    /**
     * The inverse of the mapping above: row 2, column 3 at spacing 50 with offsets of 20 gives
     * (170, 120).
     */
    private float[] getChessPosition(int row, int column) {
        float[] xy = new float[2];

        xy[0] = offsetLeft + column * gridHorizontalSpacing;
        xy[1] = offsetTop + row * gridVerticalSpacing;
        return xy;
    }

    /**
     * Used by the robot's neighbour search.
     */
    private boolean isEmptyOnBoard(int row, int column) {
        return chessArray[row][column] == null;
    }

    /**
     * Clears the board for a new game. Bumping robot.game makes a robot move still pending from
     * the old game be discarded instead of placed.
     */
    public void resetChessboard() {
        winner = null;
        lastChessType = Chess.Type.WHITE;

        // The array is cleared only when history has entries, which is enough because every stone
        // in the array is also in history.
        if (!historySteps.isEmpty()) {
            for (Chess[] aChessArray : chessArray) {
                Arrays.fill(aChessArray, null);
            }
        }
        historySteps.clear();
        robot.game++;
        invalidate();
        LogUtils.e("重置棋盘");
    }

    /**
     * Undo. Ignored after a win and while the robot's move is pending. In robot mode it takes back
     * two moves, so the player stays on turn.
     */
    public void regret() {
        if (winner != null || (isRobotMode && robot.isThinking())) {
            return;
        }

        if (historySteps.isEmpty()) {
            Toast.makeText(getContext(), "无棋可悔", Toast.LENGTH_SHORT).show();
            return;
        }


        // In robot mode the two stones removed are normally the robot's reply and the player's
        // stone before it.
        int regretStep = 1;
        if (isRobotMode) {
            regretStep = 2;
        }

        // Stones are taken from the end of history, newest first, and cleared from the array at
        // their recorded cell.
        for (int i = regretStep; i > 0; i--) {
            Chess chess = historySteps.remove(historySteps.size() - 1);
            chessArray[chess.row][chess.column] = null;
            // Set from each removed stone, so the last one removed decides the type the next
            // placement will reverse from.
            lastChessType = Chess.reverseType(chess.getChessType());

            LogUtils.e(String.format("%s 悔棋:(row:%s, column:%s)", chess.getChessType().name(), chess.row, chess.column));
        }
        invalidate();
    }

    public void setWinListener(WinListener winListener) {
        this.winListener = winListener;
    }

    /**
     * Re-reads the mode and always starts a fresh game, so a mode switch never applies in the
     * middle of a game.
     */
    public void reloadSetting() {
        isRobotMode = SettingSp.isRobotMode();
        resetChessboard();
    }

    /**
     * Frees the sound engine created in initialize.
     */
    public void release() {
        soundEngine.release();
    }

    /**
     * Chooses the reply move: first an empty neighbour of the latest stone, tried in random
     * direction order, and otherwise a random empty cell. The pick is made off the UI thread and
     * placed on it through postDelayed.
     */
    private class Robot {
        /**
         * True from think until the delayed placement runs, and both onTouchEvent and regret check
         * it.
         */
        private boolean isThinking;
        /**
         * Counts resets, so a move still pending from the previous game is dropped.
         */
        private int game, thinkingGame;

        public void think() {
            // A full board leaves no point for the random search to find.
            if (winner != null || historySteps.size() == ROW_COUNT * COLUMN_COUNT) {
                return;
            }

            // Snapshots the reset counter so thinkComplete can tell whether resetChessboard ran in
            // the meantime.
            isThinking = true;
            thinkingGame = game;
            thinkInternal();
        }

        public boolean isThinking() {
            return isThinking;
        }

        private void thinkInternal() {
            // The search runs on a new thread and only writes touchedRowCol, while the board
            // itself is changed later on the UI thread by thinkComplete.
            new Thread(() -> {
                if (intercept()) {
                    thinkComplete();
                    return;
                }

                // Samples cells uniformly until an empty one turns up; think has already returned
                // on a full board, so an empty cell exists.
                do {
                    int row = (int) (Math.random() * ROW_COUNT);
                    int column = (int) (Math.random() * COLUMN_COUNT);
                    if (chessArray[row][column] == null) {
                        touchedRowCol = new int[]{row, column};
                        break;
                    }
                } while (true);

                thinkComplete();
            }).start();
        }

        private void thinkComplete() {
            // The robot's stone appears after 150 ms, unless the board was reset meanwhile.
            // isThinking is cleared only then, so the player's touches stay blocked until then.
            postDelayed(() -> {
                if (thinkingGame == game) {
                    putChessOnBoard();
                } else {
                    // A pick from an old game is thrown away and its preview ring cleared.
                    touchedRowCol = null;
                    invalidate();
                }
                isThinking = false;
            }, 150);
        }

        /**
         * Returns true after setting touchedRowCol to an empty cell next to the most recent stone.
         * Returns false when history is empty or when all eight neighbours are off the board or
         * taken.
         */
        boolean intercept() {
            if (historySteps.size() == 0) {
                return false;
            }

            Chess chess = historySteps.get(historySteps.size() - 1);
            Map<Integer, Integer> map = new HashMap<>();

            int position;
            int result;
            do {
                // Each map entry holds 0 or 1 and never null, so this count is the number of
                // directions already tried.
                int count = 0;
                for (int key : map.keySet()) {
                    if (map.get(key) != null) {
                        count++;
                    }
                }

                if (count == 8) {
                    return false;
                }

                // Picks one of the eight directions at random, and one already in the map is
                // skipped and another drawn, so each is tried at most once.
                position = (int) (Math.random() * 8);
                if (map.get(position) != null) {
                    continue;
                }

                // Cases 0 to 7 map to above, below, left, right, down-left, up-right, up-left and
                // down-right.
                switch (position) {
                    case 0:
                        result = lookAbove(chess) ? 1 : 0;
                        break;
                    case 1:
                        result = lookDown(chess) ? 1 : 0;
                        break;
                    case 2:
                        result = lookLeft(chess) ? 1 : 0;
                        break;
                    case 3:
                        result = lookRight(chess) ? 1 : 0;
                        break;
                    case 4:
                        result = lookLeftBottom(chess) ? 1 : 0;
                        break;
                    case 5:
                        result = lookRightTop(chess) ? 1 : 0;
                        break;
                    case 6:
                        result = lookLeftTop(chess) ? 1 : 0;
                        break;
                    case 7:
                        result = lookRightBottom(chess) ? 1 : 0;
                        break;
                    default:
                        result = 0;
                        break;
                }

                map.put(position, result);
                if (result == 1) {
                    return true;
                }

            } while (true);
        }

        /**
         * Each look method checks one neighbour of the given stone, bounds first so the array
         * index stays valid, and claims it as the target if it is empty.
         */
        private boolean lookAbove(Chess chess) {
            int row = chess.row - 1;
            if (row >= 0 && isEmptyOnBoard(row, chess.column)) {
                touchedRowCol = new int[]{row, chess.column};
                return true;
            }
            return false;
        }

        private boolean lookDown(Chess chess) {
            int row = chess.row + 1;
            if (row < ROW_COUNT && isEmptyOnBoard(row, chess.column)) {
                touchedRowCol = new int[]{row, chess.column};
                return true;
            }
            return false;
        }

        private boolean lookLeft(Chess chess) {
            int column = chess.column - 1;
            if (column >= 0 && isEmptyOnBoard(chess.row, column)) {
                touchedRowCol = new int[]{chess.row, column};
                return true;
            }
            return false;
        }

        private boolean lookRight(Chess chess) {
            int column = chess.column + 1;
            if (column < COLUMN_COUNT && isEmptyOnBoard(chess.row, column)) {
                touchedRowCol = new int[]{chess.row, column};
                return true;
            }
            return false;
        }

        private boolean lookLeftBottom(Chess chess) {
            int row = chess.row + 1;
            int column = chess.column - 1;
            if (row < ROW_COUNT && column >= 0 && isEmptyOnBoard(row, column)) {
                touchedRowCol = new int[]{row, column};
                return true;
            }
            return false;
        }

        private boolean lookRightTop(Chess chess) {
            int row = chess.row - 1;
            int column = chess.column + 1;
            if (row >= 0 && column < COLUMN_COUNT && isEmptyOnBoard(row, column)) {
                touchedRowCol = new int[]{row, column};
                return true;
            }
            return false;
        }

        private boolean lookLeftTop(Chess chess) {
            int row = chess.row - 1;
            int column = chess.column - 1;
            if (row >= 0 && column >= 0 && isEmptyOnBoard(row, column)) {
                touchedRowCol = new int[]{row, column};
                return true;
            }
            return false;
        }

        /**
         * The down-right neighbour, the last of the eight directions.
         */
        private boolean lookRightBottom(Chess chess) {
            int row = chess.row + 1;
            int column = chess.column + 1;
            if (row < ROW_COUNT && column < COLUMN_COUNT && isEmptyOnBoard(row, column)) {
                touchedRowCol = new int[]{row, column};
                return true;
            }
            return false;
        }
    }
}
