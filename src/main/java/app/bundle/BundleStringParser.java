package app.bundle;

import android.os.Bundle;

/**
 * The interface fixes no behavior for a missing key; each implementation decides.
 */
public interface BundleStringParser {
    /**
     * Returns the string for the given key, read with the help of the given bundle.
     *
     * @param key           The key to look up.
     * @param argumentsIn   The bundle of arguments.
     * @return              The value for the key.
     */
    String extractString(String key, Bundle argumentsIn);

}
