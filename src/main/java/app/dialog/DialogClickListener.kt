/*
 * Handles clicks on the exit dialog's buttons by type code. Code 1 dismisses the dialog and
 * preloads the exit-dialog ad, and any other code dismisses it and finishes the host activity.
 */
package app.dialog

import android.view.View
import com.tech.libAds.ad.bannerNative.BannerNativeAds

class DialogClickListener(
    private val dialog: ExitDialog,
    private val type : Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                dialog.dismiss()
                dialog.requireActivity().finish()
            }
            1 -> {
                dialog.dismiss()
                // Loaded here so a later ExitDialog.onResume can find it ready.
                if (!BannerNativeAds.isAdReady("space_dialog_exit")) BannerNativeAds.load("space_dialog_exit")
            }
            else -> {
                dialog.dismiss()
                dialog.requireActivity().finish()
            }
        }
    }
}
