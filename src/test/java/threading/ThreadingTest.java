package threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadingTest {

    @Test
    public void postRunsOnTheMainThreadThroughOneSharedExecutor() throws Exception {
        MainThreadExecutor executor = MainThreadExecutor.getInstance();
        assertSame(executor, MainThreadExecutor.getInstance());
        List<Thread> ran = new ArrayList<>();
        Thread worker = new Thread(() -> executor.post(() -> ran.add(Thread.currentThread())));
        worker.start();
        worker.join();
        MainThreadExecutor.dispatcher.execute(() -> ran.add(Thread.currentThread()));
        assertEquals(0, ran.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ran.size());
        assertSame(Looper.getMainLooper().getThread(), ran.get(0));
        assertSame(Looper.getMainLooper(), executor.threadHelper.mainHandler.getLooper());
    }
}
