/*
 * Time source interface; SystemClock reads System.currentTimeMillis, and other implementations can
 * supply other times.
 */
package app.util;

public interface Clock {
    long currentTimeMillis();

    class SystemClock implements Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
