package app.wallpaper.ui;

import X4.w_2;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.google.android.material.tabs.TabLayout;
import com.magicfluids.Config;
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import java.util.ArrayList;

import app.wallpaper.TabSelectionListener;
import app.wallpaper.settings.ColorPage;
import app.wallpaper.settings.EffectsPage;
import app.wallpaper.settings.FluidPage;
import app.wallpaper.settings.InputPage;
import app.wallpaper.settings.SettingsTabs;
import app.wallpaper.settings.SimulationPage;
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

/**
 * Builds the settings tabs once and then shows the settings panel.
 */
public final class TabSetupCoroutine extends F4.h_2 implements M4.p_2 {
    public final CustomThemeSettingActivity activity;

    /**
     * The 2 passed up matches the two arguments that invoke receives.
     */
    public TabSetupCoroutine(CustomThemeSettingActivity activity, D4.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public D4.d_2 create(Object obj, D4.d_2 continuation) {
        // Each run gets a fresh instance bound to the same activity, so the activity is the only
        // state carried over.
        return new TabSetupCoroutine(this.activity, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The body runs synchronously and never suspends, so invoke always returns the unit value.
        TabSetupCoroutine coroutine = (TabSetupCoroutine) create((w_2) obj, (D4.d_2) obj2);
        A4.l_2 unit = A4.l_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        E4.a_2 suspended = E4.a_2.COROUTINE_SUSPENDED;
        a.a_2.x(obj);

        int i = CustomThemeSettingActivity.defaultMode;
        CustomThemeSettingActivity activity = this.activity;
        activity.getClass();
        j1.f_2.w();
        x1.c_2 app = activity.tabsHolder;
        // Without a tabs holder nothing is built, but the settings panel is still shown and
        // onSettingsReady still runs.
        if (app != null) {
            // The list is replaced, not appended to, so every run leaves exactly six fresh
            // entries.
            m3.e_2.n = new java.util.ArrayList();
            m3.e_2.n.add(new m3.e_2(2));
            m3.e_2.n.add(new m3.e_2(2));
            m3.e_2.n.add(new m3.e_2(2));
            m3.e_2.n.add(new m3.e_2(2));
            m3.e_2.n.add(new m3.e_2(2));
            m3.e_2.n.add(new m3.e_2(2));

            // Pages, tabs and the listener are built only while app.n is null, so a later run
            // reuses the existing SettingsTabs.
            if ((SettingsTabs) app.n == null) {
                TabHost tabHost = (TabHost) activity.findViewById(R.id.tabHost);
                SettingsTabs configTabs = new SettingsTabs(tabHost);
                // Stored before the pages are added, so the casts of app.n below all reach this
                // same instance.
                app.n = configTabs;

                Config config = activity.config;
                // Keep this page order in step with the tab order below. Both run input,
                // simulation, color, fluid, effects.
                configTabs.addPage(new InputPage(config, activity));
                ((SettingsTabs) app.n).addPage(new SimulationPage(config, activity));
                ((SettingsTabs) app.n).addPage(new ColorPage(config, activity));
                ((SettingsTabs) app.n).addPage(new FluidPage(config, activity));
                SettingsTabs settingsTabs = (SettingsTabs) app.n;
                EffectsPage effectsPage = new EffectsPage(config, activity);
                // The effects page starts with both refs cleared before it is added.
                effectsPage.primaryRef = null;
                effectsPage.secondaryRef = null;
                settingsTabs.addPage(effectsPage);
                ((SettingsTabs) app.n).getClass();

                TabLayout tabLayout = (TabLayout) tabHost.findViewById(R.id.tabLayout);
                p3.g_2 inputTab = tabLayout.f();
                inputTab.b(R.string.text_input);
                inputTab.a(R.drawable.ic_config_tab_input);
                p3.g_2 simTab = tabLayout.f();
                simTab.b(R.string.text_sim);
                simTab.a(R.drawable.ic_config_tab_sim);
                p3.g_2 colorTab = tabLayout.f();
                colorTab.b(R.string.text_color);
                colorTab.a(R.drawable.ic_config_tab_color);
                p3.g_2 fluidTab = tabLayout.f();
                fluidTab.b(R.string.text_fluid);
                fluidTab.a(R.drawable.ic_config_tab_fuild);
                p3.g_2 effectsTab = tabLayout.f();
                effectsTab.b(R.string.text_effects);
                effectsTab.a(R.drawable.ic_config_tab_effects);
                Resources resources = activity.getResources();
                ThreadLocal threadLocal = N.o_2.a;
                tabLayout.setSelectedTabIndicatorColor(N.j_2.a(resources, R.color.primary, null));
                ArrayList tabList = tabLayout.n;
                // isEmpty() is read before each add, so only the first tab, added to an empty
                // layout, passes true.
                tabLayout.a(inputTab, tabList.isEmpty());
                tabLayout.a(simTab, tabList.isEmpty());
                tabLayout.a(colorTab, tabList.isEmpty());
                tabLayout.a(fluidTab, tabList.isEmpty());
                tabLayout.a(effectsTab, tabList.isEmpty());

                TabSelectionListener listener = new TabSelectionListener(app, tabHost, activity);
                ArrayList listeners = tabLayout.a0;
                // The contains check keeps the listener from being registered twice.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }

        j1.c_2 settingsView = ((n5.b_2) activity.getBinding()).q;
        N4.i_2.d(settingsView, "settingsView");
        View root = (LinearLayout) settingsView.n;
        N4.i_2.d(root, "getRoot(...)");
        // 0 is View.VISIBLE. The panel is shown only after tab setup, whether or not tabs were
        // built.
        root.setVisibility(0);

        // Called last, once the panel is visible.
        activity.onSettingsReady();

        return A4.l_2.a;
    }
}
