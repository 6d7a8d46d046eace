/*
 * Exposes TopicsManager requests to callers that expect a Guava ListenableFuture: each request is
 * run in a coroutine, and the coroutine's result becomes the future.
 */
package request;

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;
import androidx.privacysandbox.ads.adservices.topics.TopicsManager;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.guava.ListenableFutureKt;

import com.google.common.util.concurrent.ListenableFuture;

public final class RequestExecutor {

    public final TopicsManager source;

    public RequestExecutor(TopicsManager source) {

        this.source = source;

    }

    /**
     * Each call wraps this executor and the request in a new RequestBlock, run by async on Main.
     */
    public ListenableFuture execute(GetTopicsRequest request) {

        // A fresh scope is built on every call, so separate requests share no parent job.
        // CoroutineStart.DEFAULT schedules the block at once on the main dispatcher, and the
        // returned future completes when the Deferred does.
        return ListenableFutureKt.asListenableFuture(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RequestBlock(this, request, null)));

    }

}
