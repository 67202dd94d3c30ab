/*
 * Saves the application context in a static field when the application is created, so static
 * helpers can reach it later through getContext.
 */
package com.valrelio.vfxd;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for SettingSp and SoundEngine.
 */
public class ChessApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
