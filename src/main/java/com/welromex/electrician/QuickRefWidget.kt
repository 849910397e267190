/*
 * Renders a home-screen widget card that shows one fact from ElectricalFacts, with an amber header
 * and an optional NEC reference line. provideGlance gives Glance a composable tree wrapped in
 * GlanceTheme, which lets Content read the theme's background and text colors. Content picks the
 * fact and lays out a column of text rows. The whole column is one tap target that starts
 * MainActivity.
 */
package com.welromex.electrician

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.Spacer
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * The Glance home-screen widget. Shows one electrical fact picked from
 * [ElectricalFacts]. Tapping it opens the app.
 */
class QuickRefWidget : GlanceAppWidget() {

    /**
     * The widget id is never read, so every placed instance of this widget gets the same layout.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme {
                Content()
            }
        }
    }

    @Composable
    private fun Content() {
        // The fact's title, detail and ref fill the text rows below in that order.
        val fact = ElectricalFacts.pick()
        val accent = ColorProvider(Brand.amberDeep) // amber accent
        val context = LocalContext.current
        // The intent names MainActivity by class, using the context from Glance's LocalContext.
        val openApp = actionStartActivity(Intent(context, MainActivity::class.java))

        // Putting clickable on the outer column makes a tap anywhere on the card open the app, not
        // just a tap on one row.
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(GlanceTheme.colors.background)
                .padding(14.dp)
                .clickable(openApp)
        ) {
            Text(
                "⚡ QUICK REF",
                style = TextStyle(color = accent, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = GlanceModifier.height(4.dp))
            Text(
                fact.title,
                style = TextStyle(
                    color = GlanceTheme.colors.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = GlanceModifier.height(2.dp))
            Text(
                fact.detail,
                style = TextStyle(color = GlanceTheme.colors.onSurfaceVariant, fontSize = 13.sp)
            )
            // A blank ref, including one of only whitespace, drops both this spacer and the
            // reference line, so the card ends at the detail text.
            if (fact.ref.isNotBlank()) {
                Spacer(modifier = GlanceModifier.height(4.dp))
                // The ref follows a fixed "NEC " prefix and uses the header's accent color and
                // size.
                Text("NEC ${fact.ref}", style = TextStyle(color = accent, fontSize = 11.sp, fontWeight = FontWeight.Medium))
            }
        }
    }
}
