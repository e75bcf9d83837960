package app.platform

import kotlin.random.Random

/** The platform's source of randomness, which a newer platform may replace. */
open class RandomBase {
    /**
     * Subclasses return another Random here; by default this is Kotlin's shared Random.Default.
     */
    open fun defaultRandom(): Random = Random.Default
}
