/*
 * Robolectric UI tests drive ShellActivity through its composed nodes and the shadowed WebView.
 * Helpers find the only WebView in the window, click nodes by text or content description, and
 * open tab-menu items. Every test starts after clicking the Close text once.
 */
package com.brimevo.ui.shell

import android.content.ClipboardManager
import android.net.ConnectivityManager
import android.webkit.ConsoleMessage
import android.webkit.WebView
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.view.allViews
import com.brimevo.core.i18n.Strings
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShellActivityTest {
    @get:Rule val rule = createAndroidComposeRule<ShellActivity>()
    /**
     * The WebView sits inside AndroidView, so it is found by walking the decor view rather than
     * through compose nodes.
     */
    private val view get() = rule.activity.window.decorView.allViews.filterIsInstance<WebView>().first()
    private val page get() = shadowOf(view)
    private fun click(text: String) = rule.onNodeWithText(text).performClick()
    private fun clickIcon(description: String) = rule.onNodeWithContentDescription(description).performClick()
    private val query get() = rule.onNode(hasSetTextAction())
    /**
     * Clicks the node described as More, then clicks the item's text.
     */
    private fun openFromMenu(item: String) = clickIcon(Strings.more).also { click(item) }

    @Before fun announcementShows() {
        click(Strings.close)
    }

    @Test fun announcementClosesAndShowsOnce() {
        rule.onNodeWithText("Welcome").assertDoesNotExist()
        // Recreating the activity reruns onCreate; the stored key must keep the dialog hidden.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Welcome").assertDoesNotExist()
    }

    @Test fun findBarClosesWithQueryCleared() {
        openFromMenu(Strings.nativeBridgeCapsFindInPage)
        query.performTextInput("shell")
        clickIcon(Strings.close)
        query.assertDoesNotExist()
        openFromMenu(Strings.nativeBridgeCapsFindInPage)
        // An empty field after reopening shows that the close path cleared the query.
        query.assertTextEquals("")
    }

    @Test fun refreshReloads() {
        clickIcon(Strings.refresh)
        assertEquals(1, page.reloadInvocations)
    }

    @Test fun consoleMessageIsCopied() {
        // Feeds a console message straight into the chrome client, as the WebView would.
        page.webChromeClient.onConsoleMessage(ConsoleMessage("hi", "", 1, ConsoleMessage.MessageLevel.LOG))
        openFromMenu(Strings.console)
        click("hi")
        assertEquals("hi", rule.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
    }

    @Test fun loadErrorShowsDetailsAndRetries() {
        // Calls the error hook directly; the description then appears after pressing More.
        page.webViewClient.onReceivedError(view, -2, "host not found", "")
        click(Strings.more)
        rule.onNodeWithText("host not found").assertExists()
        // The retry button's text is Refresh; pressing it clears the error and reloads once.
        click(Strings.refresh)
        assertEquals(1, page.reloadInvocations)
    }

    @Test fun backConfirmedExits() {
        rule.activity.onBackPressedDispatcher.onBackPressed()
        click(Strings.exit)
        assertEquals(true, rule.activity.isFinishing)
    }

    @Test fun themeColorSetsBarsUntilScreenLeaves() {
        val window = rule.activity.window
        val bars = window.insetsController!!
        val callbacks = shadowOf(rule.activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        page.webViewClient.onPageFinished(view, "")
        page.lastEvaluatedJavascriptCallback.onReceiveValue("\"white\"")
        // White parses to -1, and its luminance of 1.0 sets light status 8 plus light navigation
        // 16, giving 24. The screen has registered one network callback.
        assertEquals(listOf(-1, 24, 1), listOf(window.statusBarColor, bars.systemBarsAppearance, callbacks.size))
        rule.activityRule.scenario.close()
        // Closing disposes both effects: the network callback is unregistered, and the null color
        // clears both appearance bits.
        assertEquals(listOf(0, 0), listOf(bars.systemBarsAppearance, callbacks.size))
    }
}
