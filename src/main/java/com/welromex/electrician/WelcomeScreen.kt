/*
 * Shows the first-run welcome screen, where the user can pick a state before moving on. The screen
 * reads the current settings from Repo and maps the stored state abbreviation to a display name
 * for the dropdown. Choosing a name writes both that state's abbreviation and its default NEC
 * edition back through Repo.updateSettings. The hint text and the button labels then depend on
 * whether an abbreviation is stored. Continuing, or skipping, is left entirely to the onDone
 * callback.
 */
package com.welromex.electrician

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Welcome screen. Picking a state here also sets the NEC edition used across the app. */
@Composable
fun WelcomeScreen(onDone: () -> Unit) {
    val settings = Repo.settings.value
    // "Not set" goes first, so the dropdown always has an entry meaning no state, even if
    // StateData.all is empty.
    val names = listOf("Not set") + StateData.all.map { it.state }

    // An abbreviation with no matching record, including a blank one, shows as "Not set".
    val currentName = StateData.all.firstOrNull { it.abbr == settings.stateAbbr }?.state ?: "Not set"

    fun selectState(name: String) {
        // A name with no matching record, such as the "Not set" entry, stores an empty
        // abbreviation.
        val abbr = StateData.all.firstOrNull { it.state == name }?.abbr ?: ""
        // Abbreviation and edition are written in one copy, so a state change always replaces any
        // earlier edition with that state's default.
        Repo.updateSettings { it.copy(stateAbbr = abbr, necEdition = StateData.editionDefaultForState(abbr)) }
    }

    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).verticalScroll(rememberScrollState()).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(40.dp))
        Box(
            Modifier.size(84.dp).background(Brand.amberDeep, RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.Center,
        ) { Icon(Icons.Filled.Bolt, null, Modifier.size(44.dp), tint = Color.White) }
        Spacer(Modifier.height(16.dp))
        Text("Master Electrician Guide", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        Text(
            "Calculators, NEC reference, per-state rules, job docs, compliance checklists, and an AI " +
                "code assistant — built for the field.",
            color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(24.dp))
        Dropdown("Your state", names, currentName) { selectState(it) }
        Spacer(Modifier.height(8.dp))
        val stateRec = StateData.all.firstOrNull { it.abbr == settings.stateAbbr }
        // The first part shows Repo.resolvedEdition(), not the state's own necEdition, and a
        // necEdition of "Local" is worded as local amendments.
        Text(
            text = if (stateRec != null)
                "Sets your code to NEC ${Repo.resolvedEdition()} — ${stateRec.state} adopted " +
                    (if (stateRec.necEdition == "Local") "local amendments" else "NEC ${stateRec.necEdition}") +
                    ". Calculators, checklists & the AI will match."
            else
                "Powers the per-state rules, your NEC edition, and jurisdiction-aware AI answers. " +
                    "You can change it anytime in Settings.",
            color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(28.dp))
        Button(onClick = onDone, modifier = Modifier.fillMaxWidth()) {
            // With no state stored, the main button reads "Continue" and a skip link is added
            // below it; both call the same onDone.
            Text(if (settings.stateAbbr.isBlank()) "Continue" else "Get Started")
        }
        if (settings.stateAbbr.isBlank()) TextButton(onClick = onDone) { Text("Skip for now") }
    }
}
