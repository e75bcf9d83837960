/*
 * Iterates an int arithmetic progression from first by step, stopping after the value equal to
 * last, so last must be a term the steps actually reach; (1, 7, 3) yields 1, 4, 7.
 */
package app.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    private final int finalElement;
    private final int step;
    private boolean hasNextElement;
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean hasNextValue = (step > 0) ? first <= last : first >= last;
        this.hasNextElement = hasNextValue;
        // When empty, next is set to last so the first nextInt hits the finalElement check and
        // throws.
        this.next = !hasNextValue ? last : first;
    }

    public boolean hasNext() {
        return hasNextElement;
    }

    public int nextInt() {
        int value = next;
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
}
