// Stand-in for Firebase Installations: no server is reached; the installation id is made locally.
package com.google.firebase.installations;

import java.util.UUID;

public class FirebaseInstallations {
    /** The installation id; null until the registration has run. */
    public String fid;

    /** The registration-or-refresh step (a private lambda in the real class): makes the id when there is none. */
    public static void d(FirebaseInstallations installations) {
        if (installations.fid == null) {
            installations.fid = UUID.randomUUID().toString();
        }
    }
}
