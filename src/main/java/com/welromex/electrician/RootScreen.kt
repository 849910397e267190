/*
 * Gates the app behind a one-time welcome screen and then shows five tabs under a bottom
 * navigation bar. The selected tab is an index into tabs, which also feeds the bar's labels, icons
 * and colors, and the when block maps that same index to a tab's content, so the list order and
 * the when order must agree. Tabs with several screens each build their own NavController and
 * NavHost, so every tab keeps a separate back stack with its own "home" start route.
 */
package com.welromex.electrician

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

/**
 * A tab's label, icon and accent color for the navigation bar.
 */
private class TabSpec(val label: String, val icon: ImageVector, val color: Color)

// In Brand order; the index is the "uiTab" extra.
private val tabs = listOf(
    TabSpec("Calculators", Icons.Filled.Calculate, Brand.calc),
    TabSpec("Reference", Icons.AutoMirrored.Filled.MenuBook, Brand.reference),
    TabSpec("Field", Icons.Filled.Work, Brand.field),
    TabSpec("Learn", Icons.Filled.School, Brand.learn),
    TabSpec("Assistant", Icons.Filled.AutoAwesome, Brand.assistant),
)

/** The app shell: the welcome screen until it is done once, then five tabs, each its own NavHost. */
@Composable
fun RootScreen(initialTab: Int) {
    /**
     * While the flag is false nothing else is composed; setting it through updateSettings is what
     * lets the tabs appear.
     */
    if (!Repo.settings.value.hasSeenWelcome) {
        WelcomeScreen(onDone = { Repo.updateSettings { it.copy(hasSeenWelcome = true) } })
        return
    }
    /**
     * initialTab only seeds the first value and rememberSaveable keeps the user's later choice
     * over configuration changes; out-of-range values are clamped, so 9 becomes 4 and -3 becomes
     * 0.
     */
    var tab by rememberSaveable { mutableIntStateOf(initialTab.coerceIn(0, tabs.lastIndex)) }
    /**
     * Zero content insets mean pad carries only the bar's space, and consumeWindowInsets(pad)
     * below marks that space as used so nested scaffolds do not pad for it again.
     */
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        bottomBar = {
            NavigationBar {
                // Each item takes its own tab's color for the icon and label when selected.
                tabs.forEachIndexed { i, t ->
                    NavigationBarItem(
                        selected = tab == i, onClick = { tab = i },
                        icon = { Icon(t.icon, null) }, label = { Text(t.label) },
                        colors = NavigationBarItemDefaults.colors(selectedIconColor = t.color, selectedTextColor = t.color)
                    )
                }
            }
        }
    ) { pad ->
        Box(Modifier.padding(pad).consumeWindowInsets(pad)) {
            // Index 4 and anything else fall to the assistant; after clamping only 4 reaches that
            // branch.
            when (tab) {
                0 -> CalculatorsTab()
                1 -> ReferenceTab()
                2 -> FieldTab()
                3 -> LearnTab()
                else -> AssistantScreen()
            }
        }
    }
}

@Composable
private fun CalculatorsTab() {
    // The route strings below are the names this tab's screens navigate with; "home" is the start.
    val nav = rememberNavController()
    NavHost(nav, startDestination = "home") {
        // Each route function takes the NavController and returns content that is applied to the
        // destination's animation scope and back stack entry.
        composable("home") { CalculatorsTabHome(nav)(this, it) }
        composable("ohms") { CalculatorsTabOhmsLaw(nav)(this, it) }
        composable("vd") { CalculatorsTabVoltageDrop(nav)(this, it) }
        composable("wire") { CalculatorsTabWireSize(nav)(this, it) }
        composable("fill") { CalculatorsTabConduitFill(nav)(this, it) }
        composable("box") { CalculatorsTabBoxFill(nav)(this, it) }
        composable("bend") { CalculatorsTabConduitBend(nav)(this, it) }
        composable("motor") { CalculatorsTabMotor(nav)(this, it) }
        composable("ocpd") { CalculatorsTabOcpd(nav)(this, it) }
        composable("transformer") { CalculatorsTabTransformer(nav)(this, it) }
        composable("dwelling") { CalculatorsTabDwelling(nav)(this, it) }
        composable("power") { CalculatorsTabThreePhase(nav)(this, it) }
        composable("fault") { CalculatorsTabFaultCurrent(nav)(this, it) }
        composable("resistance") { CalculatorsTabSeriesParallel(nav)(this, it) }
        composable("convert") { CalculatorsTabWireConvert(nav)(this, it) }
    }
}

@Composable
private fun ReferenceTab() {
    val nav = rememberNavController()
    NavHost(nav, startDestination = "home") {
        composable("home") { ReferenceHomeDestination(nav)(this, it) }
        composable("ampacity") { AmpacityRoute(nav)(this, it) }
        composable("conduit") { ConduitAreaRoute(nav)(this, it) }
        composable("conductor") { ConductorPropsRoute(nav)(this, it) }
        composable("color") { ColorCodeRoute(nav)(this, it) }
        composable("grounding") { GroundingRoute(nav)(this, it) }
        composable("support") { RacewaySupportRoute(nav)(this, it) }
        composable("burial") { BurialDepthRoute(nav)(this, it) }
        composable("torque") { LugTorqueDestination(nav)(this, it) }
        composable("nema") { NemaRoute(nav)(this, it) }
        composable("residential") { ResidentialRoute(nav)(this, it) }
        composable("states") { StatesRoute(nav)(this, it) }
        // {abbr} is a path argument, read from the back stack entry by the destination.
        composable("state/{abbr}") { StateDetailDestination(nav)(this, it) }
        composable("settings") { SettingsDestination(nav)(this, it) }
        composable("backup") { BackupDestination(nav)(this, it) }
        composable("about") { AboutDestination(nav)(this, it) }
    }
}

@Composable
private fun FieldTab() {
    val nav = rememberNavController()
    NavHost(nav, startDestination = "home") {
        composable("home") { HomeRoute(nav)(this, it) }
        composable("job/{id}") { JobDetailRoute(nav)(this, it) }
        composable("jobEdit/{id}") { JobEditRoute(nav)(this, it) }
        composable("jobNew") { JobNewRoute(nav)(this, it) }
        composable("estimates") { EstimatesRoute(nav)(this, it) }
        // The id argument is read from the entry, empty if missing, and onExit pops back to the
        // previous screen.
        composable("estimate/{id}") { entry ->
            EstimateScreen(entry.arguments?.getString("id").orEmpty(), onExit = { nav.popBackStack() })
        }
        composable("run/{id}") { RunRoute(nav)(this, it) }
    }
}
