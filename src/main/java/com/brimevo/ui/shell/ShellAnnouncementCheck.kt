/*
 * Asks the announcement manager whether the announcement built from the shell config should show,
 * then hands that answer to the dialog's state flag.
 */
package com.brimevo.ui.shell

import androidx.compose.runtime.MutableState
import com.brimevo.core.announcement.AnnouncementManager
import com.brimevo.core.shell.ShellConfig

/**
 * As a suspend function, callers must run this from a coroutine.
 */
internal suspend fun showAnnouncementIfNeeded(
    announcement: AnnouncementManager,
    config: ShellConfig,
    showAnnouncementDialog: MutableState<Boolean>
) {
    val shouldShow = announcement.shouldShowAnnouncement(-1L, buildShellAnnouncement(config))
    setShowAnnouncementDialog(showAnnouncementDialog, shouldShow)
}
