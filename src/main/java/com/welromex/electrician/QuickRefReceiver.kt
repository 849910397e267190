package com.welromex.electrician

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/** Receiver for the Quick Reference home-screen widget. Carries no
 *  logic of its own — just tells the system which GlanceAppWidget to host. */
class QuickRefReceiver : GlanceAppWidgetReceiver() {
    /**
     * One QuickRefWidget per receiver instance; the widget keeps no fields of its own.
     */
    override val glanceAppWidget: GlanceAppWidget = QuickRefWidget()
}
