/*
 * Runs a boolean-state action chosen by an integer id, so one class can back many click and
 * dismiss handlers. The shell screen builds it with a flag and an id, then passes its invoke as a
 * callback. Each id maps to a show, clear or toggle lambda defined in the shell screen file.
 */
package com.brimevo.ui.shell

import androidx.compose.runtime.MutableState

/**
 * One class serves many state actions. The classId given at construction decides which action
 * invoke runs on state.
 */
class FlagAction(
    val state: MutableState<Boolean>,
    // Selects which state action this shared lambda class runs.
    val classId: Int
) : Function0<Any?> {

    /**
     * Any classId outside 0..19 falls through to dismissExit, so a new action needs its own branch
     * added here before the else.
     */
    override fun invoke(): Any? {
        // Ids 3, 4, 8 and 9 toggle the flag, ids 1 and 6 set it true, and the rest clear it. The
        // shell screen passes 20 for the exit dialog's dismiss button, which reaches the else
        // branch and clears the flag.
        return when (this.classId) {
            0 -> hideCaptcha(this.state)
            1 -> showTabMenu(this.state)
            2 -> hideTabMenu(this.state)
            3 -> toggleTabMenu(this.state)
            4 -> toggleErrorDetails(this.state)
            5 -> closeGalleryViewer(this.state)
            6 -> showGalleryDetails(this.state)
            7 -> hideGalleryDetails(this.state)
            8 -> toggleGalleryControls(this.state)
            9 -> toggleScaffoldDrawer(this.state)
            10 -> closeAnnouncementDialog(this.state)
            11 -> closeExitDialog(this.state)
            12 -> closeDownloadDialog(this.state)
            13 -> dismissPermissionDialog(this.state)
            14 -> confirmPermissionDialog(this.state)
            15 -> closeFindInPage(this.state)
            16 -> closeConsolePanel(this.state)
            17 -> closeShareDialog(this.state)
            18 -> dismissLocationDialog(this.state)
            19 -> confirmLocationDialog(this.state)
            else -> dismissExit(this.state)
        }
    }
}
