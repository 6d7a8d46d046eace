// Observer that B0.KindFunction kind 0 builds for a back-stack entry: it watches the view lifecycle of the entry's fragment
// and marks the entry's transition complete in the navigator's state once the view is resumed while the entry is
// on the back stack, or when the view is destroyed.
package B0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

public final class FragmentViewObserver implements LifecycleEventObserver {
    public final int kind;
    public final NavigatorStateHolder navigator;
    public final NavBackStackEntry entry;

    public FragmentViewObserver(int kind, NavigatorStateHolder navigator, NavBackStackEntry entry) {
        this.kind = kind;
        this.navigator = navigator;
        this.entry = entry;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME && navigator.state.getBackStack().getValue().contains(entry)) {
            navigator.state.markTransitionComplete(entry);
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            navigator.state.markTransitionComplete(entry);
        }
    }
}
