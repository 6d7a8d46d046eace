// Stand-in for androidx.privacysandbox.ads:ads-adservices GetTopicsResponse (not served here): the result
// type of TopicsManager.getTopics.
package androidx.privacysandbox.ads.adservices.topics;

public class GetTopicsResponse {
}
