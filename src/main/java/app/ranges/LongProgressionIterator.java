/*
 * Yields a long arithmetic progression first, first+step and so on, stopping after the value equal
 * to last, which must be reachable by whole steps. A negative step counts down, so (10, 0, -5)
 * yields 10, 5, 0.
 */
package app.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public  final class LongProgressionIterator  extends LongIterator {

    private final long finalElement;
    private boolean hasNextElement;
    private final long step;
    private long next;

    /**
     * For (10, 0, 5) the iterator is empty, because a positive step needs first <= last.
     * nextLong() then throws NoSuchElementException.
     */
    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        boolean hasNextValue = (step > 0L) ? (first <= last) : (first >= last);
        this.hasNextElement = hasNextValue;
        this.next = !hasNextValue ? last : first;
    }

    public long nextLong() {
        long value = next;
        // Reaching finalElement clears hasNextElement instead of stepping, so a later call throws
        // instead of moving past last.
        if (value == finalElement) {
            if (!hasNextElement) {
                throw new NoSuchElementException();
            }
            hasNextElement = false;
        } else {
            next += step;
        }
        return value;
    }

    public boolean hasNext() {
        return hasNextElement;
    }
}
