/*
 * Entry activity that turns on edge-to-edge drawing, initializes Repo with the application
 * context, then shows RootScreen inside AppTheme.
 */
package com.welromex.electrician

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Runs before setContent, so Repo is set up before the UI is first composed.
        Repo.init(applicationContext)
        // Tab to open first, taken from the "uiTab" intent extra.
        val initialTab = intent?.getIntExtra("uiTab", 0) ?: 0
        // With no intent or no extra, initialTab is 0.
        setContent { AppTheme { RootScreen(initialTab) } }
    }
}
