/*
 * Decides whether an announcement may be shown, and watches the default network so the caller can
 * retry when a connection appears. Shown state lives in a private preferences file, keyed per app
 * and per content. startNetworkMonitoring and stopNetworkMonitoring must be paired so that the
 * registered callback is released.
 */
package com.brimevo.core.announcement

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

data class Announcement(val title: String, val content: String, val showOnce: Boolean)

class AnnouncementManager(context: Context) {
    private val prefs = context.getSharedPreferences("announcements", Context.MODE_PRIVATE)
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    suspend fun shouldShowAnnouncement(appId: Long, announcement: Announcement?): Boolean {
        if (announcement == null || connectivityManager.activeNetwork == null) return false
        // The key ties the record to both the app and the text, so app 7 with content Hi gives
        // 7:Hi. Edited content gets a new key and shows again.
        val key = "$appId:${announcement.content}"
        if (announcement.showOnce && prefs.getBoolean(key, false)) return false
        // The key is written on every show, but it is read back only when showOnce is set.
        prefs.edit().putBoolean(key, true).apply()
        return true
    }

    fun startNetworkMonitoring(onNetworkAvailable: () -> Unit) {
        // Unregistering first means repeated calls leave at most one callback registered.
        stopNetworkMonitoring()
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onNetworkAvailable()
        }.also(connectivityManager::registerDefaultNetworkCallback)
    }

    fun stopNetworkMonitoring() {
        networkCallback?.let(connectivityManager::unregisterNetworkCallback)
        networkCallback = null
    }
}
