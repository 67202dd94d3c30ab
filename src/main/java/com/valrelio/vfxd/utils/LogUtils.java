/*
 * Logs an error under tag Chess, prefixed with the calling class's simple name, method and line,
 * read from stack frame 3.
 */
package com.valrelio.vfxd.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String message) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        Log.e("Chess", String.format("%s.%s()%s: %s", className, caller.getMethodName(), caller.getLineNumber(), message));
    }

}
