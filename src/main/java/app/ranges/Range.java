/*
 * Minimal range contract: a single membership test for a Comparable value.
 */
package app.ranges;

public interface Range {
    boolean contains(Comparable value);
}
