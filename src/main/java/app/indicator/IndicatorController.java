/*
 * Contract for a page indicator's layout state: item count, spacing, per-item offsets, scroll
 * offset and selection, with queries for item widths and drawing rectangles.
 */
package app.indicator;

import android.graphics.RectF;

public interface IndicatorController {
    void onPageSelected(int position);

    void setItemCount(int count);

    void setSpacing(float spacing);

    void setItemOffset(int position, float offset);

    void setOffset(float currentPosition);

    Object getItem(int position);

    float getItemWidth(int position);

    RectF getItemRect(float position, float itemOffset, float currentVisibleWidth, boolean b);

    int getSelectedPosition(int position);

    int getItemPosition(int position);

}
