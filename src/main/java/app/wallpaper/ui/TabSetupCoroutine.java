/*
 * Fills the theme editor's settings area and then reveals it, as a suspend lambda whose body never
 * suspends and can also run directly. For a non-null tabsHolder that has no tabs yet, it creates
 * SettingsTabs on the activity's TabHost and adds five pages bound to the activity's config. It
 * then adds five matching TabLayout tabs and routes tab selection to TabSelectionListener.
 * Whatever happens with the tabs, every run ends by showing the settings panel and calling
 * onSettingsReady.
 */
package app.wallpaper.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.content.res.Resources;
import android.view.View;
import android.widget.TabHost;

import androidx.core.content.res.ResourcesCompat;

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
import pririria.fluidwallpaper.wallpaper.databinding.SettingsViewBinding;

import ui.TabSettings;

/**
 * Builds the settings tabs once and then shows the settings panel.
 */
public final class TabSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CustomThemeSettingActivity activity;

    public TabSetupCoroutine(CustomThemeSettingActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    /** For StartupCoroutine, which calls run() inside its own coroutine. */
    public TabSetupCoroutine(CustomThemeSettingActivity activity) {
        this(activity, null);
    }

    /** Runs the body at once on the caller's thread. */
    public Object run() {
        // throwOnFailure passes for Unit.INSTANCE, so the whole body runs and Unit is returned.
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new TabSetupCoroutine(this.activity, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A fresh instance carries the given continuation; the body runs at once and Unit is
        // returned.
        TabSetupCoroutine coroutine = (TabSetupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        CustomThemeSettingActivity activity = this.activity;
        TabSettings tabSettings = activity.tabsHolder;
        // With a null tabsHolder all tab work is skipped, but the panel below is still shown.
        if (tabSettings != null) {
            // Runs before the settingsTabs check, so every run with a non-null holder replaces
            // this static list with six new entries built with argument 2, even when the tabs
            // already exist.
            m3.e_2.n = new java.util.ArrayList();
            m3.e_2.n.add(new m3.e_2(2));
            m3.e_2.n.add(new m3.e_2(2));
            m3.e_2.n.add(new m3.e_2(2));
            m3.e_2.n.add(new m3.e_2(2));
            m3.e_2.n.add(new m3.e_2(2));
            m3.e_2.n.add(new m3.e_2(2));

            // Pages, tabs and the listener are built only while tabSettings.settingsTabs is null, so
            // a later run reuses the existing SettingsTabs.
            if (tabSettings.settingsTabs == null) {
                // The TabLayout below is searched for inside this TabHost, not in the whole
                // activity.
                TabHost tabHost = activity.findViewById(R.id.tabHost);
                SettingsTabs configTabs = new SettingsTabs(tabHost);
                // Stored before the pages are added, so tabSettings.settingsTabs below is this same
                // instance.
                tabSettings.settingsTabs = configTabs;

                Config config = activity.config;
                // Pages go in the same order the tabs are added below: input, simulation, color,
                // fluid, effects.
                configTabs.addPage(new InputPage(config, activity));
                tabSettings.settingsTabs.addPage(new SimulationPage(config, activity));
                tabSettings.settingsTabs.addPage(new ColorPage(config, activity));
                tabSettings.settingsTabs.addPage(new FluidPage(config, activity));
                SettingsTabs settingsTabs = tabSettings.settingsTabs;
                EffectsPage effectsPage = new EffectsPage(config, activity);
                effectsPage.primaryRef = null;
                effectsPage.secondaryRef = null;
                settingsTabs.addPage(effectsPage);

                TabLayout tabLayout = tabHost.findViewById(R.id.tabLayout);
                // Tabs are only created here; none is attached until addTab below.
                TabLayout.Tab inputTab = tabLayout.newTab();
                inputTab.setText(R.string.text_input);
                inputTab.setIcon(R.drawable.ic_config_tab_input);
                TabLayout.Tab simTab = tabLayout.newTab();
                simTab.setText(R.string.text_sim);
                simTab.setIcon(R.drawable.ic_config_tab_sim);
                TabLayout.Tab colorTab = tabLayout.newTab();
                colorTab.setText(R.string.text_color);
                colorTab.setIcon(R.drawable.ic_config_tab_color);
                TabLayout.Tab fluidTab = tabLayout.newTab();
                fluidTab.setText(R.string.text_fluid);
                fluidTab.setIcon(R.drawable.ic_config_tab_fuild);
                TabLayout.Tab effectsTab = tabLayout.newTab();
                effectsTab.setText(R.string.text_effects);
                effectsTab.setIcon(R.drawable.ic_config_tab_effects);
                Resources resources = activity.getResources();
                // A null theme means the color resource is resolved without theme attributes.
                tabLayout.setSelectedTabIndicatorColor(ResourcesCompat.getColor(resources, R.color.primary, null));
                // getTabCount() is read before each add, so only the first tab, added to an empty
                // layout, passes true.
                tabLayout.addTab(inputTab, tabLayout.getTabCount() == 0);
                tabLayout.addTab(simTab, tabLayout.getTabCount() == 0);
                tabLayout.addTab(colorTab, tabLayout.getTabCount() == 0);
                tabLayout.addTab(fluidTab, tabLayout.getTabCount() == 0);
                tabLayout.addTab(effectsTab, tabLayout.getTabCount() == 0);

                // Attached after all five tabs exist, so selecting the first tab while adding it
                // does not reach the listener.
                TabSelectionListener listener = new TabSelectionListener(tabSettings, tabHost, activity);
                tabLayout.addOnTabSelectedListener(listener);
            }
        }

        SettingsViewBinding settingsView = activity.getBinding().settingsView;
        // Throws NullPointerException if the binding has no settings view.
        Intrinsics.checkNotNullExpressionValue(settingsView, "settingsView");
        View root = settingsView.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The panel is shown only after tab setup, whether or not tabs were built.
        root.setVisibility(View.VISIBLE);

        // Called after the panel is visible, on every run, including those that built no tabs.
        activity.onSettingsReady();

        return Unit.INSTANCE;
    }
}
