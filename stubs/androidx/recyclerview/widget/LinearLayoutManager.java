// Stand-in for androidx.recyclerview (not served on Maven Central): a one-column list layout; scrolls its RecyclerView to an item.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    /** Scrolls so the item's top sits offset pixels below the list's top (at the next layout). */
    public void scrollToPositionWithOffset(int position, int offset) {
        // If the list is not attached, this drops the scroll; androidx applies it at the first
        // layout.
        if (recyclerView != null) {
            recyclerView.pendingScrollPosition = position;
            recyclerView.pendingScrollOffset = offset;
            recyclerView.requestLayout();
        }
    }

    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.findVisiblePosition(true);
    }

    public int findLastVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.findVisiblePosition(false);
    }
}
