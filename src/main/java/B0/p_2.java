// The navigator B0.m kind 0 works for: it holds the NavigatorState whose back-stack entries' transitions l_2
// completes.
package B0;

import androidx.navigation.NavigatorState;

public final class p_2 {
    public final NavigatorState state;

    public p_2(NavigatorState state) {
        this.state = state;
    }
}
