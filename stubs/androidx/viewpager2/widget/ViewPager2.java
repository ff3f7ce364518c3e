// Stand-in for androidx.viewpager2 (not served on Maven Central): shows the current item's page; pages within
// offscreenPageLimit of it are made and kept (hidden), and page changes are reported to the callbacks. No swiping here.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library's pager, which lays out its pages in an internal RecyclerView, this stub
 * binds each page once and keeps it until setAdapter replaces the adapter; setCurrentItem jumps at
 * once and ignores smoothScroll.
 */
public final class ViewPager2 extends FrameLayout {
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    private RecyclerView.Adapter<?> adapter;
    private final Map<Integer, RecyclerView.ViewHolder> pages = new HashMap<>();
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private int currentItem;
    private int offscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private boolean userInputEnabled = true;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showPages();
        }
    };

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            showPages();
            post(() -> dispatchSelected(currentItem));
        }
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    /**
     * The library throws IllegalArgumentException for a limit that is neither
     * OFFSCREEN_PAGE_LIMIT_DEFAULT nor at least 1, but this stub accepts any value and treats one
     * below 0 as 0.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
        showPages();
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        showPages();
        dispatchSelected(item);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    private void dispatchSelected(int position) {
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(position);
        }
    }

    /** Makes the pages in reach of the current one (once each) and shows only the current one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showPages() {
        if (adapter == null) {
            return;
        }
        int reach = Math.max(offscreenPageLimit, 0);
        int last = Math.min(currentItem + reach, adapter.getItemCount() - 1);
        for (int p = Math.max(currentItem - reach, 0); p <= last; p++) {
            if (!pages.containsKey(p)) {
                RecyclerView.ViewHolder page = ((RecyclerView.Adapter) adapter).onCreateViewHolder(this, adapter.getItemViewType(p));
                pages.put(p, page);
                addView(page.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                ((RecyclerView.Adapter) adapter).onBindViewHolder(page, p);
            }
        }
        for (Map.Entry<Integer, RecyclerView.ViewHolder> page : pages.entrySet()) {
            page.getValue().itemView.setVisibility(page.getKey() == currentItem ? View.VISIBLE : View.GONE);
        }
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
