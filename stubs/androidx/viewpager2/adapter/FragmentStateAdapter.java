// Stand-in for androidx.viewpager2 (not served on Maven Central): each page is a container into which the position's fragment
// (made once by createFragment) is added through the activity's FragmentManager; only the current page's fragment is resumed.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.HashMap;
import java.util.Map;

/**
 * No fragment state is saved or restored here, unlike the androidx adapter, which keeps each
 * page's state across recreation.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentManager fragmentManager;
    private final Map<Integer, Fragment> fragments = new HashMap<>();
    private ViewPager2 pager;

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (pager == null) {
            pager = (ViewPager2) holder.itemView.getParent();
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int selected) {
                    for (Map.Entry<Integer, Fragment> page : fragments.entrySet()) {
                        fragmentManager.beginTransaction()
                                .setMaxLifecycle(page.getValue(), maxLifecycle(page.getKey(), selected))
                                .commitAllowingStateLoss();
                    }
                }
            });
        }
        Fragment fragment = createFragment(position);
        fragments.put(position, fragment);
        fragmentManager.beginTransaction()
                .setMaxLifecycle(fragment, maxLifecycle(position, pager.getCurrentItem()))
                .add(holder.itemView.getId(), fragment, "f" + position)
                .commitAllowingStateLoss();
    }

    private static Lifecycle.State maxLifecycle(int position, int selected) {
        return position == selected ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED;
    }
}
