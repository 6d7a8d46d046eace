/*
 * Checks that InstallReferrerServiceProxy packs a request Bundle into a binder transaction for the
 * install-referrer service interface and unpacks the reply. A local Binder plays the service: it
 * enforces the interface token, reads the flagged request bundle, and replies with a bundle built
 * from the request or with none, which the proxy returns as null.
 */
package installreferrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerServiceProxyTest {

    /** Answers with a bundle naming the package it was asked about, or with no bundle. */
    private static Binder service(boolean answer) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws if the proxy wrote another interface descriptor, so a wrong token fails
                // the test.
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                // Parcel convention: an int 0 means null and 1 means a bundle follows.
                Bundle request = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
                // The reply starts with the no-exception header that the proxy reads before the
                // result.
                reply.writeNoException();
                reply.writeInt(answer ? 1 : 0);
                if (answer) {
                    Bundle result = new Bundle();
                    // Echoing package_name shows the request crossed the transaction intact: "a.b"
                    // comes back as "utm_source=a.b".
                    result.putString("install_referrer", "utm_source=" + request.getString("package_name"));
                    result.writeToParcel(reply, 0);
                }
                return true;
            }
        };
    }

    @Test
    public void proxyCarriesTheRequestAndReadsTheReply() throws Exception {
        Bundle request = new Bundle();
        request.putString("package_name", "a.b");
        InstallReferrerServiceProxy proxy = new InstallReferrerServiceProxy(service(true));
        assertEquals("utm_source=a.b", proxy.getInstallReferrer(request).getString("install_referrer"));
        assertNull(new InstallReferrerServiceProxy(service(false)).getInstallReferrer(request));
    }
}
