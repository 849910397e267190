/*
 * Provides an icon button whose click adds one to the shared resetKey integer state, so each press
 * yields a new key value.
 */
package com.welromex.electrician

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

internal class AssistantResetButton(private val resetKey: MutableIntState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Bumping the key restarts the assistant panel
        IconButton({ resetKey.intValue = resetKey.intValue + 1 }, content = resetConversationIcon)
    }
}
