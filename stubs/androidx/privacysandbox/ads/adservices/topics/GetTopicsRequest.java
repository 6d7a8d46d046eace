// Stand-in for androidx.privacysandbox.ads:ads-adservices GetTopicsRequest (not served here): the request
// object passed to TopicsManager.getTopics.
package androidx.privacysandbox.ads.adservices.topics;

public class GetTopicsRequest {
}
