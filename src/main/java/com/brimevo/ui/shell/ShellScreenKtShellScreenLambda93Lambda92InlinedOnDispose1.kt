package com.brimevo.ui.shell

import androidx.compose.runtime.DisposableEffectResult
import com.brimevo.core.announcement.AnnouncementManager

class ShellScreenKtShellScreenLambda93Lambda92InlinedOnDispose1(
    internal val announcementManager: AnnouncementManager
) : DisposableEffectResult {

    /**
     * This runs when the effect leaves composition, so network monitoring ends with it.
     */
    override fun dispose() {
        this.announcementManager.stopNetworkMonitoring()
    }
}
