/*
 * Checks the fragment error types. FragmentContainerException builds one of two messages from its
 * third argument and keeps the fragment and container it was given. FragmentLifecycleException is
 * a FragmentException, and FragmentStateException refuses a null fragment.
 */
package fragment.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentErrorsTest {

    @Test
    public void containerExceptionHasTwoMessagesAndFragmentIsRequired() {
        Fragment fragment = new Fragment();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // A third argument of 1 picks the not-a-FragmentContainerView message; 0 picks the
        // fragment-tag message.
        FragmentContainerException notContainerView = new FragmentContainerException(fragment, container, 1);
        assertEquals("Attempting to add fragment " + fragment + " to container " + container
                + " which is not a FragmentContainerView", notContainerView.getMessage());
        assertEquals("Attempting to use <fragment> tag to add fragment " + fragment + " to container "
                + container, new FragmentContainerException(fragment, container, 0).getMessage());
        assertSame(container, notContainerView.container);
        assertSame(fragment, notContainerView.fragment);
        assertTrue(new FragmentLifecycleException(fragment, "m") instanceof FragmentException);
        // A null fragment fails at construction with a NullPointerException.
        assertThrows(NullPointerException.class, () -> new FragmentStateException(null, "m"));
    }
}
