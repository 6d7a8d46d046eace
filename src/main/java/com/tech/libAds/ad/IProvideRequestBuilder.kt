package com.tech.libAds.ad

import com.google.android.gms.ads.AdRequest

/**
 * Lets the app adjust each interstitial request before it is built.
 */
interface IProvideRequestBuilder {
    fun provideInterRequestAd(builder: AdRequest.Builder)
}
