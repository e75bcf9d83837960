package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps around the tiles of a grid (or of a one-row list with a span count of 1): each
 * column gets the same share of the spacing, the first row a top gap and every row a bottom gap.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing = 0;
    private int spanCount = 1;

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        // Kept at 1 or more, so the column arithmetic never divides by zero.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        // Assumes every item fills exactly one span.
        int column = position % spanCount;
        // For 3 columns and a spacing of 30: left gaps 30, 20, 10 and right gaps 10, 20, 30, so
        // every gap between two tiles and both edges measure 30.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top gap; every later row is spaced by the bottom gap of the
        // row above.
        if (position < spanCount) outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
