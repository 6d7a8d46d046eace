/*
 * Client-side Binder proxy for a remote install-referrer service. getInstallReferrer writes the
 * interface token, a presence flag and the Bundle into a request Parcel, transacts with the
 * wrapped IBinder and rethrows any remote exception. It then decodes the optional Bundle reply.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy implements InstallReferrerService, IInterface{

    public final IBinder remote;

    public InstallReferrerServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // marks the bundle argument as present
        parcel.writeInt(1);
        // bundle must be non-null, since its writeToParcel is called directly.
        bundle.writeToParcel(parcel, 0);
        Parcel parcel1 = Parcel.obtain();
        try {
            this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, parcel1, 0);
            parcel1.readException();
        }
        catch(RemoteException | RuntimeException exception) {
            // The reply is recycled here because rethrowing skips the recycle that follows
            // decoding.
            parcel1.recycle();
            throw exception;
        }
        finally {
            parcel.recycle();
        }
        // A leading 0 flag means the service returned no Bundle, so the result is null.
        Bundle result = parcel1.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(parcel1);
        parcel1.recycle();
        return result;
    }

    @Override  // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
