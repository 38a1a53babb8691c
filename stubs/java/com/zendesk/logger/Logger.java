// Stand-in for Zendesk's Logger: switches the Zendesk stand-ins' logcat lines on or off.
package com.zendesk.logger;

import android.util.Log;

public final class Logger {
    private static boolean loggable;

    private Logger() {}

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }

    /** Used by the stand-ins: writes a debug line when logging is on. */
    public static void d(String tag, String message) {
        if (loggable) Log.d(tag, message);
    }
}
