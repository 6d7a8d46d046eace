// Argument names of a deep link as B0.m's default kind reads them: d holds the path argument names, h the query
// parameters by name and k the fragment argument names.
package z0;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class r_2 {
    public final List<String> d;
    public final Lazy<Map<String, o_2>> h;
    public final Lazy<List<String>> k;

    public r_2(List<String> pathArgs, Map<String, o_2> queryArgs, List<String> fragArgs) {
        this.d = pathArgs;
        this.h = LazyKt.lazyOf(queryArgs);
        this.k = LazyKt.lazyOf(fragArgs);
    }
}
