/*
 * Builds the whole shell UI: a toolbar with refresh and a tab menu, an optional find bar, an error
 * row, the WebView and an optional console panel, plus announcement and exit dialogs. Each panel
 * is driven by a remembered boolean flag, and most handlers are FlagAction or ShellAction objects
 * whose ids select the flag lambdas and top-level functions defined here. The WebView is created
 * once and feeds load errors, console messages and page theme colors into state. Two disposable
 * effects release the network callback and the color tracker when the screen leaves.
 */
package com.brimevo.ui.shell

import android.app.Activity
import android.content.Context
import android.webkit.*
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.*
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.viewinterop.AndroidView
import com.brimevo.core.announcement.*
import com.brimevo.core.i18n.Strings
import com.brimevo.core.shell.ShellConfig
import com.brimevo.core.webview.StatusBarPageColorTracker
import kotlinx.coroutines.launch

typealias Flag = MutableState<Boolean>

// Run by FlagAction.
private val show: (Flag) -> Unit = { it.value = true }
private val clear: (Flag) -> Unit = { it.value = false }
private val toggle: (Flag) -> Unit = { it.value = !it.value }
/**
 * These names are what FlagAction's ids resolve to, so many share one lambda; changing show, clear
 * or toggle changes every alias built on it.
 */
val hideCaptcha = clear
val showTabMenu = show
val hideTabMenu = clear
val toggleTabMenu = toggle
val toggleErrorDetails = toggle
val closeGalleryViewer = clear
val showGalleryDetails = show
val hideGalleryDetails = clear
val toggleGalleryControls = toggle
val toggleScaffoldDrawer = toggle
val closeAnnouncementDialog = clear
val closeExitDialog = clear
val closeDownloadDialog = clear
val dismissPermissionDialog = clear
val confirmPermissionDialog = clear
val closeFindInPage = clear
val closeConsolePanel = clear
val closeShareDialog = clear
val dismissLocationDialog = clear
val confirmLocationDialog = clear
val dismissExit = clear

/**
 * ShellAction id 0 runs this from the exit dialog's confirm button; the back-exit test checks
 * isFinishing afterward.
 */
fun confirmExit(activity: Activity, showExitDialog: Flag, backPressCount: MutableIntState) {
    showExitDialog.value = false
    backPressCount.intValue = 0
    activity.finish()
}

fun copyLogEntry(clipboardManager: ClipboardManager, entry: ConsoleLogEntry, context: Context) {
    clipboardManager.setText(AnnotatedString(entry.message))
    Toast.makeText(context, Strings.copied, Toast.LENGTH_SHORT).show()
}

/**
 * Hides the keyboard, empties the query, then runs onClose. The screen's onClose clears the page
 * highlights and the find flag, so reopening the bar shows an empty field.
 */
fun closeFindInPageBar(keyboardController: SoftwareKeyboardController?, onClose: () -> Unit, query: MutableState<String>) {
    keyboardController?.hide()
    query.value = ""
    onClose()
}

fun closeGallery(onClose: () -> Unit, showGalleryViewer: Flag, showGalleryDetails: Flag) {
    showGalleryViewer.value = false
    showGalleryDetails.value = false
    onClose()
}

data class ConsoleLogEntry(val level: String, val message: String)

fun setShowAnnouncementDialog(state: Flag, value: Boolean) { state.value = value }
fun getStatusBarColorTracker(state: MutableState<StatusBarPageColorTracker?>) = state.value
fun setStatusBarColorTracker(state: MutableState<StatusBarPageColorTracker?>, tracker: StatusBarPageColorTracker?) { state.value = tracker }

/**
 * Blank or whitespace-only content yields null, and a null announcement makes
 * shouldShowAnnouncement return false; a title alone never brings up a dialog.
 */
fun buildShellAnnouncement(config: ShellConfig): Announcement? =
    if (config.announcementContent.isBlank()) null
    else Announcement(config.announcementTitle, config.announcementContent, config.announcementShowOnce)

/**
 * In the retry label, the refresh icon has no description, so only its text names the button.
 */
val overlayCloseLabel: @Composable RowScope.() -> Unit = { Text(Strings.close) }
val errorRetryLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Refresh, contentDescription = null)
    Text(Strings.refresh)
}
val errorMoreLabel: @Composable RowScope.() -> Unit = { Text(Strings.more) }
val scaffoldExitLabel: @Composable RowScope.() -> Unit = { Text(Strings.exit) }

// A composable Scope.() -> Unit runs as a Function3.
private fun <Scope> dispatched(classId: Int) = ShellOverlaysDispatchLambda(classId) as @Composable Scope.() -> Unit

