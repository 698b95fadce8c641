/*
 * Packs one of four screen actions and up to three untyped arguments into a single callable,
 * picked by classId. Callers build it and pass invoke as a click handler. invoke then casts the
 * arguments back to the types the chosen shell-screen function expects. Id 0 confirms exit, 1
 * copies a console entry, 2 closes the find bar, and any other id closes the gallery.
 */
package com.brimevo.ui.shell

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class ShellAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    // Selects which action this shared lambda class runs.
    val classId: Int
) : Function0<Any?> {

    // Find-in-page close action.
    constructor(
        softwareKeyboardController: SoftwareKeyboardController?,
        onClose: Function0<Unit>,
        query: MutableState<String>
    ) : this(softwareKeyboardController, query, onClose, 2)

    /**
     * The casts are unchecked, so a mismatch between classId and argument types fails only when
     * invoke runs, with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (this.classId) {
            0 -> confirmExit(this.first as Activity, this.second as MutableState<Boolean>, this.third as MutableIntState)
            // The context is used only for the copied toast.
            1 -> copyLogEntry(this.first as ClipboardManager, this.second as ConsoleLogEntry, this.third as Context)
            // The secondary constructor stores onClose in third and query in second.
            // These casts read them back in that swapped order.
            2 -> closeFindInPageBar(this.first as SoftwareKeyboardController?, this.third as Function0<Unit>, this.second as MutableState<String>)
            else -> closeGallery(this.first as Function0<Unit>, this.second as MutableState<Boolean>, this.third as MutableState<Boolean>)
        }
    }
}
