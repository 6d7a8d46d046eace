/*
 * Sets up the live-view activity's GL surface and native fluid simulation. It picks EGL context
 * preservation from total RAM, then stores on the activity the surface view, a new NativeInterface
 * given the asset manager, a SensorTracker and a FluidRenderer. Finally it creates the native side
 * at 300 by 200 and pushes Config.Current into it, so the renderer, sensor and native state all
 * hang off shared activity fields.
 */
package app.wallpaper.ui

import android.app.ActivityManager
import android.content.Context
import app.wallpaper.FluidRenderer
import app.wallpaper.SensorTracker
import com.magicfluids.Config
import com.magicfluids.NativeInterface
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity

internal open class GlViewInitCoroutine(private val activity: WallpaperLiveViewActivity)  {

     fun run() {
            val binding = activity.binding
            // Keep the EGL context across pauses only on devices with more than 3000 MB of RAM
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(memoryInfo)
            binding.glSurfaceView.setPreserveEGLContextOnPause(
                memoryInfo.totalMem / 1048576L > 3000L
            )
           activity.glView = binding.glSurfaceView
           activity.nativeInterface = NativeInterface()
           activity.nativeInterface!!.setAssetManager(activity.assets)

           val app = activity.application
           activity.orientationSensor = SensorTracker(app, activity)
           if (activity.glView != null) {
               // GLSurfaceView requires the client version to be set before setRenderer, so this
               // has to stay ahead of the renderer setup below.
               activity.glView!!.setEGLContextClientVersion(2)
           }
           val glView = activity.glView
           val renderer =
               FluidRenderer(activity, null, activity.nativeInterface!!, activity.orientationSensor)
           activity.renderer = renderer
           glView!!.setRenderer(renderer)
           // These are the same 300 by 200 values that are passed to the native onCreate call
           // below.
           renderer.surfaceWidth = 300
           renderer.surfaceHeight = 200
           if (activity.nativeInterface != null) {
               activity.nativeInterface!!.onCreate(
                   300,
                   200,
                   false
               )
           }
           if (activity.nativeInterface != null) {
               activity.nativeInterface!!.updateConfig(Config.Current)
           }
    }
}
