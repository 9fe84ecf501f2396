/*
 * Logger.tag builds a logger bound to one tag, and info and debug write the message at the Log.i
 * and Log.d levels under it.
 */
package app.icons;

import android.util.Log;

/**
 * Writes to android.util.Log under one tag.
 */
public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
