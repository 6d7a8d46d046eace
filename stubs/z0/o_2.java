// Stand-in for NavDeepLink's private ParamQuery (navigation-common): b holds the argument names one query
// parameter carries.
package z0;

import java.util.List;

public final class o_2 {
    public final List<String> b;

    public o_2(List<String> arguments) {
        this.b = arguments;
    }
}
