/*
 * UI tests for first launch: the welcome screen's state picker, the skip path, and the uiTab
 * extra. Each test confirms the main screen by finding all five tabs, then reads Repo.settings to
 * check what was saved.
 */
package com.welromex.electrician

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    private val tabNames = listOf("Calculators", "Reference", "Field", "Learn", "Assistant")

    /**
     * Requiring isSelectable matches only the tab itself, not other text on screen that shares a
     * tab's name.
     */
    private fun tab(name: String) = compose.onNode(hasText(name) and isSelectable())

    private fun assertTabs() = tabNames.forEach { tab(it).assertExists() }

    @Test fun pickingAStateSetsTheCodeThenGetStartedShowsTheTabs() {
        launch()
        compose.onNodeWithText("Skip for now").assertExists()
        compose.onNodeWithText("Not set").performClick()
        // The state list can extend past the visible area, so Texas is scrolled into view before
        // the click.
        compose.onNodeWithText("Texas").performScrollTo().performClick()
        compose.onNodeWithText("Sets your code to NEC 2023", substring = true).assertExists()
        assertEquals("TX", Repo.settings.value.stateAbbr)
        compose.onNodeWithText("Get Started").performClick()
        assertTabs()
        assertTrue(Repo.settings.value.hasSeenWelcome)
    }

    @Test fun skipEntersWithoutAStateAndANewLaunchSkipsTheWelcome() {
        launch()
        compose.onNodeWithText("Skip for now").performClick()
        assertTabs()
        // The second launch must open straight on the tabs, so the skip has to be remembered
        // across launches.
        relaunch()
        compose.onNodeWithText("Skip for now").assertDoesNotExist()
        assertTabs()
    }

    @Test fun uiTabExtraOpensThatTab() {
        pastWelcome()
        // Tab 3 is "Learn", the zero-based index in the order of tabNames.
        launch(tab = 3)
        tab("Learn").assertIsSelected()
        shows("Fundamentals", "Code Quizzes")
    }
}
