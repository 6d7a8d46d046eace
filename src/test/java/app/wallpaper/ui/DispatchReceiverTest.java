/*
 * Checks the routes of DispatchReceiver, which hands a received broadcast to its target according
 * to a kind number. For the editor (kind 0) and the live view (kind 1), the destroy broadcast
 * either does nothing when applyCancelled is set, or opens the success screen, stores the preset
 * name in app preferences and sends a local data-change broadcast. setUp registers a local
 * receiver that appends that broadcast's boolean flag to seen; the tracker and monitor tests also
 * record into seen. Kind 2 passes the intent to a constraint tracker, and kind 3 makes a network
 * monitor recheck connectivity.
 */
package app.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.InitializationProvider;
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.wallpaper.PresetType;
import pririria.fluidwallpaper.models.PresetModel;
import pririria.fluidwallpaper.ui.components.success.SuccessActivity;
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;

@RunWith(RobolectricTestRunner.class)
public class DispatchReceiverTest {
    /**
     * Carries only the destroy-wallpaper-service action, with no extras.
     */
    static final Intent DESTROYED = new Intent("action_destroy_wallpaper_service");
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a fresh test object per method, so each test starts with an empty list.
     */
    final List<Object> seen = new ArrayList<>();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup");
        // Registered before each test, so any data-change broadcast sent during it adds its
        // key_data_change extra to seen, or false when the extra is absent.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(intent.getBooleanExtra("key_data_change", false));
            }
        }, new IntentFilter("com.action.change.data"));
    }

    /** Delivers the destroy broadcast to the screen's receiver; true when the success screen opened. */
    boolean successOpens(Activity screen, DispatchReceiver receiver) {
        // Calls onReceive directly, so the receiver need not be registered anywhere.
        receiver.onReceive(screen, DESTROYED);
        // Runs work the receiver posted to the main thread before started activities are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next activity the screen started; null means none was started.
        Intent started = shadowOf(screen).getNextStartedActivity();
        return started != null && started.getComponent().getClassName().equals(SuccessActivity.class.getName());
    }

    String storedName(Activity screen) {
        // Reads the name saved under key_name_effect, or null when nothing was stored.
        return ((base.BaseActivity<?>) screen).getAppPreferences().getString("key_name_effect", null);
    }

    @Test
    public void kind0OpensSuccessForTheEditorUnlessCancelled() {
        CustomThemeSettingActivity editor = Robolectric.buildActivity(CustomThemeSettingActivity.class).setup().get();
        // Assigned after setup, so the receiver stores this model's name.
        editor.presetModel = new PresetModel("Mine", 0, PresetType.CUSTOM, "path");
        editor.applyCancelled = true;
        // With applyCancelled set, all three effects must be absent: no success screen, no stored
        // name and no data-change broadcast.
        assertTrue(!successOpens(editor, editor.destroyReceiver) && storedName(editor) == null && seen.isEmpty());
        editor.applyCancelled = false;
        assertTrue(successOpens(editor, editor.destroyReceiver));
        assertEquals("Mine", storedName(editor));
        // Exactly one data-change broadcast arrived, carrying key_data_change=true.
        assertEquals(List.of(true), seen);
    }

    @Test
    public void kind1OpensSuccessForTheLiveViewUnlessCancelled() {
        // A DEFAULT preset model whose name the receiver is expected to store.
        Intent intent = new Intent(app, WallpaperLiveViewActivity.class)
                .putExtra("KEY_PRESET_MODEL", new PresetModel("Deep Sea", 0, PresetType.DEFAULT, null));
        WallpaperLiveViewActivity live = Robolectric.buildActivity(WallpaperLiveViewActivity.class, intent).setup().get();
        live.applyCancelled = true;
        assertTrue(!successOpens(live, live.destroyReceiver) && storedName(live) == null && seen.isEmpty());
        live.applyCancelled = false;
        assertTrue(successOpens(live, live.destroyReceiver));
        assertEquals("Deep Sea", storedName(live));
        assertEquals(List.of(true), seen);
    }

    @Test
    public void kind2HandsTheBroadcastToItsTracker() {
        // Anonymous tracker that records the action of each intent it is handed.
        BroadcastReceiverConstraintTracker<Boolean> tracker = new BroadcastReceiverConstraintTracker<Boolean>() {
            @Override
            public void onBroadcastReceive(Intent intent) {
                seen.add(intent.getAction());
            }
        };
        // Built directly with kind 2; the battery-low action is only a payload to pass through.
        new DispatchReceiver(tracker, 2).onReceive(app, new Intent(Intent.ACTION_BATTERY_LOW));
        assertEquals(List.of(Intent.ACTION_BATTERY_LOW), seen);
    }

    @Test
    public void otherKindsRecheckConnectivity() {
        // The monitor's callback appends each state it reports to seen.
        Q1.NetworkStateMonitor monitor = new Q1.NetworkStateMonitor(app, seen::add);
        new DispatchReceiver(monitor, 3).onReceive(app, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // A connectivity-change intent makes the monitor report true once.
        assertEquals(List.of(true), seen);
        // A null intent on the same kind adds nothing, so seen keeps its single entry.
        new DispatchReceiver(monitor, 3).onReceive(app, null);
        assertEquals(1, seen.size());
    }
}
