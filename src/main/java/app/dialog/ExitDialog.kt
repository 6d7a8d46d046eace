/*
 * Shows an exit prompt as a DialogFragment with a native ad slot. onCreateView inflates the layout
 * and builds the binding by hand, and onViewCreated, onStart and onResume all rely on that
 * binding, so it must run first. onStart sizes and dims the window. onResume swaps between the ad
 * and a fallback image. The three text buttons share DialogClickListener with different type
 * codes.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.databinding.ExitBinding
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R
import com.makeramen.roundedimageview.RoundedImageView
import com.tech.libAds.ad.bannerNative.BannerNativeAds

class ExitDialog : DialogFragment() {

    lateinit var binding: ExitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ExitDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.dialog_exit_app, container, false)

        // Every view of the layout is required; report the first one that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adView = view.findViewById<FrameLayout>(R.id.adView) ?: missingView(R.id.adView)
        val cardAdView = view.findViewById<CardView>(R.id.cardAdView) ?: missingView(R.id.cardAdView)
        val image = view.findViewById<RoundedImageView>(R.id.image) ?: missingView(R.id.image)
        // These two views are only checked for presence; the binding does not keep them.
        view.findViewById<LinearLayout>(R.id.layout_2_button) ?: missingView(R.id.layout_2_button)
        val layoutAds = view.findViewById<FrameLayout>(R.id.layout_ads) ?: missingView(R.id.layout_ads)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel) ?: missingView(R.id.tv_cancel)
        val tvExit = view.findViewById<TextView>(R.id.tv_exit) ?: missingView(R.id.tv_exit)
        view.findViewById<TextView>(R.id.txt_exit_title) ?: missingView(R.id.txt_exit_title)
        val txtTapToExit = view.findViewById<TextView>(R.id.txt_tap_to_exit) ?: missingView(R.id.txt_tap_to_exit)

        // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
        binding = ExitBinding(view as ConstraintLayout, adView, cardAdView, image, layoutAds, tvCancel, tvExit, txtTapToExit)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so an ad loaded while the dialog was away (for example after
        // Cancel preloaded it) replaces the image the next time the dialog resumes.
        if (BannerNativeAds.isAdReady("space_dialog_exit")) {
            BannerNativeAds.show(binding.adView, "space_dialog_exit")
            binding.cardAdView.visibility = View.VISIBLE
            binding.image.visibility = View.GONE
        } else {
            binding.image.visibility = View.VISIBLE
            binding.cardAdView.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val displayMetrics = context?.resources?.displayMetrics
            // The window takes 85% of the screen width, so 1080 px gives 918. Without a context it
            // falls back to MATCH_PARENT.
            val width = (displayMetrics?.widthPixels?.times(0.85))?.toInt() ?: ViewGroup.LayoutParams.MATCH_PARENT
            it.window?.setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.window?.setDimAmount(0.6f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Codes 0 and 2 finish the activity; code 1 only dismisses the dialog and preloads the ad.
        binding.tvExit.setOnClickListener(DialogClickListener(this, 0))
        binding.tvCancel.setOnClickListener(DialogClickListener(this, 1))
        binding.txtTapToExit.setOnClickListener(DialogClickListener(this, 2))
    }
}
