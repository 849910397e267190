/*
 * Keeps one prebuilt composable lambda that draws a 16dp lock icon labelled "Private" inside a
 * row, wrapped once with composableLambdaInstance and stored as a plain Function3 of row scope,
 * Composer and Int. Callers share this single instance.
 */
package com.welromex.electrician

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A single shared lambda instance lives in this object, so every caller reuses it instead of
 * creating a new one each composition.
 */
object WelcomeScreenSingletons {

    /**
     * The cast is unchecked because the wrapped lambda is used as a raw Function3 with those three
     * parameter types.
     */
    @Suppress("UNCHECKED_CAST")
    internal val privateLockIcon: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = -1135072397,
        tracked = false,
        block = run {
            // Screen readers announce "Private" for this 16dp lock icon because the icon itself
            // has no text.
            val content: @Composable RowScope.() -> Unit = {
                Icon(
                    Icons.Default.Lock,
                    modifier = Modifier.size(16.dp),
                    contentDescription = "Private"
                )
            }
            // run yields the lambda itself as the block to wrap.
            content
        }
    ) as Function3<RowScope, Composer, Int, Unit>
}
