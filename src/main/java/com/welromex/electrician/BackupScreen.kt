/*
 * Lets the user export all local data to a JSON file they pick and restore from one, through two
 * system document pickers. Export writes the text of Repo.exportJson() to the created file as
 * UTF-8. Restore reads the chosen file as text and gives it to Repo.importJson. Both launchers
 * report their outcome through one shared msg state shown under the buttons. The launchers are
 * registered during composition, so the buttons only call launch on them.
 */
package com.welromex.electrician

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

// ---------------------------------------------------------------------------
// Backup & Restore. Exports the local data as JSON to a file the user picks
// (Save As), and restores from one.
// ---------------------------------------------------------------------------

@Composable
fun BackupScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // Stays null until a picker returns a document; a cancelled picker gives a null uri and leaves
    // the last message as it was.
    var msg by remember { mutableStateOf<String?>(null) }

    val exportLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CreateDocument("application/json"),
        onResult = { uri ->
            if (uri != null) {
                // runCatching turns any exception from opening or writing the file into "Export
                // failed.".
                msg = runCatching {
                    // use closes the stream after the write, even when the write throws.
                    context.contentResolver.openOutputStream(uri)?.use {
                        it.write(Repo.exportJson().toByteArray(Charsets.UTF_8))
                    }
                    "Backup saved."
                }.getOrDefault("Export failed.")
            }
        }
    )
    val importLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument(),
        onResult = { uri ->
            if (uri != null) {
                // text is null if opening throws, the resolver returns no stream, or reading
                // fails.
                val text = runCatching {
                    context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
                }.getOrNull()
                // A file that reads fine still shows "Import failed." when Repo.importJson returns
                // false.
                msg = if (text != null && Repo.importJson(text)) "Backup restored." else "Import failed."
            }
        }
    )

    DetailScaffold("Backup & Restore", onBack) {
        Text(
            "Export a full backup (jobs, photos, estimates, checklists, quiz scores, and settings) to a file you control — save it to Drive or Files. Restoring replaces all current data on this device.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Button(
            onClick = { exportLauncher.launch("electrician-backup.json") },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Export backup") }
        OutlinedButton(
            onClick = { importLauncher.launch(arrayOf("application/json")) },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Restore from backup") }
        msg?.let { Text(it, color = Brand.positive, style = MaterialTheme.typography.bodyMedium) }
    }
}
