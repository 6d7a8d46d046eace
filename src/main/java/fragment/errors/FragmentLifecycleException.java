/*
 * Concrete FragmentException subclass that carries the fragment and message unchanged.
 */
package fragment.errors;

import androidx.fragment.app.Fragment;

public final class FragmentLifecycleException extends FragmentException {

    public FragmentLifecycleException(Fragment fragment, String message) {
        super(fragment, message);
    }

}
