/*
 * Builds a Bundle describing one paid ad impression, names the device's current connection as
 * WIFI, ETHERNET or a cellular generation, and writes the configured AdMob application id into the
 * app's metadata bundle. getAdPaid calls getNetwork while filling its bundle, and both read system
 * services through AdsSDK.mApp, so that must be set before either is used. setAdmobAppId triggers
 * AdsConfig parsing itself before reading the id.
 */
package com.tech.libAds.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.tech.libAds.AdsSDK
import com.tech.libAds.config.AdsConfig
import java.util.Locale

/**
 * Every value is stored as a string, and ad source id and name are added only when the response
 * has a loaded adapter. Any exception stops filling early and returns the keys put so far.
 */
fun getAdPaid(adValue: AdValue, adId: String, adType: String, info: ResponseInfo?): Bundle {
    val adsRevenue = Bundle()
    try {
        adsRevenue.putString("ad_unit_id", adId)
        adsRevenue.putString("ad_type", adType)
        // Revenue stays in micros, so 0.0015 of the currency arrives as "1500".
        adsRevenue.putString("revenue_micros", adValue.valueMicros.toString())
        adsRevenue.putString("currency_code", adValue.currencyCode)
        adsRevenue.putString("precision_type", adValue.precisionType.toString())
        val loadedAdapterResponseInfo = info?.loadedAdapterResponseInfo

        // The country comes from the default locale, not from the network.
        adsRevenue.putString("country_code", Locale.getDefault().country)
        // getNetwork is an extension on Any, so calling it on the bundle does not read the bundle.
        adsRevenue.putString("network_type", adsRevenue.getNetwork())
        adsRevenue.putString("device", Build.BRAND + "_" + Build.DEVICE)
        if (loadedAdapterResponseInfo != null) {
            adsRevenue.putString("ad_source_id", loadedAdapterResponseInfo.adSourceId)
            adsRevenue.putString("ad_source_name", loadedAdapterResponseInfo.adSourceName)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return adsRevenue
}

/**
 * Returns "-" when there is no active network, no capabilities, another transport or an unlisted
 * cellular type. Wi-Fi is checked before Ethernet and cellular, so a network with several
 * transports reports the first match.
 */
@SuppressLint("MissingPermission")
fun Any.getNetwork(): String {
    var network = "-"
    val cm =
        AdsSDK.mApp.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetwork ?: return network
    val networkCapabilities = cm.getNetworkCapabilities(activeNetwork) ?: return network
    network = when {
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
            val telephonyManager =
                AdsSDK.mApp.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            when (telephonyManager.dataNetworkType) {
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2G"
                TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
                // 19 is LTE carrier aggregation, which has no public constant
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN, 19 -> "4G"
                TelephonyManager.NETWORK_TYPE_NR -> "5G"
                else -> "-"
            }
        }
        else -> "-"
    }
    return network
}

/**
 * Failures are printed and logged, and the call still returns normally. This includes a null
 * metadata bundle, whose putString throws.
 */
fun setAdmobAppId(context: Context) {
    try {
        val config = AdsConfig
        config.ensureAdsParsed()
        val applicationInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        val bundle = applicationInfo.metaData
        bundle.putString("com.google.android.gms.ads.APPLICATION_ID", config.admobAppId)
        AdsLogger.log("setAdmobAppId: ${config.admobAppId}")
    } catch (e: Exception) {
        e.printStackTrace()
        AdsLogger.log("setAdmobAppId with exception: ${e.message}")
    }
}
