/*
 * Drives the Assistant tab end to end. Each test prepares Repo settings or AiClient's endpoint,
 * opens the app past the welcome screen on tab 4, sends a question through the text field and the
 * Send button, and then polls the UI tree for the reply. Replies arrive asynchronously, so
 * awaitText waits up to 15 s for a substring instead of asserting at once. AiClient.endpoint is
 * process-wide state, so the @After hook returns it to null after every test.
 */
package com.welromex.electrician

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Assistant tab against the AI stand-in (stubs/ai_server.py, started by .ci/run). */
class AssistantTest : AppTest() {
    /**
     * Runs after every test, including failed ones, so a test that points AiClient elsewhere
     * cannot carry that endpoint into the next test.
     */
    @After fun realEndpoint() { AiClient.endpoint = null }

    /**
     * Types into the only node that accepts text, so the screen must show exactly one text field
     * when this runs.
     */
    private fun ask(q: String) {
        compose.onNode(hasSetTextAction()).performTextInput(q)
        compose.onNodeWithContentDescription("Send").performClick()
    }

    /**
     * Counts matching nodes instead of asserting, so the wait ends as soon as any node contains t
     * as a substring and fails after 15 000 ms.
     */
    private fun awaitText(t: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aQuestionIsAnsweredForTheUsersStateAndEdition() {
        // The edition comes from StateData's default for NC rather than a literal, so the "NEC
        // 2020" reply depends on that default.
        Repo.updateSettings { it.copy(stateAbbr = "NC", necEdition = StateData.editionDefaultForState("NC")) }
        pastWelcome(); launch(4)
        ask("What size wire for a 40 A continuous load?")
        shows("What size wire for a 40 A continuous load?")
        awaitText("Answering per NEC 2020")
        // With nothing attached, the reply reports that no photo was received.
        shows("North Carolina (NC)", "No photo received.")
    }

    @Test fun aSuggestedQuestionIsSent() {
        pastWelcome(); launch(4)
        tap("Where is GFCI protection required in a dwelling?")
        awaitText("You asked: \"Where is GFCI protection required in a dwelling?\"")
    }

    @Test fun photosFromTheCameraAndTheGalleryGoWithTheNextQuestion() {
        pastWelcome(); launch(4)
        compose.onNodeWithContentDescription("Add photo").performClick(); tap("Take photo")
        // The camera result carries an 8×8 bitmap under the "data" extra, the form a thumbnail
        // capture returns.
        answerHost(Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        compose.onNodeWithContentDescription("Attached photo").assertExists()
        ask("Is this box overfilled?")
        awaitText("1 photo(s) received.")

        // The gallery path reads bytes through the content resolver, so a 4×4 PNG is encoded in
        // memory and served for the picked uri.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://media/picked/1")
        scenario { shadowOf(it.contentResolver).registerInputStreamSupplier(uri) { png.toByteArray().inputStream() } }
        compose.onNodeWithContentDescription("Add photo").performClick(); tap("Choose from gallery")
        answerHost(Intent().setData(uri))
        ask("And this panel?")
        // The expected count is 2 after only one new photo, so the camera photo still counts
        // alongside the gallery photo on the second question.
        awaitText("2 photo(s) received.")
    }

    @Test fun resetEmptiesTheConversation() {
        pastWelcome(); launch(4)
        ask("Which breaker for 12 AWG?")
        awaitText("You asked")
        compose.onNodeWithContentDescription("Reset conversation").performClick()
        // The asked question must be gone entirely, while the suggested questions come back.
        compose.onAllNodesWithText("Which breaker for 12 AWG?", substring = true).fetchSemanticsNodes().let { check(it.isEmpty()) }
        shows("How far apart must EMT be supported?")
    }

    @Test fun withTheServiceDownAnErrorShowsAndTheQuestionStays() {
        AiClient.endpoint = "http://localhost:9/v1/chat/completions"
        pastWelcome(); launch(4)
        ask("Is AFCI needed in a garage?")
        awaitText("Couldn't reach the assistant")
        // The failed question stays on screen next to the error, so the user can see what was
        // sent.
        shows("Is AFCI needed in a garage?")
    }
}
