package com.tech.libAds;

/** The ads module's resources, merged into the app's: its ids are the app R's. */
public final class R {
    private R() {
    }

    public static final class xml extends com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R.xml {
        private xml() {
        }
    }
}
