// Stand-in for Google Mobile Ads' AdapterResponseInfo (the ad source that served an ad; the stand-in's ads have none).
package com.google.android.gms.ads;

public interface AdapterResponseInfo {
    String getAdSourceId();

    String getAdSourceName();
}
