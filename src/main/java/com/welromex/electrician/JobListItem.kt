/*
 * Composable row for one Job in a lazy list: a clickable ListItem followed by a divider.
 */
package com.welromex.electrician

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class JobListItem(
    private val items: List<Job>,
    private val navigate: (String) -> Unit,
) : @Composable ((LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val job = items[index]
        // A blank client name or address is dropped before the parts are joined with " · ". For
        // example, client "A" with a blank address shows "A", and two blanks show no supporting
        // text. The click handler is remembered per navigate and job pair.
        ListItem(
            headlineContent = { jobHeadline(job) },
            supportingContent = {
                val line = listOf(job.clientName, job.address)
                    .filter { it.isNotBlank() }
                    .joinToString(" · ")
                if (line.isNotBlank()) Text(line, maxLines = 1)
            },
            leadingContent = { JobLeadingIcon() },
            trailingContent = { EditionChipNeutral(job.status.display) },
            modifier = Modifier.clickable(onClick = remember(navigate, job) { jobClick(navigate, job) }),
        )
        HorizontalDivider()
    }
}
