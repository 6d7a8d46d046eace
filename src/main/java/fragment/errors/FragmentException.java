/*
 * Abstract layer that passes the fragment and message straight to FragmentBaseException.
 */
package fragment.errors;

import androidx.fragment.app.Fragment;

public abstract class FragmentException extends FragmentBaseException {

    public FragmentException(Fragment fragment, String message) {
        super(fragment, message);
    }

}