@Composable
fun ShellScreen(config: ShellConfig, announcementManager: AnnouncementManager, onStatusBarAutoColorChanged: (Int?) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val showTabMenu = remember { mutableStateOf(false) }
    val showFindInPage = remember { mutableStateOf(false) }
    val showConsolePanel = remember { mutableStateOf(false) }
    val showErrorDetails = remember { mutableStateOf(false) }
    val showAnnouncementDialog = remember { mutableStateOf(false) }
    val showExitDialog = remember { mutableStateOf(false) }
    val backPressCount = remember { mutableIntStateOf(0) }
    val query = remember { mutableStateOf("") }
    val loadError = remember { mutableStateOf<String?>(null) }
    val consoleLog = remember { mutableStateListOf<ConsoleLogEntry>() }
    // Holds the tracker for the current page, so that a new page load or disposal can detach the
    // previous one.
    val statusBarColorTracker = remember { mutableStateOf<StatusBarPageColorTracker?>(null) }
    // remember keeps one WebView across recompositions, so the URL is loaded only when the view is
    // first created.
    val webView = remember {
        WebView(context).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    // Detaching first keeps a late script result from the old page from overriding
                    // the new page's color.
                    getStatusBarColorTracker(statusBarColorTracker)?.detach()
                    setStatusBarColorTracker(statusBarColorTracker, StatusBarPageColorTracker(view, onStatusBarAutoColorChanged))
                }

                // Called for main-frame errors only.
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String?) {
                    // Any description shows the error row until retry clears it.
                    loadError.value = description
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(message: ConsoleMessage): Boolean {
                    consoleLog += ConsoleLogEntry(message.messageLevel().name, message.message())
                    return true
                }
            }
            loadUrl(config.url)
        }
    }

    // Checks once on first composition; the network callback below retries when a connection
    // appears.
    LaunchedEffect(Unit) { showAnnouncementIfNeeded(announcementManager, config, showAnnouncementDialog) }
    DisposableEffect(announcementManager) {
        announcementManager.startNetworkMonitoring {
            // This is skipped while the dialog is open, so a network change cannot raise the
            // dialog a second time; scope.launch runs the check in the screen's coroutine scope.
            scope.launch { if (!showAnnouncementDialog.value) showAnnouncementIfNeeded(announcementManager, config, showAnnouncementDialog) }
        }
        NetworkMonitoringOnDispose(announcementManager)
    }
    // Keyed on Unit, so this runs once; its dispose detaches the tracker and passes a null color.
    DisposableEffect(Unit) { StatusBarColorTrackerOnDispose(onStatusBarAutoColorChanged, statusBarColorTracker) }
    BackHandler {
        // Back moves through web history first; only when no history is left does it count the
        // press and open the exit dialog.
        if (webView.canGoBack()) webView.goBack() else {
            backPressCount.intValue++
            showExitDialog.value = true
        }
    }
    // Wraps a flag and an id in FlagAction; for example, id 3 toggles the tab menu and id 2 hides
    // it.
    fun action(state: Flag, classId: Int): () -> Unit = FlagAction(state, classId)::invoke
    // Menu items close the tab menu before showing their panel, so only the panel stays open.
    fun open(panel: Flag) {
        hideTabMenu(showTabMenu)
        panel.value = true
    }

    Column {
        Row {
            multiWebModeFeedText()
            IconButton(webView::reload, content = multiWebRefreshIcon)
            IconButton(action(showTabMenu, 3), content = multiWebMenuIcon)
            DropdownMenu(showTabMenu.value, action(showTabMenu, 2)) {
                DropdownMenuItem(findInPageTitle, { open(showFindInPage) })
                DropdownMenuItem({ Text(Strings.console) }, { open(showConsolePanel) })
            }
        }
        if (showFindInPage.value) Row {
            findInPageTitle()
            TextField(query.value, {
                query.value = it
                // Every keystroke restarts the page search with the full query, including an empty
                // one.
                webView.findAllAsync(it)
            }, Modifier.weight(1f), singleLine = true)
            IconButton({ webView.findNext(false) }, content = findInPagePrevIcon)
            IconButton({ webView.findNext(true) }, content = findInPageNextIcon)
            val onClose = {
                webView.clearMatches()
                closeFindInPage(showFindInPage)
            }
            // This uses the secondary constructor, so invoke calls closeFindInPageBar with this
            // keyboard controller, onClose and the query.
            IconButton(ShellAction(LocalSoftwareKeyboardController.current, onClose, query)::invoke, content = findInPageCloseIcon)
        }
        loadError.value?.let { error ->
            Row {
                // Clearing the error hides the row; if the reload fails again, a new error sets it
                // again.
                TextButton({
                    loadError.value = null
                    webView.reload()
                }, content = dispatched(3))
                // Id 4 toggles whether the raw error description is shown below.
                TextButton(action(showErrorDetails, 4), content = dispatched(4))
            }
            if (showErrorDetails.value) Text(error)
        }
        AndroidView({ webView }, Modifier.weight(1f))
        if (showConsolePanel.value) {
            IconButton(action(showConsolePanel, 16), content = multiWebCloseIcon)
            LazyColumn(Modifier.weight(1f)) {
                item(content = dispatched(1))
                // Each entry is clickable; ShellAction id 1 copies its message to the clipboard
                // and shows a toast.
                items(consoleLog) { entry ->
                    Text(entry.message, Modifier.clickable(onClick = ShellAction(LocalClipboardManager.current, entry, context, 1)::invoke))
                }
                item(content = dispatched(2))
            }
        }
    }

    // Id 10 clears the flag, both on outside dismissal and on the confirm button.
    if (showAnnouncementDialog.value) AlertDialog(
        onDismissRequest = action(showAnnouncementDialog, 10),
        confirmButton = { TextButton(action(showAnnouncementDialog, 10), content = dispatched(0)) },
        title = { Text(config.announcementTitle) },
        text = { Text(config.announcementContent) }
    )
    // Confirm finishes the activity through ShellAction id 0. Outside dismissal uses id 11 and the
    // dismiss button uses id 20, and both only clear the flag.
    if (showExitDialog.value) AlertDialog(
        onDismissRequest = action(showExitDialog, 11),
        confirmButton = {
            TextButton(ShellAction(context as Activity, showExitDialog, backPressCount, 0)::invoke, content = dispatched(5))
        },
        dismissButton = { IconButton(action(showExitDialog, 20), content = multiWebCloseIconBis) }
    )
}
