// Stand-in for Firebase Remote Config's ConfigUpdate (a real-time update; the stand-in never gets one).
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
