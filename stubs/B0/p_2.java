// Stand-in for androidx.navigation.fragment.FragmentNavigator as B0.m kind 0 sees it: the navigator whose
// back-stack entries' transitions are tracked in its NavigatorState (private to the navigator in the library).
package B0;

import androidx.navigation.NavigatorState;

public final class p_2 {
    public final NavigatorState state;

    public p_2(NavigatorState state) {
        this.state = state;
    }
}
