// Stand-in for androidx.recyclerview (not served on Maven Central): a grid of spanCount columns whose items take the spans
// their SpanSizeLookup gives.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;
    private SpanSizeLookup spanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // A span count below 1 is kept here; androidx throws IllegalArgumentException.
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);

        /** The column the item starts in, counting spans from the first item and wrapping rows that overflow. */
        public int getSpanIndex(int position, int spanCount) {
            return place(position, spanCount)[0];
        }

        /** The row the item is in, counting the rows that the items before it fill. */
        public int getSpanGroupIndex(int position, int spanCount) {
            return place(position, spanCount)[1];
        }

        /** The item's column and row. */
        private int[] place(int position, int spanCount) {
            int span = 0;
            int row = 0;
            for (int i = 0; i < position; i++) {
                int size = getSpanSize(i);
                span += size;
                if (span == spanCount) {
                    span = 0;
                    row++;
                } else if (span > spanCount) {
                    span = size;
                    row++;
                }
            }
            return span + getSpanSize(position) <= spanCount ? new int[] {span, row} : new int[] {0, row + 1};
        }
    }
}
