// Stand-in for androidx.fragment (not served on Maven Central): keeps the added fragments, runs committed transactions on the
// main looper (or before the next host state change) and moves the fragments along with the host's lifecycle.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    Lifecycle.State state = Lifecycle.State.INITIALIZED;

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void enqueue(List<Runnable> ops) {
        boolean schedule = pending.isEmpty();
        pending.addAll(ops);
        if (schedule) {
            handler.post(this::execPendingActions);
        }
    }

    void execPendingActions() {
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }

    /** Moves this manager, and so every added fragment, to the host's new state. */
    void dispatch(Lifecycle.State newState) {
        execPendingActions();
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.moveToState(newState);
        }
    }

    void addFragment(Fragment fragment, int containerViewId, String tag) {
        if (containerViewId != 0) {
            View root = parent != null ? parent.getView() : host.getWindow().getDecorView();
            // A container id with no matching view leaves container null here, so the view takes
            // the no-container path; androidx throws IllegalArgumentException.
            fragment.container = root == null ? null : (ViewGroup) root.findViewById(containerViewId);
        }
        fragment.containerId = containerViewId;
        fragment.tag = tag;
        fragment.fragmentManager = this;
        fragment.host = host;
        // A fragment already in the list is added again, where androidx throws
        // IllegalStateException.
        added.add(fragment);
        fragment.moveToState(state);
    }

    void replaceFragment(Fragment fragment, int containerViewId, String tag) {
        for (Fragment old : new ArrayList<>(added)) {
            if (old.containerId == containerViewId) {
                removeFragment(old);
            }
        }
        addFragment(fragment, containerViewId, tag);
    }

    void removeFragment(Fragment fragment) {
        if (added.remove(fragment)) {
            fragment.moveToState(Lifecycle.State.DESTROYED);
        }
    }
}
