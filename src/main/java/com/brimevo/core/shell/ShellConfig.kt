/*
 * Carries the start URL and the announcement settings read from the shell config asset.
 */
package com.brimevo.core.shell

data class ShellConfig(val url: String, val announcementTitle: String, val announcementContent: String, val announcementShowOnce: Boolean)
