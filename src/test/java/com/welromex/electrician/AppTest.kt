package com.welromex.electrician

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith

/** Launches MainActivity as the launcher does, on a fresh Repo and files dir for each test. */
@RunWith(AndroidJUnit4::class)
abstract class AppTest {
    @get:Rule val compose = createEmptyComposeRule()
    val ctx: Context get() = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before fun freshRepo() { forgetRepo(); Repo.init(ctx) }
    @After fun closeApp() { scenario?.close() }

    fun launch(tab: Int? = null) {
        val intent = Intent(ctx, MainActivity::class.java)
        if (tab != null) intent.putExtra("uiTab", tab)
        scenario = ActivityScenario.launch(intent)
        compose.waitForIdle()
    }

    fun relaunch() { scenario?.close(); forgetRepo(); launch() }

    fun pastWelcome() = Repo.updateSettings { it.copy(hasSeenWelcome = true) }
}

/** Drops Repo's memory as a process restart would; the next Repo.init loads its files again. */
fun forgetRepo() {
    Repo::class.java.getDeclaredField("appContext").apply { isAccessible = true }.set(Repo, null)
    Repo.jobs.clear(); Repo.estimates.clear(); Repo.runs.clear(); Repo.quizScores.clear()
    Repo.settings.value = AppSettings()
}
