/*
 * Stores the robot-mode flag in the private "setting" preferences, defaulting to enabled; the
 * preferences are opened at class load, so the application context must already exist.
 */
package com.valrelio.vfxd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrelio.vfxd.ChessApplication;

/**
 * @description： 设置页面的配置文件读写
 */

public class SettingSp {

    private static SharedPreferences preferences = ChessApplication.getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);

    public static void setRobotMode(boolean isRobot){
        preferences.edit().putBoolean("robotMode",isRobot).apply();
    }

    public static boolean isRobotMode(){
        return preferences.getBoolean("robotMode",true);
    }

}
