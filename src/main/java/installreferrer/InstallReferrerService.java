package installreferrer;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Binder interface of the store's install-referrer service.
 */
public interface InstallReferrerService {

    /** Returns the install-referrer details for the request in bundle. */
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
