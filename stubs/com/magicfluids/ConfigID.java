// Stand-in for the fluid engine's setting keys (com.magicfluids, shipped with the native library).
package com.magicfluids;

/**
 * Every engine setting. name() is the key in preset files and in the "LWPSettings" preferences.
 * The entries are grouped in the order of the editor's tabs: Input, Simulation, Color, Fluid, Effects.
 */
public enum ConfigID {
    // Input
    TOUCH_FORCE,
    TOUCH_RADIUS,
    TOUCH_TRAIL_ENABLED,
    GRAVITY_ENABLED,
    GRAVITY_STRENGTH,
    AUTO_SPLATS_ENABLED,
    AUTO_SPLATS_PER_SECOND,
    // Simulation
    SIM_RESOLUTION,
    SIM_SPEED,
    VELOCITY_DISSIPATION,
    DENSITY_DISSIPATION,
    PRESSURE_ITERATIONS,
    VORTICITY,
    FPS_LIMIT,
    // Color
    COLOR_MODE,
    PRIMARY_COLOR,
    SECONDARY_COLOR,
    BACKGROUND_COLOR,
    COLOR_SATURATION,
    COLOR_CHANGE_SPEED,
    // Fluid
    DYE_AMOUNT,
    FLUID_OPACITY,
    PARTICLES_ENABLED,
    PARTICLE_COUNT,
    PARTICLE_SIZE,
    // Effects
    GLOW_ENABLED,
    GLOW_INTENSITY,
    SHADING_ENABLED,
    SHADING_STRENGTH,
    FLASH_ENABLED
}
