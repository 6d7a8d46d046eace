package com.tech.libAds.dialog

import android.app.Dialog
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.tech.libAds.R

/**
 * The "loading ad" notice shown just before an interstitial; the caller dismisses it.
 */
class PrepareLoadingAdsDialog(activity: AppCompatActivity) : Dialog(activity) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_prepare_loading_ads)
        setCancelable(false)
    }
}
