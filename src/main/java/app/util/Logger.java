package app.util;

import android.util.Log;

public class Logger {

    /**
     * This is the shared instance under the tag "FirebaseAppCheck"; getInstance returns this same
     * object on every call.
     */
    static final Logger instance = new Logger("FirebaseAppCheck");

    /**
     * A tag for log messages raised by this instance
     */
    private final String tag;
    /**
     * The current log level
     */
    private int level;

    /**
     * Create a new instance
     *
     * @param name The tag for log messages raised by this instance.
     */
    public Logger(String name) {
        tag = name;
        // 4 equals Log.INFO, and nothing in this class changes it. So errors always pass the level
        // check, while debug messages do not.
        level = 4;
    }

    /**
     * Either test is enough. With level 4, a debug message (level 3) is written only when the tag
     * is enabled through Log.isLoggable.
     */
    private boolean isLoggable(int logLevel) {
        return level <= logLevel || Log.isLoggable(tag, logLevel);
    }

    public static Logger getInstance() {
        return instance;
    }

    /**
     * Log a debug message.
     *
     * @param error The message to log.
     */
    public void debug(String error) {
        // A null throwable logs the message alone.
        debugWithThrowable(error, null);
    }

    /**
     * Log a debug message. Also log the associated exception.
     *
     * @param error     The message to log.
     * @param throwable An optional {@link Throwable} to log with the message.
     */
    public void debugWithThrowable(String error, Throwable throwable) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, error, throwable);
        }
    }

    /**
     * Log an error (such as an exception that was caught).
     *
     * @param error The message to log.
     */
    public void error(String error) {
        errorWithThrowable(error, null);
    }

    /**
     * Log an error (such as an exception that was caught). Also log the associated exception.
     *
     * @param error     The message to log.
     * @param throwable An optional {@link Throwable} to log with the message.
     */
    public void errorWithThrowable(String error, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, error, throwable);
        }
    }
}
