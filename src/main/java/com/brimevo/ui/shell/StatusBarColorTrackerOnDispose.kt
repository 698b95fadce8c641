/*
 * Cleans up page-color tracking when the shell screen leaves. The current tracker stops delivering
 * results, its state is cleared, and the activity resets the bar appearance through a null color.
 */
package com.brimevo.ui.shell

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.brimevo.core.webview.StatusBarPageColorTracker

class StatusBarColorTrackerOnDispose(
    internal val onStatusBarAutoColorChanged: (Int?) -> Unit,
    internal val statusBarColorTracker: MutableState<StatusBarPageColorTracker?>
) : DisposableEffectResult {

    override fun dispose() {
        // Detach while the reference is still held. After the state is cleared, the tracker can no
        // longer be reached.
        getStatusBarColorTracker(this.statusBarColorTracker)?.detach()
        setStatusBarColorTracker(this.statusBarColorTracker, null)
        // Passing null tells the listener that no automatic status bar color is in effect.
        this.onStatusBarAutoColorChanged(null)
    }
}
