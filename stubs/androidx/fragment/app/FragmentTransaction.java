// Stand-in for androidx.fragment (not served on Maven Central): a batch of add/replace/remove operations run on commit.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds a fragment with no container view (a dialog fragment shows its view in its dialog). */
    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> manager.addFragment(fragment, containerViewId, tag));
        return this;
    }

    /** Removes the fragments in the container, then adds this one there. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> manager.replaceFragment(fragment, containerViewId, tag));
        return this;
    }

    FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.removeFragment(fragment));
        return this;
    }

    /** Caps the fragment's lifecycle at the state (a pager keeps only its current page resumed). */
    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        ops.add(() -> fragment.setMaxState(state));
        return this;
    }

    /** Runs the operations on the main looper; no back stack entry is made, so -1. */
    public int commitAllowingStateLoss() {
        // Committing twice enqueues the operations again in this stub; androidx throws
        // IllegalStateException on a second commit.
        manager.enqueue(ops);
        return -1;
    }
}
