/*
 * Gives the shell screen's network-monitoring effect its cleanup, releasing the connectivity
 * callback registered when the effect started.
 */
package com.brimevo.ui.shell

import androidx.compose.runtime.DisposableEffectResult
import com.brimevo.core.announcement.AnnouncementManager

class NetworkMonitoringOnDispose(
    internal val announcementManager: AnnouncementManager
) : DisposableEffectResult {

    /**
     * This runs when the effect leaves composition, so network monitoring ends with it.
     */
    override fun dispose() {
        this.announcementManager.stopNetworkMonitoring()
    }
}
