package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

/** A Random drawing its bits from the current thread's ThreadLocalRandom. */
class SeedableRandom : Random() {
    /**
     * This keeps the top bitCount bits of a fresh int. The mask is -1 for 1..32 and 0 for 0,
     * because ushr(32) shifts nothing.
     */
    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
