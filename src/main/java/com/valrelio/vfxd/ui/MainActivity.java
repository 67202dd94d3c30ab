/*
 * Runs the game screen: it wires the board view, keeps black and white win tallies, and reacts to
 * board wins, button clicks and settings broadcasts. On each win the tallies and rate bar are
 * updated, the board is dimmed and a dialog names the winner; starting a new game or a settings
 * change restores full opacity.
 */
package com.valrelio.vfxd.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.valrelio.vfxd.R;
import com.valrelio.vfxd.base.BaseActivity;
import com.valrelio.vfxd.bean.Chess;
import com.valrelio.vfxd.receiver.SettingReceiver;
import com.valrelio.vfxd.utils.ExitUtils;
import com.valrelio.vfxd.widgets.ChessBoardView;
import com.valrelio.vfxd.widgets.RateView;
import com.valrelio.vfxd.widgets.WinListener;

/**
 * @description： 主页面
 */

public class MainActivity extends BaseActivity implements WinListener, SettingReceiver.OnSettingChangedListener {

    private ChessBoardView chessBoardView;
    private RateView rateView;
    private TextView tvBlackWinTimes, tvWhiteWinTimes;
    /**
     * Tallies live only in this instance, so they restart at zero whenever the activity is created
     * anew.
     */
    private int blackWinCount, whiteWinCount;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        fitWithStatusBar(R.id.titleContainer);
        tvBlackWinTimes = findViewById(R.id.tvBlackWinTimes);
        tvWhiteWinTimes = findViewById(R.id.tvWhiteWinTimes);
        chessBoardView = findViewById(R.id.chessView);
        chessBoardView.setWinListener(this);
        rateView = findViewById(R.id.rateView);
        SettingReceiver.register(this).setOnSettingChangedListener(this);
    }

    @Override
    public void onNewWin(Chess.Type type) {
        // Any type other than BLACK is counted as a white win.
        if (type == Chess.Type.BLACK) {
            blackWinCount++;
        } else {
            whiteWinCount++;
        }
        rateView.setCount(blackWinCount, whiteWinCount);
        // %S upper-cases its argument, which leaves digits unchanged, so three black wins read
        // 胜利3次.
        tvBlackWinTimes.setText(String.format("胜利%S次", blackWinCount));
        tvWhiteWinTimes.setText(String.format("胜利%S次", whiteWinCount));
        // Dimming marks the game as over; only newGame and onSettingChanged set the alpha back to
        // 1.
        chessBoardView.setAlpha(0.5f);
        new AlertDialog.Builder(this)
                .setTitle("Tips")
                .setCancelable(false)
                .setMessage(String.format("%s胜利啦!!", type.name()))
                .setPositiveButton("确认", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void regret(View view) {
        chessBoardView.regret();
    }

    public void newGame(View view) {
        new AlertDialog.Builder(this)
                .setTitle("Tips")
                .setMessage("确认重开一局吗?")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    chessBoardView.setAlpha(1f);
                    chessBoardView.resetChessboard();
                })
                .show();
    }

    public void settingPage(View view) {
        SettingActivity.start(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the two-press exit check instead of closing at once.
        ExitUtils.onBackPressed(this);
    }

    @Override
    public void onSettingChanged() {
        chessBoardView.setAlpha(1f);
        chessBoardView.reloadSetting();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the board free what it holds once the screen is gone.
        chessBoardView.release();
    }
}
