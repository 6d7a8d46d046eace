package ui.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextPagerAdapterTest {

    @Test
    public void pagesShowTheirTitleAndLeaveTheContainerWhenDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        TextPagerAdapter adapter = new TextPagerAdapter();
        adapter.titles = new String[]{"one", "two"};
        adapter.inflater = LayoutInflater.from(app);
        FrameLayout container = new FrameLayout(app);
        assertEquals(2, adapter.getCount());
        Object page = adapter.instantiateItem(container, 1);
        assertEquals("two", ((TextView) container.getChildAt(0)).getText().toString());
        assertTrue(adapter.isViewFromObject(container.getChildAt(0), page));
        assertFalse(adapter.isViewFromObject(container, page));
        adapter.destroyItem(container, 1, page);
        assertEquals(0, container.getChildCount());
    }
}
