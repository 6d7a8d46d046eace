// Stand-in for Google Mobile Ads' AdRequest (the stand-in sends no request anywhere).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
