/*
 * Picks the Random source. On API 34 or higher, or when the SDK level cannot be determined,
 * defaultRandom returns a SeedableRandom; otherwise it defers to RandomBase. The SDK level is read
 * once, reflectively, in the nested holder's static initializer. The catch there turns a missing
 * Build class into null instead of an error.
 */
package app.compat;

import app.platform.RandomBase;
import kotlin.random.Random;
import app.random.SeedableRandom;

public class CompatRandom extends RandomBase {
    // An unknown SDK version counts as new enough.
    private final boolean isAtLeastSdk(int minSdk) {
        boolean result;
        Integer sdkInt = SdkVersion.SDK_INT;
        if (sdkInt == null) {
            result = true;
        } else if (sdkInt >= minSdk) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public Random defaultRandom() {
        // For example, SDK_INT 33 falls back to super.defaultRandom(), while 34 or null gives a
        // new SeedableRandom on every call.
        return isAtLeastSdk(34) ? new SeedableRandom() : super.defaultRandom();
    }

    /**
     * Java runs this holder's static initializer the first time SDK_INT is read, so the reflective
     * lookup happens once and the result is cached.
     */
    private static final class SdkVersion {
        public static final CompatRandom.SdkVersion INSTANCE;
        public static final Integer SDK_INT;

        private SdkVersion() {
        }

        // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
        static {
            INSTANCE = new CompatRandom.SdkVersion();
            boolean positive = false;
            Integer sdkInt;

            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof java.lang.Integer) {
                    sdkInt = (Integer)value;
                } else {
                    sdkInt = null;
                }
            } catch (Throwable e) {
                sdkInt = null;
            }

            // Zero or negative values are treated like an unreadable field, so through
            // isAtLeastSdk they also count as new enough.
            if (sdkInt != null && sdkInt > 0) {
                positive = true;
            }

            if (!positive) {
                sdkInt = null;
            }

            SDK_INT = sdkInt;
        }
    }
}
