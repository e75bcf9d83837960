// Stand-in for the image slider library's (com.smarteist.autoimageslider) SliderView: a plain
// FrameLayout that shows the adapter's first page; it does not slide or cycle.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the shown page with the adapter's first page (nothing when it has none). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setSliderAdapter(SliderViewAdapter adapter) {
        removeAllViews();
        if (adapter != null && adapter.getCount() > 0) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, 0);
            addView(holder.itemView);
        }
    }

    /**
     * Ignored here; the library animates its page indicator with this type.
     */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    /** Nothing to cycle: only the first page is shown. */
    public void startAutoCycle() {
    }

    public void stopAutoCycle() {
    }
}
