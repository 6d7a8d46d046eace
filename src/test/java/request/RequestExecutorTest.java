package request;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse;
import androidx.privacysandbox.ads.adservices.topics.TopicsManager;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.coroutines.Continuation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest {

    @Test
    public void executeRunsTheRequestOnMainAndCompletesTheFuture() throws Exception {
        GetTopicsRequest request = new GetTopicsRequest();
        GetTopicsResponse response = new GetTopicsResponse();
        Thread[] askedOn = new Thread[1];
        RequestExecutor executor = new RequestExecutor(new TopicsManager() {
            @Override
            public Object getTopics(GetTopicsRequest asked, Continuation<? super GetTopicsResponse> completion) {
                askedOn[0] = Thread.currentThread();
                return asked == request ? response : null;
            }
        });
        ListenableFuture future = executor.execute(request);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(response, future.get());
        assertSame(Looper.getMainLooper().getThread(), askedOn[0]);
        assertFalse(future.isCancelled());
    }
}
