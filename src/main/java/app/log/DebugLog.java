/*
 * Gates each android.util.Log call behind one volatile static flag, read through isEnabled, so
 * debug, warn and error messages are written only while it is true.
 */
package app.log;

import android.util.Log;

public abstract class DebugLog {
    private static volatile boolean enabled;
    public static void debug(String tag, String msg) { if (isEnabled()) { Log.d(tag, msg); } }
    public static void error(String tag, String msg) { if (isEnabled()) { Log.e(tag, msg); } }
    public static void errorWithThrowable(String tag, String msg, Throwable th) { if (isEnabled()) { Log.e(tag, msg, th); } }
    public static boolean isEnabled() { return enabled; }
    public static void warn(String tag, String msg) { if (isEnabled()) { Log.w(tag, msg); } }
}
