/*
 * Reports a fragment placed in an unsuitable container, and keeps that container alongside the
 * fragment.
 */
package fragment.errors;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentContainerException extends FragmentBaseException {

    public final ViewGroup container;

    public FragmentContainerException(
            Fragment fragment, ViewGroup container, int typeMismatch) {
        // A typeMismatch of 1 gives the message for a container that is not a
        // FragmentContainerView; any other value gives the <fragment> tag message.
        super(
                fragment,
                typeMismatch == 1
                        ? "Attempting to add fragment " + fragment + " to container " + container
                        + " which is not a FragmentContainerView"
                        : "Attempting to use <fragment> tag to add fragment " + fragment + " to container "
                                + container);
        this.container = container;
    }

}
