package fragment.errors;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentBaseException extends RuntimeException {

    public final Fragment fragment;

    /**
     * Every subclass carries the fragment the error concerns. It is checked with
     * Intrinsics.checkNotNullParameter before
     * being stored.
     */
    public FragmentBaseException(Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

}
