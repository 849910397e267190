/*
 * Settings screen where the user picks a state and NEC edition, fills in a business profile, sets
 * default labor and tax rates and opens backup. Each edit is written at once through
 * Repo.updateSettings with a copy of the current settings, so only the edited field changes.
 * Picking a state also resets the edition to that state's default. The two rate fields keep their
 * own text state apart from the saved numbers.
 */
package com.welromex.electrician

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun SettingsScreen(onBack: () -> Unit, onBackup: () -> Unit) {
    // Settings snapshot read during composition; every field below displays from it.
    val s = Repo.settings.value
    var showPaywall by remember { mutableStateOf(false) }
    DetailScaffold("Settings", onBack) {
        SectionLabel("Your State")
        // "Not set" is placed first, ahead of the state names.
        val stateNames = listOf("Not set") + StateData.all.map { it.state }
        Dropdown("State", stateNames, StateData.all.firstOrNull { it.abbr == s.stateAbbr }?.state
            ?: "Not set") { name ->
            val ab = StateData.all.firstOrNull { it.state == name }?.abbr ?: ""
            // State and edition are written together, so choosing a state replaces any edition
            // picked earlier with that state's default.
            Repo.updateSettings { it.copy(stateAbbr = ab, necEdition = StateData.editionDefaultForState(ab)) }
        }

        SectionLabel("NEC Code Edition")
        // The picker highlights Repo.resolvedEdition() rather than the raw stored value, and a
        // selection stores the chosen edition as it is.
        SegPicker(StateData.editions, Repo.resolvedEdition()) { ed ->
            Repo.updateSettings { it.copy(necEdition = ed) }
        }
        // Shown only when the stored abbreviation matches a state; a "Local" edition is worded as
        // varying.
        StateData.all.firstOrNull { it.abbr == s.stateAbbr }?.let { st ->
            Text(
                "${st.state}'s adopted edition: ${if (st.necEdition == "Local") "Local (varies)" else "NEC ${st.necEdition}"}.",
                style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        SectionLabel("Business Profile (estimates & invoices)")
        OutlinedTextField(s.companyName, { v -> Repo.updateSettings { it.copy(companyName = v) } },
            label = { Text("Company name") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(s.licenseNumber, { v -> Repo.updateSettings { it.copy(licenseNumber = v) } },
            label = { Text("License #") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(s.businessAddress, { v -> Repo.updateSettings { it.copy(businessAddress = v) } },
            label = { Text("Business address") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(s.businessPhone, { v -> Repo.updateSettings { it.copy(businessPhone = v) } },
            label = { Text("Business phone") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(s.businessEmail, { v -> Repo.updateSettings { it.copy(businessEmail = v) } },
            label = { Text("Business email") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        // Saved rates of zero or less start as an empty field. The fields keep what is typed while it
        // reads as a number ("0", "7.", ".5"), so a rate can be typed a key at a time. Input that
        // fails to parse, such as "abc", is saved as 0.0, so the field shows blank again.
        fun shown(v: String) = if (v == "." || v.toDoubleOrNull() != null) v else ""
        // Remembered without keys, so the text comes from the saved rate once; for example, a
        // saved 0.0 starts as "".
        var labor by remember { mutableStateOf(if (s.defaultLaborRate > 0) fmtNum(s.defaultLaborRate) else "") }
        var tax by remember { mutableStateOf(if (s.defaultTaxRate > 0) fmtNum(s.defaultTaxRate) else "") }
        // Typing "7." keeps "7." in the field and saves 7.0; typing "." keeps "." and saves 0.0.
        NumberField("Default labor rate", labor,
            { v -> labor = shown(v); Repo.updateSettings { it.copy(defaultLaborRate = v.toDoubleOrNull() ?: 0.0) } }, "/hr")
        // The rate is saved as the number typed, so 8.25 means 8.25 percent.
        NumberField("Default tax rate", tax,
            { v -> tax = shown(v); Repo.updateSettings { it.copy(defaultTaxRate = v.toDoubleOrNull() ?: 0.0) } }, "%")

        SectionLabel("Data")
        // The backup flow itself is left to the caller through onBackup.
        Button(onBackup, modifier = Modifier.fillMaxWidth()) { Text("Export / Import Backup") }

        NoteText("The edition controls the GFCI/AFCI checklist scope and the AI assistant's answers. Numeric tables (310.16, conduit, box, motor) are materially identical 2017–2023.")
        if (showPaywall) PaywallDialog { showPaywall = false }
    }
}
