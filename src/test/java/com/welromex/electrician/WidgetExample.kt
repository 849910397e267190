/*
 * Prints the Quick Ref widget's texts and the activity a tap on it starts, using renderQuickRef,
 * texts and clickable from WidgetTest.kt.
 */
package com.welromex.electrician

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** README's widget example: renders the Quick Ref widget as a launcher would, prints it and taps it. */
@RunWith(AndroidJUnit4::class)
class WidgetExample {
    @Test fun show() {
        val ctx: Application = ApplicationProvider.getApplicationContext()
        val view = renderQuickRef(ctx)
        texts(view).forEach { println("| $it") }
        // If no view has a click listener, nothing is tapped. nextStartedActivity is then null and
        // the line prints "null".
        clickable(view)?.performClick()
        println("tap starts: " + shadowOf(ctx).nextStartedActivity?.component?.className)
    }
}
