/*
 * Routes one Function3 call to a shared scoped composable chosen by an integer, so a single class
 * can stand in for six lambdas. Callers pass the scope, the active Composer and the change flags
 * in that order.
 */
package com.brimevo.ui.shell

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

/**
 * Dispatches to one of several scoped composable lambdas, selected by [classId].
 * At runtime a composable `Scope.() -> Unit` is a `Function3<Scope, Composer, Int, Unit>`.
 */
@Suppress("UNCHECKED_CAST")
class ShellOverlaysDispatchLambda(val classId: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The flags in p3 are passed through unchanged, and the Unit result comes back as Any.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Ids 0 to 4 each pick a fixed lambda; any other value, negatives included, falls to
        // scaffoldExitLabel.
        return when (classId) {
            0 -> (overlayCloseLabel as Function3<RowScope, Composer, Int, Unit>)(p1 as RowScope, p2 as Composer, p3 as Int)
            // Ids 1 and 2 need a LazyItemScope receiver and the rest need RowScope; a mismatched
            // scope fails its cast with ClassCastException.
            1 -> (multiWebSpacerLazy1 as Function3<LazyItemScope, Composer, Int, Unit>)(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            2 -> (multiWebSpacerLazy2 as Function3<LazyItemScope, Composer, Int, Unit>)(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            3 -> (errorRetryLabel as Function3<RowScope, Composer, Int, Unit>)(p1 as RowScope, p2 as Composer, p3 as Int)
            4 -> (errorMoreLabel as Function3<RowScope, Composer, Int, Unit>)(p1 as RowScope, p2 as Composer, p3 as Int)
            else -> (scaffoldExitLabel as Function3<RowScope, Composer, Int, Unit>)(p1 as RowScope, p2 as Composer, p3 as Int)
        }
    }
}
