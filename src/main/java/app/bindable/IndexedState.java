/*
 * Abstract base holding a four-slot int buffer with head and tail indices starting at -1.
 */
package app.bindable;

public abstract class IndexedState {
    private final int[] buffer = new int[4]; private int tail = -1, head = -1;
    
}
