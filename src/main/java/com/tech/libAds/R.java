package com.tech.libAds;

/** The ads module's resources, merged into the app's: its ids are the app R's. */
public final class R {
    private R() {
    }

    public static final class xml extends com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R.xml {
        private xml() {
        }
    }

    public static final class layout extends com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R.layout {
        private layout() {
        }
    }

    public static final class string extends com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R.string {
        private string() {
        }
    }
}
