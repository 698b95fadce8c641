/*
 * Holds fixed English labels for the shell screen, its menus and its dialogs; UI tests look up the
 * same values to find nodes.
 */
package com.brimevo.core.i18n

object Strings {
    val nativeBridgeCapsFindInPage = "Find in page"
    val codeEditorFindPrev = "Previous match"
    val codeEditorFindNext = "Next match"
    val close = "Close"
    val multiWebModeFeed = "Feed"
    val refresh = "Refresh"
    val more = "More"
    val console = "Console"
    val copied = "Copied"
    val exit = "Exit"
}
