/*
 * Hosts the shell. It reads the config asset, creates the announcement manager and shows the shell
 * screen, which reports page theme colors back so the system bars can match.
 */
package com.brimevo.ui.shell

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.core.graphics.ColorUtils
import com.brimevo.core.announcement.AnnouncementManager
import com.brimevo.core.shell.ShellConfig
import org.json.JSONObject
import org.mozilla.gecko.util.Api30Impl

class ShellActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The asset must hold url, announcementTitle, announcementContent and
        // announcementShowOnce; getString and getBoolean throw JSONException if any is missing,
        // which fails onCreate.
        val config = with(JSONObject(assets.open("shell_config.json").reader().use { it.readText() })) {
            ShellConfig(getString("url"), getString("announcementTitle"), getString("announcementContent"), getBoolean("announcementShowOnce"))
        }
        val announcementManager = AnnouncementManager(this)
        setContent { MaterialTheme { ShellScreen(config, announcementManager, ::onStatusBarAutoColorChanged) } }
    }

    private fun onStatusBarAutoColorChanged(color: Int?) {
        val controller = window.insetsController ?: return
        // A null color clears both light-appearance bits and leaves the bar color as it was.
        if (color == null) return Api30Impl.clearSystemBarsAppearance(controller)
        window.statusBarColor = color
        // White has luminance 1.0 and sets both light flags, which give dark bar icons; 0.5 and
        // below clears them.
        if (ColorUtils.calculateLuminance(color) > 0.5) {
            Api30Impl.setLightStatusBar(controller)
            Api30Impl.setLightNavigationBar(controller)
        } else {
            Api30Impl.clearLightStatusBar(controller)
            Api30Impl.clearLightNavigationBar(controller)
        }
    }
}
