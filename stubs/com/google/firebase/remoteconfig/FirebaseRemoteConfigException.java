// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (the stand-in never fails).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
}
