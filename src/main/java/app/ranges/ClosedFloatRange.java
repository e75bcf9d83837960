/*
 * Closed float interval from start to endInclusive, used as a Range; contains unboxes any Number
 * to float, and a non-Number value throws ClassCastException.
 */
package app.ranges;

final class ClosedFloatRange implements Range {
    private final float start;
    private final float endInclusive;

    public ClosedFloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean contains(Comparable value) {
        return containsValue(((Number) value).floatValue());
    }

    public boolean containsValue(float value) {
        return value >= this.start && value <= this.endInclusive;
    }

    public boolean isEmpty() {
        // Written as a negated <= so a NaN bound also makes the range empty; for example, (2, 1)
        // is empty.
        return !(this.start <= this.endInclusive);
    }

    public boolean equals(Object other) {
        // Any two empty ranges are equal whatever their bounds, so hashCode gives every empty
        // range -1.
        return other instanceof ClosedFloatRange
                && ((isEmpty() && ((ClosedFloatRange) other).isEmpty())
                || (start == ((ClosedFloatRange) other).start
                && endInclusive == ((ClosedFloatRange) other).endInclusive));
    }

    public int hashCode() {
        return isEmpty() ? -1 : 31 * Float.floatToIntBits(start) + Float.floatToIntBits(endInclusive);
    }

    public String toString() {
        return start + ".." + endInclusive;
    }
}
