/*
 * Gives UI tests a base class that starts MainActivity through an Intent and drives it with
 * Compose test finders under Robolectric. Each test begins with forgetRepo and then Repo.init, so
 * state and files start fresh. launch then builds the scenario, optionally selecting a tab through
 * the "uiTab" extra, and the helpers below find nodes by text, scroll to them and tap or type.
 * Helpers that touch the activity need launch to have run first.
 */
package com.welromex.electrician

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Launches MainActivity as the launcher does, on a fresh Repo and files dir for each test. */
@RunWith(AndroidJUnit4::class)
abstract class AppTest {
    /**
     * An empty rule launches no activity itself; it only finds nodes in whatever the
     * ActivityScenario shows.
     */
    @get:Rule val compose = createEmptyComposeRule()
    val ctx: Context get() = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * Forgetting comes before init so that init starts from files, as in a fresh process.
     */
    @Before fun freshRepo() { forgetRepo(); Repo.init(ctx) }
    @After fun closeApp() { scenario?.close() }

    fun launch(tab: Int? = null) {
        val intent = Intent(ctx, MainActivity::class.java)
        if (tab != null) intent.putExtra("uiTab", tab)
        scenario = ActivityScenario.launch(intent)
        // Waiting for idle lets the first frame, welcome or tabs, compose before any finder runs.
        compose.waitForIdle()
    }

    /**
     * Throws if launch has not run; the wait afterwards lets changes made in block be composed.
     */
    fun scenario(block: (MainActivity) -> Unit) { scenario!!.onActivity(block); compose.waitForIdle() }

    /**
     * Closes, then drops Repo's memory so the next launch shows what survives a restart.
     */
    fun relaunch() { scenario?.close(); forgetRepo(); launch() }

    /**
     * Call before launch so RootScreen skips the welcome screen.
     */
    fun pastWelcome() = Repo.updateSettings { it.copy(hasSeenWelcome = true) }

    /** Past the welcome screen, on tab [tab], then taps the row or tile [title]. */
    fun open(tab: Int, title: String) {
        pastWelcome(); launch(tab)
        openRow(title)
    }

    /** Scrolls the screen's list or grid to the row or tile [title] and taps it. */
    fun openRow(title: String) {
        scrollTo(title)
        compose.onNodeWithText(title).performClick()
    }

    /**
     * Scrolls the first scrollable container until a node with the text is in view; on screens
     * with several scrollable nodes only the first is used.
     */
    fun scrollTo(text: String) = compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))

    fun back() = compose.onNodeWithContentDescription("Back").performClick()

    /** Answers, as the host would, the activity the screen started for a result; returns what it asked. */
    fun answerHost(data: Intent): Intent {
        lateinit var asked: Intent
        scenario { a ->
            asked = shadowOf(a).nextStartedActivityForResult.intent
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, data)
        }
        return asked
    }

    fun input(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label, substring = true)).performScrollTo().performTextReplacement(text)

    fun pick(label: String, option: String) {
        compose.onNodeWithText(label).performScrollTo().performClick()
        // After the field is opened, taps the last node showing the option text.
        compose.onAllNodesWithText(option).onLast().performScrollTo().performClick()
    }

    fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performScrollTo().performClick()

    /**
     * Each text must appear at least once, as a substring; further matches do not fail the check.
     */
    fun shows(vararg texts: String) = texts.forEach { compose.onAllNodesWithText(it, substring = true).onFirst().assertExists() }
}

/** Drops Repo's memory as a process restart would; the next Repo.init loads its files again. */
fun forgetRepo() {
    // The private appContext is cleared through reflection.
    Repo::class.java.getDeclaredField("appContext").apply { isAccessible = true }.set(Repo, null)
    Repo.jobs.clear(); Repo.estimates.clear(); Repo.runs.clear(); Repo.quizScores.clear()
    // Settings go back to AppSettings defaults, the welcome flag included.
    Repo.settings.value = AppSettings()
    // FileProvider caches each authority's roots statically; every test has a new cache dir.
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .get(null) as HashMap<*, *>).clear()
}
