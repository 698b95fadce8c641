package org.mozilla.gecko.util;

import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowInsetsController;

public abstract class Api30Impl {
    /**
     * Timeout in seconds, plus a bit set of allowed authentication types.
     */
    public static void setAuthenticationValidity(KeyGenParameterSpec.Builder builder, int timeoutSeconds, int authTypes) {
        builder.setUserAuthenticationParameters(timeoutSeconds, authTypes);
    }

    public static void setLightNavigationBar(android.view.WindowInsetsController windowInsetsController) {
        // Only bits in the mask change; 16 is APPEARANCE_LIGHT_NAVIGATION_BARS, so status-bar
        // appearance is left as is.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void setLightStatusBar(android.view.WindowInsetsController windowInsetsController) {
        // 8 is APPEARANCE_LIGHT_STATUS_BARS; the navigation bar is unaffected.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void clearLightNavigationBar(android.view.WindowInsetsController windowInsetsController) {
        // Value 0 under mask 16 clears just the light-navigation bit.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void clearLightStatusBar(android.view.WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void clearSystemBarsAppearance(android.view.WindowInsetsController windowInsetsController) {
        // Value 0 under mask 8 | 16 clears both light bits.
        windowInsetsController.setSystemBarsAppearance(0, 8 | 16);
    }
}
