/*
 * Holds reusable composable lambdas for the multi-web shell mode's bar and list: icons, a bold
 * feed title and fixed 16 dp gaps. Each is a top-level value, so every caller shares one lambda
 * instance instead of building a new one on each recomposition. Icon descriptions and the title
 * read their text from Strings.
 */
package com.brimevo.ui.shell

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

/**
 * Reads Strings.close each time it composes, so the description follows whatever value Strings
 * holds then.
 */
internal val multiWebCloseIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        contentDescription = Strings.close
    )
}

/**
 * Same icon and label as multiWebCloseIcon, kept as its own value so it is a separate lambda
 * instance.
 */
internal val multiWebCloseIconBis: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        contentDescription = Strings.close
    )
}

/**
 * Takes a LazyItemScope receiver so it can serve as a lazy list item body;
 * ShellOverlaysDispatchLambda reaches it as classId 1.
 */
internal val multiWebSpacerLazy1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}

/**
 * Same 16 dp gap, dispatched as classId 2.
 */
internal val multiWebSpacerLazy2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}

internal val multiWebModeFeedText: @Composable () -> Unit = {
    Text(
        Strings.multiWebModeFeed,
        fontWeight = FontWeight.Bold
    )
}

internal val multiWebRefreshIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Refresh,
        contentDescription = Strings.refresh
    )
}

internal val multiWebMenuIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Menu,
        contentDescription = Strings.more
    )
}
