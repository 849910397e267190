/*
 * Tests QuickRefWidget by rendering it as a launcher would, then reading back its texts and the
 * activity its tap starts. It also checks how ElectricalFacts.pick chooses a fact. pick() with no
 * argument depends on the local hour, so the tests move the default time zone to reach a fact with
 * or without a ref. The original zone is restored after each test.
 */
package com.welromex.electrician

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Does the launcher's part: QuickRefWidget composed by Glance to RemoteViews, applied to a view. */
@OptIn(ExperimentalGlanceApi::class)
fun renderQuickRef(ctx: Context): View = runBlocking {
    // Glance composes the widget at a fixed 250×130 dp size. apply then inflates the resulting
    // RemoteViews with a FrameLayout as parent.
    QuickRefWidget().compose(ctx, size = DpSize(250.dp, 130.dp)).apply(ctx, FrameLayout(ctx))
}

/**
 * Collects texts depth-first in child order; views that are neither TextView nor ViewGroup
 * contribute nothing.
 */
fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** The first view that handles a tap. */
fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

@RunWith(AndroidJUnit4::class)
class WidgetTest {
    private val ctx: Application = ApplicationProvider.getApplicationContext()
    /**
     * Captured when the instance is built, before any test changes the zone. JUnit builds a fresh
     * instance for each test.
     */
    private val zone = TimeZone.getDefault()

    @After fun restoreZone() = TimeZone.setDefault(zone)

    /** Moves the local hour (through the time zone) until pick() gives a fact with or without a ref. */
    private fun zoneWhereRefIsBlank(blank: Boolean) = (-12..14).map { TimeZone.getTimeZone("GMT" + (if (it < 0) "" else "+") + it) }
        .first { TimeZone.setDefault(it); ElectricalFacts.pick().ref.isBlank() == blank }

    @Test fun showsTheFactOfTheHourAndATapOpensTheApp() {
        // Leaves the found zone as the default, so pick() below and the rendered widget see the
        // same hour. first throws if no offset from −12 to +14 qualifies.
        zoneWhereRefIsBlank(false)
        val fact = ElectricalFacts.pick()
        val view = renderQuickRef(ctx)
        // The "NEC" row follows the detail only when ref is non-blank; with a blank ref there are
        // just three rows.
        assertEquals(listOf("⚡ QUICK REF", fact.title, fact.detail, "NEC ${fact.ref}"), texts(view))
        clickable(view)!!.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(ctx).nextStartedActivity.component!!.className)

        zoneWhereRefIsBlank(true)
        val blank = ElectricalFacts.pick()
        assertEquals(listOf("⚡ QUICK REF", blank.title, blank.detail), texts(renderQuickRef(ctx)))
    }

    @Test fun pickUsesHourPlusDayOfMonth() {
        // Only the day and hour are set; every other field keeps the current time.
        fun at(hour: Int, day: Int) = ElectricalFacts.pick(Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, day); set(Calendar.HOUR_OF_DAY, hour) })
        // Hour 2 plus day 1 gives index 3.
        assertEquals(ElectricalFacts.all[3], at(2, 1))
        // 23 + 31 = 54, and 54 mod 16 = 6, so this expects all[6].
        assertEquals(ElectricalFacts.all[(23 + 31) % 16], at(23, 31))
        assertTrue(at(2, 1).ref.isBlank())
    }
}
