/*
 * Two static entry points take an IndicatorController and an offset; neither body has statements.
 */
package app.indicator;

public abstract class IndicatorHelper {
    public static void applyScrollOffset(IndicatorController followController, float offset) {}

    public static void applyScaleOffset(IndicatorController followController, float offset) {}
}
