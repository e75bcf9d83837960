/*
 * Static facade over RangeUtils and RangeFactory: each method passes its arguments on in the same
 * order and returns the result unchanged, with overloads per numeric type for clamping and for
 * picking the larger or smaller of two values. It adds no checks, so rules on bounds and steps are
 * whatever the called methods enforce.
 */
package app.ranges;

public abstract class RangesKt extends RangeUtils {

  /**
   * The only method that calls RangeFactory instead of RangeUtils.
   */
  public static Range floatRangeTo(float start, float endInclusive) {
    return RangeFactory.floatRange(start, endInclusive);
  }

    public static double coerceIn(double value, double minimumValue, double maximumValue) {
      return RangeUtils.clamp(value, minimumValue, maximumValue);
  }

  public static float coerceIn(float value, float minimumValue, float maximumValue) {
    return RangeUtils.clamp(value, minimumValue, maximumValue);
  }

  public static int coerceIn(int value, int minimumValue, int maximumValue) {
    return RangeUtils.clamp(value, minimumValue, maximumValue);
  }

  public static long coerceIn(long value, long minimumValue, long maximumValue) {
    return RangeUtils.clamp(value, minimumValue, maximumValue);
  }

  public static SteppedIntRange intRangeTo(int start, int endInclusive) {
    return RangeUtils.rangeBetween(start, endInclusive);
  }


  public static SteppedIntRange step(SteppedIntRange range, int step) {
    return RangeUtils.withStep(range, step);
  }

  public static IntSpan intUntil(int start, int endExclusive) {
      return RangeUtils.rangeUntil(start, endExclusive);
  }

  /**
   * The maxOf overloads delegate to atLeast and the minOf overloads below to atMost, so their
   * results follow those methods.
   */
  public static float maxOf(float a, float b) {
      return RangeUtils.atLeast(a, b);
  }

  public static int maxOf(int a, int b) {
      return RangeUtils.atLeast(a, b);
  }

  public static long maxOf(long a, long b) {
      return RangeUtils.atLeast(a, b);
  }

    public static float minOf(float a, float b) {
        return RangeUtils.atMost(a, b);
    }

    public static int minOf(int a, int b) {
        return RangeUtils.atMost(a, b);
    }

    public static long minOf(long a, long b) {
        return RangeUtils.atMost(a, b);
    }
}
