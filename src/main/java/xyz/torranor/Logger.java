/*
 * Writes messages at fixed levels under one tag. The is-enabled checks ask Log.isLoggable, but no
 * write method calls them, so callers test first before building costly messages.
 */
package xyz.torranor;

import android.util.Log;

/** A tagged logger over android.util.Log. */
public class Logger {
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public boolean isDebugEnabled() {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public boolean isWarnEnabled() {
        return Log.isLoggable(tag, Log.WARN);
    }

    public void debug(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public void debug(String format, Object... args) {
        // Formatting runs before Log.d, even when debug output is filtered.
        Log.d(tag, String.format(format, args));
    }

    public void debug(String message, Throwable t) {
        Log.d(tag, String.valueOf(message), t);
    }

    public void info(String message) {
        Log.i(tag, String.valueOf(message));
    }

    public void warn(String message, Throwable t) {
        Log.w(tag, String.valueOf(message), t);
    }

    public void error(String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }
}
