/*
 * Runs activity startup in order. Preset loading runs on the main thread, followed by a two-second
 * pause. Tab setup is then launched in the given scope, and a second coroutine waits for that job.
 */
package app.wallpaper.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity

internal open class StartupCoroutine(private val activity: CustomThemeSettingActivity)  {

    suspend fun run(scope: CoroutineScope) {
            withContext(Dispatchers.Main) {
                PresetLoadCoroutine(activity).run()
            }
            delay(2000)
            val tabSetupJob = scope.launch(Dispatchers.Main) {
                TabSetupCoroutine(activity).run()
            }
            scope.launch(Dispatchers.Main) {
                JobWaitCoroutine(tabSetupJob).run()
            }
    }
}
