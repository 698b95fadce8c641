/*
 * Static helpers over API 30 platform calls. One sets key authentication parameters on a keystore
 * spec builder; the rest flip the light-appearance bits of the status and navigation bars. Each
 * bar call passes a mask so that only the named bits change, which lets the status bar and the
 * navigation bar be set independently.
 */
package org.mozilla.gecko.util;

import static android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;

import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowInsetsController;

/**
 * Abstract with only static members, so it is used without instances.
 */
public abstract class Api30Impl {
    /**
     * Timeout in seconds, plus a bit set of allowed authentication types.
     */
    public static void setAuthenticationValidity(KeyGenParameterSpec.Builder builder, int timeoutSeconds, int authTypes) {
        // setUserAuthenticationParameters exists from API 30, so callers must be on that level.
        builder.setUserAuthenticationParameters(timeoutSeconds, authTypes);
    }

    public static void setLightNavigationBar(android.view.WindowInsetsController windowInsetsController) {
        // Only bits in the mask change; 16 is APPEARANCE_LIGHT_NAVIGATION_BARS, so status-bar
        // appearance is left as is.
        windowInsetsController.setSystemBarsAppearance(APPEARANCE_LIGHT_NAVIGATION_BARS, APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void setLightStatusBar(android.view.WindowInsetsController windowInsetsController) {
        // 8 is APPEARANCE_LIGHT_STATUS_BARS; the navigation bar is unaffected.
        windowInsetsController.setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightNavigationBar(android.view.WindowInsetsController windowInsetsController) {
        // Value 0 under mask 16 clears just the light-navigation bit.
        windowInsetsController.setSystemBarsAppearance(0, APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightStatusBar(android.view.WindowInsetsController windowInsetsController) {
        // Value 0 under mask 8 clears only the light-status bit and leaves the navigation
        // appearance alone.
        windowInsetsController.setSystemBarsAppearance(0, APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearSystemBarsAppearance(android.view.WindowInsetsController windowInsetsController) {
        // Value 0 under mask 8 | 16 clears both light bits.
        windowInsetsController.setSystemBarsAppearance(0, APPEARANCE_LIGHT_STATUS_BARS | APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
