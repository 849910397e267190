/*
 * Renders one row of a lazy topic list by index: it looks up the topic and shows its title, an
 * icon, and progress built from Repo.bestScore and the topic's question count. Tapping the row
 * hands the topic to onOpen, and a divider follows each row.
 */
package com.welromex.electrician

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** Item content composable for the Learn quiz-topic list. */
internal class TopicItemContent(
    private val items: List<QuizTopic>,
    private val onOpen: (QuizTopic) -> Unit,
) : @Composable ((LazyItemScope, Int) -> Unit) {
    @Composable override fun invoke(scope: LazyItemScope, index: Int) {
        val t = items[index]
        val score = Repo.bestScore(t.name)
        val total = QuizData.questions(t).size
        // Keyed on onOpen and the topic, so the click lambda is rebuilt only when either changes
        // and stays stable across recompositions.
        val onClick = remember(onOpen, t) { { onOpen(t) } }
        ListItem(
            headlineContent = { topicTitle(t) },
            supportingContent = { topicProgress(total, score) },
            leadingContent = { Icon(topicIcon(t), null, tint = Brand.learn) },
            modifier = Modifier.clickable(onClick = onClick),
        )
        HorizontalDivider()
    }
}
