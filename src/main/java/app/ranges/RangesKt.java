package app.ranges;

/**
 * Every method passes its arguments, in the same order, straight to RangeUtils or RangeFactory.
 */
public abstract class RangesKt extends RangeUtils {

  public static Range floatRangeTo(float $this$floatRangeTo, float endInclusive) {
    return RangeFactory.floatRange($this$floatRangeTo, endInclusive);
  }

    /**
     * Argument types choose the overload. coerceIn(5, 0, 10) uses the int version, while
     * coerceIn(5, 0f, 10f) widens 5 and uses the float one.
     */
    public static double coerceIn(double $this$coerceIn, double minimumValue, double maximumValue) {
      return RangeUtils.clamp($this$coerceIn, minimumValue, maximumValue);
  }

  public static float coerceIn(float $this$coerceIn, float minimumValue, float maximumValue) {
    return RangeUtils.clamp($this$coerceIn, minimumValue, maximumValue);
  }

  public static int coerceIn(int $this$coerceIn, int minimumValue, int maximumValue) {
    return RangeUtils.clamp($this$coerceIn, minimumValue, maximumValue);
  }

  public static long coerceIn(long $this$coerceIn, long minimumValue, long maximumValue) {
    return RangeUtils.clamp($this$coerceIn, minimumValue, maximumValue);
  }

  public static SteppedIntRange intRangeTo(int $this$rangeTo, int endInclusive) {
    return RangeUtils.rangeBetween($this$rangeTo, endInclusive);
  }


  public static SteppedIntRange step(SteppedIntRange $this$step, int step) {
    return RangeUtils.withStep($this$step, step);
  }

  public static IntSpan intUntil(int $this$until, int endExclusive) {
      return RangeUtils.rangeUntil($this$until, endExclusive);
  }

  public static float maxOf(float a, float b) {
      return RangeUtils.atLeast(a, b);
  }

  /**
   * Mixed types widen, so maxOf(1, 2L) resolves to the long overload.
   */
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
