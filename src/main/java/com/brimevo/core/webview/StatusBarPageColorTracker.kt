/*
 * Reports a loaded page's theme-color meta tag, read once at construction, until detach is called.
 */
package com.brimevo.core.webview

import android.graphics.Color
import android.webkit.WebView

class StatusBarPageColorTracker(webView: WebView, private val onColorChanged: (Int?) -> Unit) {
    private var attached = true

    init {
        // The script result arrives JSON-quoted, so the quotes are trimmed; null or unparsable
        // text gives null.
        webView.evaluateJavascript("document.querySelector('meta[name=theme-color]')?.content") { result ->
            if (attached) onColorChanged(runCatching { Color.parseColor(result.trim('"')) }.getOrNull())
        }
    }

    fun detach() { attached = false }
}
