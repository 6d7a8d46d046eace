// Argument names of a deep link as B0.KindFunction's default kind reads them: the path argument names, the query
// parameters by name and the fragment argument names.
package z0;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DeepLinkArguments {
    public final List<String> pathArgs;
    public final Lazy<Map<String, QueryParameter>> queryArgs;
    public final Lazy<List<String>> fragmentArgs;

    public DeepLinkArguments(List<String> pathArgs, Map<String, QueryParameter> queryArgs, List<String> fragArgs) {
        this.pathArgs = pathArgs;
        this.queryArgs = LazyKt.lazyOf(queryArgs);
        this.fragmentArgs = LazyKt.lazyOf(fragArgs);
    }
}
