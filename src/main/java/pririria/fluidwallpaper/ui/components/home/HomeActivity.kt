package pririria.fluidwallpaper.ui.components.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.ExitDialog
import app.home.HomeClickAction
import app.home.SpacingItemDecoration
import app.home.ThemeListAdapter
import app.wallpaper.PresetLoader
import base.BaseActivity
import callbacks.ThemeCallback
import com.tech.libAds.ad.bannerNative.BannerNativeAds
import data.PresetRepository
import databinding.ActivityHomeBinding
import extensions.ViewExtensions
import pririria.fluidwallpaper.models.PresetModel
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity
import utils.dpToPx

/**
 * Home: five category tabs over a two-column grid of themes. A theme opens the live preview, the
 * settings button opens Settings after the interstitial, the create button opens the editor on a
 * new custom theme, and back asks before leaving the app.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding>() {

    private val adapter = ThemeListAdapter()

    private val tabs: List<TextView>
        get() = with(binding) { listOf(tabAll, tabCool, tabWarm, tabNeon, tabCustom) }

    /** A wallpaper was set (a custom theme may have been saved): the selected tab is listed again. */
    private val dataChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleClick(this@HomeActivity, tabs.first { it.isSelected })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(dataChangeReceiver, IntentFilter("com.action.change.data"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataChangeReceiver)
        super.onDestroy()
    }

    override fun createBinding(): ActivityHomeBinding = ActivityHomeBinding.inflate(layoutInflater)

    override fun setupViews() {
        adapter.themeCallback = ThemeCallback { preset ->
            val intent = Intent(this, WallpaperLiveViewActivity::class.java)
            intent.putExtra("KEY_PRESET_MODEL", preset)
            startActivity(intent)
        }
        with(binding) {
            recyclerView.layoutManager = GridLayoutManager(this@HomeActivity, 2)
            recyclerView.addItemDecoration(SpacingItemDecoration(dpToPx(12, this@HomeActivity).toInt()))
            // The list has to be set before the adapter is attached, since counting needs it.
            handleClick(this@HomeActivity, tabAll)
            recyclerView.adapter = adapter
        }
    }

    override fun onSetupListeners() {
        // Types 0 to 4 are the tabs, in order; any other type is the settings button.
        tabs.forEachIndexed { type, tab ->
            ViewExtensions.setSafeOnClick(300L, HomeClickAction(this, type), tab)
        }
        ViewExtensions.setSafeOnClick(1000L, HomeClickAction(this, 5), binding.btnSetting)
        // No preset is passed, so the editor starts from a random one and asks a name on set.
        ViewExtensions.setSafeOnClick(1000L, {
            val intent = Intent(this, CustomThemeSettingActivity::class.java)
            intent.putExtra("KEY_IS_CUSTOM", true)
            startActivity(intent)
        }, binding.btnCreate)
    }

    override fun onBack() {
        BannerNativeAds.load("space_dialog_exit")
        ExitDialog().show(supportFragmentManager, "ExitDialog")
    }

    /** The themes of a category: all, the three colour families, or the themes saved in the editor. */
    private fun themesOf(category: Int): List<PresetModel> {
        val builtIn = PresetRepository.getPresets()
        return when (category) {
            0 -> builtIn + customThemes()
            4 -> customThemes()
            else -> builtIn.filter { it.name in CATEGORY_NAMES[category - 1] }
        }
    }

    /** The editor saves each theme as Fluids_Custom/<name>, with its screenshot <name>.png beside it. */
    private fun customThemes(): List<PresetModel> {
        val files = PresetLoader.customDir(this).listFiles() ?: return emptyList()
        return files.filter { it.isFile && !it.name.endsWith(".png") }
            .sortedBy { it.name }
            .map { PresetModel.custom(it) }
    }

    companion object {
        /** Built-in theme names of the Cool, Warm and Neon tabs. */
        private val CATEGORY_NAMES = listOf(
            setOf("Deep Sea", "Aurora", "Ink Drop"),
            setOf("Lava Flow", "Sunset", "Candy Swirl"),
            setOf("Neon Nights", "Toxic Green"),
        )

        /** Selects the tapped tab, unselects the others and shows the tab's themes in the grid. */
        @JvmStatic
        fun handleClick(activity: HomeActivity, view: TextView) {
            val tabs = activity.tabs
            tabs.forEach { it.isSelected = it === view }
            activity.adapter.setThemes(activity.themesOf(tabs.indexOf(view)))
            activity.adapter.notifyDataSetChanged()
        }
    }
}
