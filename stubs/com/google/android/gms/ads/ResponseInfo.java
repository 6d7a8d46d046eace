// Stand-in for Google Mobile Ads' ResponseInfo: the stand-in serves its ads itself, so no mediation adapter
// response is recorded (getLoadedAdapterResponseInfo is null, as the real SDK documents for that case).
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(AdapterResponseInfo loadedAdapterResponseInfo) {
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
