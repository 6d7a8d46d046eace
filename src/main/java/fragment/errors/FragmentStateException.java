/*
 * Concrete error that extends FragmentBaseException directly rather than FragmentException, and
 * keeps only the fragment and message.
 */
package fragment.errors;

import androidx.fragment.app.Fragment;

public final class FragmentStateException extends FragmentBaseException {

    public FragmentStateException(Fragment fragment, String message) {
        super(fragment, message);
    }

}
