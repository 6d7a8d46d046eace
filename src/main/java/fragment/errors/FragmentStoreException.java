/*
 * Concrete FragmentException subclass that adds nothing beyond the stored fragment and message.
 */
package fragment.errors;

import androidx.fragment.app.Fragment;

public final class FragmentStoreException extends FragmentException {

    public FragmentStoreException(Fragment fragment, String message) {
        super(fragment, message);
    }

}
