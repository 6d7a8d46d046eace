// Stand-in for androidx.privacysandbox.ads:ads-adservices TopicsManager (not served here): the suspend
// getTopics in its JVM form, which takes the caller's continuation. Implementations answer the request.
package androidx.privacysandbox.ads.adservices.topics;

import kotlin.coroutines.Continuation;

public abstract class TopicsManager {

    /** Returns the response, or COROUTINE_SUSPENDED and later resumes completion with it. */
    public abstract Object getTopics(GetTopicsRequest request, Continuation<? super GetTopicsResponse> completion);
}
