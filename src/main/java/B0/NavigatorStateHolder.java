// The navigator B0.KindFunction kind 0 works for: it holds the NavigatorState whose back-stack entries'
// transitions FragmentViewObserver completes.
package B0;

import androidx.navigation.NavigatorState;

public final class NavigatorStateHolder {
    public final NavigatorState state;

    public NavigatorStateHolder(NavigatorState state) {
        this.state = state;
    }
}
