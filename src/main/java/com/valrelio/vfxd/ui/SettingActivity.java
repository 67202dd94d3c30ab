/*
 * Shows and toggles the robot-mode switch. The switch starts from the stored value, and only when
 * the screen is finishing and the value differs from the start is it saved and a settings
 * broadcast sent, so listeners reload just once per real change.
 */
package com.valrelio.vfxd.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valrelio.vfxd.R;
import com.valrelio.vfxd.YingActivity;
import com.valrelio.vfxd.base.BaseActivity;
import com.valrelio.vfxd.receiver.SettingReceiver;
import com.valrelio.vfxd.utils.SettingSp;
import com.valrelio.vfxd.widgets.CheckStateView;

/**
 * @description： 设置页面
 */

public class SettingActivity extends BaseActivity {

    private CheckStateView stateView;
    private boolean originRobotEnabled;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        fitWithStatusBar(R.id.titleContainer);
        stateView = findViewById(R.id.stateView);
        // Reads true when nothing has been stored yet.
        boolean robotEnable = SettingSp.isRobotMode();
        originRobotEnabled = robotEnable;
        stateView.setChecked(robotEnable);
    }

    public void toggleRobotState(View view) {
        stateView.toggle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing skips pauses where the screen is only covered, such as when openSite starts
        // another page.
        if (isFinishing()) {
            boolean robotEnabled = stateView.isChecked();
            if (robotEnabled != originRobotEnabled) {
                SettingSp.setRobotMode(robotEnabled);
                SettingReceiver.sendBroadcast(this);
            }
        }
    }

    public void openSite(View view) {
        Intent intent = new Intent(SettingActivity.this,YingActivity.class);
        startActivity(intent);
    }
}
