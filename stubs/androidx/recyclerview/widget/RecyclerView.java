// Stand-in for androidx.recyclerview (not served on Maven Central): creates and binds one ViewHolder per adapter item and
// shows their views as children, stacked in rows of the grid's spans (one column for a LinearLayoutManager), with the item
// decorations' offsets around each; notify* calls rebind, insert or rebuild the holders, a rebuild reusing the adapter's
// holders by view type. It does not scroll by touch.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's RecyclerView, which binds only the items in or near view and recycles the
 * others as they scroll out, this stub creates, binds and keeps a child for every adapter item,
 * with each child's index matching its adapter position; holders are reused only when a rebuild
 * frees them.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    /** Holders a rebuild has let go, kept for reuse by the next items of their view type. */
    private final List<ViewHolder> recycled = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    /**
     * This is always a plain SimpleItemAnimator that runs no animations, whereas the library's
     * default animator is a DefaultItemAnimator.
     */
    private final ItemAnimator itemAnimator = new SimpleItemAnimator();
    private final State state = new State();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            for (int p = positionStart; p < positionStart + itemCount; p++) {
                ViewHolder old = holders.get(p);
                if (old.itemViewType == adapter.getItemViewType(p)) {
                    bind(old, p);
                } else {
                    removeViewAt(p);
                    holders.remove(p);
                    insertHolder(p);
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (int p = positionStart; p < positionStart + itemCount; p++) {
                insertHolder(p);
            }
            for (int p = positionStart + itemCount; p < holders.size(); p++) {
                holders.get(p).position = p;
            }
            requestLayout();
        }
    };
    int pendingScrollPosition = -1;
    int pendingScrollOffset;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observers.add(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        holders.clear();
        recycled.clear();
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The library throws IllegalArgumentException when the manager is already attached to another
     * RecyclerView and detaches the old manager; this stub makes no such check and leaves the old
     * manager's link in place.
     */
    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        if (manager != null) {
            manager.recyclerView = this;
        }
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    public void removeItemDecorationAt(int index) {
        decorations.remove(index);
        requestLayout();
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    /** Listeners are kept; with no touch scrolling here, no scroll state change reaches them. */
    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return NO_POSITION;
    }

    private void rebuild() {
        removeAllViews();
        recycled.addAll(holders);
        holders.clear();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int p = 0; p < count; p++) {
            insertHolder(p);
        }
        requestLayout();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void insertHolder(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = null;
        for (ViewHolder old : recycled) {
            if (old.itemViewType == type) {
                holder = old;
                break;
            }
        }
        if (holder != null) {
            recycled.remove(holder);
        } else {
            holder = ((Adapter) adapter).onCreateViewHolder(this, type);
            holder.itemViewType = type;
        }
        holders.add(position, holder);
        bind(holder, position);
        addView(holder.itemView, position);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        ((Adapter) adapter).onBindViewHolder(holder, position);
    }

    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
    }

    /**
     * The library's GridLayoutManager throws IllegalArgumentException when an item's span size
     * exceeds the span count, but here the size is cut down to the span count.
     */
    private int spanSize(int position) {
        return layoutManager instanceof GridLayoutManager
                ? Math.min(((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(position), spanCount())
                : 1;
    }

    /** The decorations' offsets plus the item's own margins. */
    private Rect insets(View child) {
        Rect total = new Rect();
        Rect one = new Rect();
        for (ItemDecoration decoration : decorations) {
            one.setEmpty();
            decoration.getItemOffsets(one, child, this, state);
            total.left += one.left;
            total.top += one.top;
            total.right += one.right;
            total.bottom += one.bottom;
        }
        if (child.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            total.left += lp.leftMargin;
            total.top += lp.topMargin;
            total.right += lp.rightMargin;
            total.bottom += lp.bottomMargin;
        }
        return total;
    }

    /** Measures (and, when layout is true, places) the children in rows; returns the content height. */
    private int arrange(int width, boolean layout) {
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / spanCount();
        int top = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int span = spanSize(i);
            if (column + span > spanCount()) {
                top += rowHeight;
                rowHeight = 0;
                column = 0;
            }
            Rect insets = insets(child);
            if (layout) {
                int left = getPaddingLeft() + column * cellWidth + insets.left;
                child.layout(left, top + insets.top, left + child.getMeasuredWidth(), top + insets.top + child.getMeasuredHeight());
            } else {
                LayoutParams lp = child.getLayoutParams();
                child.measure(
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellWidth * span, MeasureSpec.EXACTLY),
                                insets.left + insets.right, lp.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                insets.top + insets.bottom, lp.height));
            }
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + insets.top + insets.bottom);
            column += span;
        }
        return top + rowHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = arrange(width, false);
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentHeight = arrange(r - l, true);
        if (pendingScrollPosition >= 0 && pendingScrollPosition < getChildCount()) {
            int maxScroll = Math.max(0, contentHeight - (b - t));
            scrollTo(0, Math.max(0, Math.min(getChildAt(pendingScrollPosition).getTop() - pendingScrollOffset, maxScroll)));
            pendingScrollPosition = -1;
        }
    }

    /** Adapter position of the first (or last) child showing in the scrolled window, or NO_POSITION. */
    int findVisiblePosition(boolean first) {
        int found = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getBottom() > getScrollY() && child.getTop() < getScrollY() + getHeight()) {
                found = i;
                if (first) {
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeChanged(position, 1);
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }
    }

    /** What an adapter tells its views on notify*. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        /**
         * The library's observer does nothing by default for range changes and inserts, but in
         * this stub both this method and onItemRangeInserted fall back to onChanged, which is how
         * an observer that overrides only onChanged still hears of them.
         */
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class ItemAnimator {
    }

    /**
     * The library's listener also has onScrolled, which this stub leaves out.
     */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    public static class State {
    }
}
