// One query parameter of a deep link (see DeepLinkArguments): the argument names it carries.
package z0;

import java.util.List;

public final class QueryParameter {
    public final List<String> arguments;

    public QueryParameter(List<String> arguments) {
        this.arguments = arguments;
    }
}
