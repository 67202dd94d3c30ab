/*
 * Gives screens a shared setup: onCreate makes the status bar transparent with dark icons and lets
 * content draw beneath it, inflates the subclass layout, then calls initView so subclasses can
 * look up their views.
 */
package com.valrelio.vfxd.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valrelio.vfxd.utils.Utils;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarStyle();
        setContentView(getLayoutResource());
        initView();
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    private void setStatusBarStyle() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Because content is laid out behind the status bar, this pads the given view down by the
     * bar's height.
     */
    protected void fitWithStatusBar(int layoutId) {
        Utils.fitWithStatusBar(findViewById(layoutId));
    }

    public void finish(View v) {
        onBackPressed();
    }
}
