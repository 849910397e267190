/*
 * Renders one lazy list row as a Bubble showing the message at index i of the shared snapshot
 * message list.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class AssistantMessageItem(private val messages: SnapshotStateList<ChatMsg>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        Bubble(messages[i])
    }
}
