/*
 * Gives the code one shared daemon thread for fire-and-forget work, and a wrapper that turns a
 * failing or null-returning call into a fallback value.
 */
package xyz.torranor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the caller's thread, one task at a time in the order given, and guards calls
 * that may fail.
 */
public final class ThreadUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger("ThreadUtils");
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ThreadUtils-background");
        // Daemon, so a running or queued task never keeps the JVM alive; work still queued at exit
        // is dropped.
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtils() {
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    /** Returns what the callable gives, or def when it throws or gives null. */
    public static <T> T callWithDefault(Callable<T> callable, T def) {
        try {
            T value = callable.call();
            return value != null ? value : def;
        } catch (Exception e) {
            LOGGER.debug("call failed, using the default", e);
            return def;
        }
    }
}
