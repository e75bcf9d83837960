// Stand-in for the image slider library's (com.smarteist.autoimageslider) page-indicator
// animation types; the stand-in SliderView draws no indicator.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    /**
     * The library defines more types than NONE.
     */
    NONE
}
