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
        // Nothing in this class changes the level. So errors always pass the level check, while
        // debug messages do not.
        level = Log.INFO;
    }

    /**
     * Either test is enough. With level INFO, a debug message is written only when the tag is
     * enabled through Log.isLoggable.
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
     * @param msg The message to log.
     */
    public void debug(String msg) {
        // A null throwable logs the message alone.
        debugWithThrowable(msg, null);
    }

    /**
     * Log a debug message. Also log the associated exception.
     *
     * @param msg       The message to log.
     * @param throwable An optional {@link Throwable} to log with the message.
     */
    public void debugWithThrowable(String msg, Throwable throwable) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, msg, throwable);
        }
    }

    /**
     * Log an error (such as an exception that was caught).
     *
     * @param msg The message to log.
     */
    public void error(String msg) {
        errorWithThrowable(msg, null);
    }

    /**
     * Log an error (such as an exception that was caught). Also log the associated exception.
     *
     * @param msg       The message to log.
     * @param throwable An optional {@link Throwable} to log with the message.
     */
    public void errorWithThrowable(String msg, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, msg, throwable);
        }
    }
}
