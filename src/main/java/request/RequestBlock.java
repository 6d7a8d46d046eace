package request;

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block run by RequestExecutor.execute: asks the executor's topics source for the request.
 * The completion passed at construction is not used; the coroutine builder supplies the
 * continuation to invoke.
 */
public final class RequestBlock implements Function2<CoroutineScope, Continuation<? super GetTopicsResponse>, Object> {
    public final RequestExecutor executor;
    public final GetTopicsRequest request;

    public RequestBlock(RequestExecutor executor, GetTopicsRequest request, Continuation<?> completion) {
        this.executor = executor;
        this.request = request;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super GetTopicsResponse> continuation) {
        return executor.source.getTopics(request, continuation);
    }
}
