// Stand-in for androidx.fragment (not served on Maven Central): a piece of a screen with its own view, lifecycle
// (a real LifecycleRegistry, so lifecycleScope is cancelled on destroy), view lifecycle and ViewModelStore.
package androidx.fragment.app;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner, ComponentCallbacks {
    FragmentActivity host;
    FragmentManager fragmentManager;
    int containerId;
    ViewGroup container;
    String tag;
    private Bundle arguments;
    private View view;
    private FragmentManager childFragmentManager;
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;
    private Lifecycle.State maxState = Lifecycle.State.RESUMED;
    private final LifecycleRegistry lifecycleRegistry = LifecycleRegistry.createUnsafe(this);
    private LifecycleRegistry viewLifecycleRegistry;
    /**
     * One owner object serves every view this fragment makes, reading whichever registry is
     * current; androidx makes a new owner for each view.
     */
    private final LifecycleOwner viewLifecycleOwner = () -> viewLifecycleRegistry;
    private final ViewModelStore viewModelStore = new ViewModelStore();

    public Fragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    public boolean isHidden() {
        // Always false here; androidx reports whether hide() was applied.
        return false;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public LayoutInflater getLayoutInflater() {
        return requireActivity().getLayoutInflater();
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public View getView() {
        return view;
    }

    public FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(requireActivity(), this);
            childFragmentManager.state = state;
        }
        return childFragmentManager;
    }

    /** The lifecycle of the fragment's view: from just after onCreateView to onDestroyView. */
    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleRegistry == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewLifecycleOwner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    /** Called once the view exists; a fragment without a container view (a dialog) places it here. */
    void onViewMadeWithoutContainer(View view) {
    }

    void setMaxState(Lifecycle.State max) {
        maxState = max;
        if (fragmentManager != null) {
            moveToState(fragmentManager.state);
        }
    }

    /** Steps the fragment up or down, one state at a time, to the target (capped by its max state). */
    void moveToState(Lifecycle.State target) {
        if (target != Lifecycle.State.DESTROYED && target.compareTo(maxState) > 0) {
            target = maxState;
        }
        while (state != target && state != Lifecycle.State.DESTROYED) {
            if (state.compareTo(target) < 0) {
                stepUp();
            } else {
                stepDown();
            }
            if (childFragmentManager != null) {
                childFragmentManager.dispatch(state);
            }
        }
    }

    private void stepUp() {
        switch (state) {
            case INITIALIZED:
                // Saved state is always null here; androidx passes the saved Bundle when the
                // fragment is recreated.
                onCreate(null);
                state = Lifecycle.State.CREATED;
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                view = onCreateView(getLayoutInflater(), container, null);
                if (view != null) {
                    if (container != null) {
                        container.addView(view);
                    } else {
                        onViewMadeWithoutContainer(view);
                    }
                    viewLifecycleRegistry = LifecycleRegistry.createUnsafe(viewLifecycleOwner);
                    viewLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    onViewCreated(view, null);
                }
                break;
            case CREATED:
                onStart();
                state = Lifecycle.State.STARTED;
                handle(Lifecycle.Event.ON_START);
                break;
            default:
                onResume();
                state = Lifecycle.State.RESUMED;
                handle(Lifecycle.Event.ON_RESUME);
                break;
        }
    }

    private void stepDown() {
        switch (state) {
            case RESUMED:
                // No onPause or onStop callback runs on the way down, unlike androidx.
                state = Lifecycle.State.STARTED;
                handle(Lifecycle.Event.ON_PAUSE);
                break;
            case STARTED:
                state = Lifecycle.State.CREATED;
                handle(Lifecycle.Event.ON_STOP);
                break;
            default:
                if (state == Lifecycle.State.CREATED) {
                    if (childFragmentManager != null) {
                        childFragmentManager.dispatch(Lifecycle.State.DESTROYED);
                    }
                    if (view != null) {
                        viewLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                        onDestroyView();
                        if (container != null) {
                            container.removeView(view);
                        }
                        view = null;
                        viewLifecycleRegistry = null;
                    }
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    onDestroy();
                    // Cleared on every destroy, where androidx keeps it across a configuration
                    // change.
                    viewModelStore.clear();
                }
                state = Lifecycle.State.DESTROYED;
                host = null;
                break;
        }
    }

    private void handle(Lifecycle.Event event) {
        if (viewLifecycleRegistry != null) {
            viewLifecycleRegistry.handleLifecycleEvent(event);
        }
        lifecycleRegistry.handleLifecycleEvent(event);
    }
}
