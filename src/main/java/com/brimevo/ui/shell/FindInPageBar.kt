/*
 * Supplies the composable title and the three icon slots of the find-in-page bar. Each is a stored
 * lambda that the shell screen passes in as button content. Every icon takes its content
 * description from Strings, and both screen readers and UI tests match against that description.
 */
package com.brimevo.ui.shell

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

/**
 * 查找栏的标题与按钮图标。
 */
internal val findInPageTitle: @Composable () -> Unit = {
    Text(
        Strings.nativeBridgeCapsFindInPage,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Tinted onSurfaceVariant, like the next and close icons, so the three find-bar buttons share one
 * muted color.
 */
internal val findInPagePrevIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.KeyboardArrowUp,
        contentDescription = Strings.codeEditorFindPrev,
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * The down arrow pairs with the up arrow, and its description is the find-next string read by
 * screen readers.
 */
internal val findInPageNextIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.KeyboardArrowDown,
        contentDescription = Strings.codeEditorFindNext,
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * Its description reuses the shared close string, which is the label the find-bar test looks up to
 * press this button.
 */
internal val findInPageCloseIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        contentDescription = Strings.close,
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
