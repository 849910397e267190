/*
 * Runs the app's start command as a test. When a numeric uiTab property is given, it calls
 * pastWelcome() and passes that tab to launch; otherwise it launches with no tab. Once launched,
 * it prints every non-blank text in the semantics tree. In native graphics mode it also saves a
 * PNG of the root.
 */
package com.welromex.electrician

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Test

/**
 * The start command (README): launches MainActivity as the launcher does, prints the texts on the
 * screen and, under -DgraphicsMode=NATIVE (x86_64 only), writes target/screen.png.
 * -DuiTab=N puts "uiTab" on the intent, past the welcome screen.
 */
class StartApp : AppTest() {
    @Test fun start() {
        // A missing or non-numeric property gives null. The app then launches with no tab and
        // pastWelcome() is not called.
        val tab = System.getProperty("uiTab").orEmpty().toIntOrNull()
        if (tab != null) pastWelcome()
        launch(tab)
        // Walks depth-first, parent before children. Each node contributes its Text values, then
        // its EditableText if it has one.
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
                n.children.flatMap { texts(it) }
        // The unmerged tree is used so each child's text appears as its own line instead of being
        // folded into its parent's merged text.
        texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).filter { it.isNotBlank() }.forEach { println("| $it") }
        // captureToImage needs Robolectric's native graphics, so the screenshot step is skipped in
        // any other mode.
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val png = File("target/screen.png")
            // The quality argument has no effect for PNG, which is lossless. The path is relative
            // to the working directory.
            png.outputStream().use { compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${png.absolutePath}")
        }
    }
}
