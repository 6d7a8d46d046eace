// One query parameter of a deep link (see r_2): b holds the argument names it carries.
package z0;

import java.util.List;

public final class o_2 {
    public final List<String> b;

    public o_2(List<String> arguments) {
        this.b = arguments;
    }
}
