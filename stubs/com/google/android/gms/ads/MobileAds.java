// Stand-in for Google Mobile Ads (play-services-ads) MobileAds: no ad service is reached; initialization is
// reported complete at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    /** A request configuration changes nothing for the stand-in's ads (see RequestConfiguration). */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
