/*
 * Abstract Binder base for the same service interface, holding only a static version constant set
 * to 0.
 */
package installreferrer;

import android.os.Binder;
import android.os.IInterface;

public abstract class InstallReferrerServiceStub extends Binder implements InstallReferrerService, IInterface {
    public static final int version;

    static {
        version = 0;
    }
}
