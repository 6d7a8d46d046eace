package com.tech.libAds

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.provider.Settings
import java.security.MessageDigest

/**
 * Consent for ads, kept where consent platforms keep it for the ad SDK: the IAB TCF keys of the default
 * preferences. Consent is required where IABTCF_gdprApplies is 1 (and, in test mode, always); ads may be
 * requested when it is not required or purpose 1 (store and access information on the device) was granted.
 */
object CMP {
    private const val KEY_GDPR_APPLIES = "IABTCF_gdprApplies"
    private const val KEY_PURPOSE_CONSENTS = "IABTCF_PurposeConsents"

    val canShowAd: Boolean
        get() {
            val preferences = preferences(AdsSDK.mApp)
            return preferences.getInt(KEY_GDPR_APPLIES, 0) != 1 ||
                    preferences.getString(KEY_PURPOSE_CONSENTS, "")!!.startsWith("1")
        }

    /**
     * Asks for consent when it is required and not yet answered, stores the answer, then calls onDone;
     * otherwise calls onDone at once.
     */
    fun showCMP(activity: Activity, isTest: Boolean, onDone: () -> Unit) {
        val preferences = preferences(activity)
        val required = isTest || preferences.getInt(KEY_GDPR_APPLIES, 0) == 1
        if (!required || preferences.contains(KEY_PURPOSE_CONSENTS)) {
            onDone()
            return
        }
        val answer = { granted: Boolean ->
            preferences.edit()
                .putInt(KEY_GDPR_APPLIES, 1)
                .putString(KEY_PURPOSE_CONSENTS, if (granted) "1" else "0")
                .apply()
            onDone()
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.ads_consent_title)
            .setMessage(R.string.ads_consent_message)
            .setCancelable(false)
            .setPositiveButton(R.string.ads_consent_accept) { _, _ -> answer(true) }
            .setNegativeButton(R.string.ads_consent_decline) { _, _ -> answer(false) }
            .show()
    }

    /** The id the ad SDK knows this device by for test ads: the upper-case MD5 of ANDROID_ID. */
    @SuppressLint("HardwareIds")
    fun getDeviceID(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        return MessageDigest.getInstance("MD5").digest(androidId.toByteArray())
            .joinToString("") { "%02X".format(it) }
    }

    @Suppress("DEPRECATION")
    private fun preferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
