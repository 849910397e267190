/*
 * Shows the EmptyAssistant placeholder as a list item and forwards what it emits to
 * assistantPanelSend with the shared messages, loading, paywall and error states.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

internal class EmptyAssistantItem(private val scope: CoroutineScope, private val mode: String, private val messages: SnapshotStateList<ChatMsg>, private val loading: MutableState<Boolean>, private val showPaywall: MutableState<Boolean>, private val error: MutableState<String>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The item scope is called itemScope so that scope here means the CoroutineScope field
        // that the send call needs.
        EmptyAssistant { assistantPanelSend(messages, scope, loading, showPaywall, error, mode, it) }
    }
}
