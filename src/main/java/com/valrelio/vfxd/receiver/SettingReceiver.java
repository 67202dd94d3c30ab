/*
 * Carries the settings-changed signal between screens: sendBroadcast fires an intent with a fixed
 * action, and register hooks a receiver for that action onto an activity, which forwards each one
 * to an optional listener. The receiver unregisters itself when the host activity is destroyed.
 */
package com.valrelio.vfxd.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * @description： 设置页面改变的广播接收
 */

public class SettingReceiver extends BroadcastReceiver implements LifecycleEventObserver {

    /**
     * Sender and filter must share this action string or broadcasts are not delivered.
     */
    private static final String BROADCAST_ACTION = "com.example.chess.ACTION_SETTING_CHANGED";

    private AppCompatActivity host;
    private OnSettingChangedListener onSettingChangedListener;

    public static void sendBroadcast(Context context) {
        context.sendBroadcast(new Intent(BROADCAST_ACTION));
    }

    /**
     * Registration happens at construction, so a receiver is listening as soon as register
     * returns.
     */
    private SettingReceiver(AppCompatActivity activity) {
        host = activity;
        host.registerReceiver(this, new IntentFilter(BROADCAST_ACTION));
        host.getLifecycle().addObserver(this);
    }

    public static SettingReceiver register(AppCompatActivity activity) {
        return new SettingReceiver(activity);
    }

    public void setOnSettingChangedListener(OnSettingChangedListener onSettingChangedListener) {
        this.onSettingChangedListener = onSettingChangedListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts arriving before a listener is set are dropped.
        if (onSettingChangedListener != null) {
            onSettingChangedListener.onSettingChanged();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) host.unregisterReceiver(this);
    }

    public interface OnSettingChangedListener {
        void onSettingChanged();
    }
}
