/*
 * Walks the Learn tab (launch(3)): lesson categories, the troubleshooter search and its hand-off
 * to the AI chat, the quiz flow and best-score storage. The quiz test drives every question from
 * QuizData, so it adapts to the size of the question set, and it checks that Repo keeps only the
 * highest score across runs.
 */
package com.welromex.electrician

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onNodeWithContentDescription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Lessons, the troubleshooter and quizzes through MainActivity's Learn tab. */
class LearnTest : AppTest() {
    private fun learn() { pastWelcome(); launch(3) }

    @Test fun lessonsByCategoryOpenTheirText() {
        learn()
        shows("Fundamentals", "Ohm's Law")
        scrollTo("Safety & Code"); shows("Safety & Code")
        scrollTo("Business"); shows("Business")
        scrollTo("Grounding vs Bonding"); tap("Grounding vs Bonding")
        shows("Memory hook: bonding clears faults")
    }

    @Test fun troubleshooterSearchesOpensAProblemAndAsksTheAi() {
        learn()
        tap("Troubleshooter")
        // The search matches "gfci" without regard to case and hides entries that do not contain
        // it.
        compose.onNode(hasSetTextAction()).performTextReplacement("gfci")
        shows("GFCI won't reset", "AFCI/GFCI nuisance tripping")
        compose.onAllNodesWithText("Breaker trips repeatedly").assertCountEquals(0)
        // Clearing the search brings back the full list.
        compose.onNode(hasSetTextAction()).performTextReplacement("")
        scrollTo("Hot / scorched outlet or switch"); tap("Hot / scorched outlet or switch")
        shows("De-energize immediately", "Likely causes", "Diagnostic steps", "1", "2")
        tap("Ask AI about this problem")
        shows("Ask AI: Hot / scorched outlet or switch")
        compose.onNode(hasSetTextAction()).performTextInput("Where do I start?")
        compose.onNodeWithContentDescription("Send").performClick()
        // The reply quotes the problem title, so the chat sends the chosen problem along with the
        // typed question.
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText("Problem: Hot / scorched outlet or switch.", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    private fun answerAll(right: Boolean) {
        QuizData.questions(QuizTopic.CALCULATIONS).forEachIndexed { i, q ->
            shows("Question ${i + 1} of")
            // right = true picks wrongly only on question 0; right = false picks correctly only on
            // question 0. The wrong pick (correctIndex + 1) % size is another option whenever a
            // question has at least two options.
            val pick = if (right == (i > 0)) q.correctIndex else (q.correctIndex + 1) % q.options.size
            tap(q.options[pick])
            // Feedback is checked only on question 0, where the pick is the opposite of the rest:
            // "Incorrect" when right, "Correct!" otherwise.
            if (i == 0) shows(if (right) "Incorrect" else "Correct!", q.explanation, "NEC " + q.necRef)
            // The last question offers "See score" instead of "Next question".
            tap(if (i + 1 < QuizData.questions(QuizTopic.CALCULATIONS).size) "Next question" else "See score")
        }
    }

    @Test fun quizRunShowsEachQuestionAndKeepsTheBestScore() {
        val n = QuizData.questions(QuizTopic.CALCULATIONS).size
        learn()
        tap("Code Quizzes")
        shows("Calculations", "$n questions · best 0/$n")
        tap("Calculations")
        answerAll(right = true) // all right but the first
        // Missing only the first question scores n − 1.
        shows("${n - 1} / $n")
        assertEquals(n - 1, Repo.bestScore("CALCULATIONS"))
        tap("Try again")
        answerAll(right = false) // only the first right
        shows("1 / $n", "Best: ${n - 1} / $n")
        // The later score of 1 does not replace the best of n − 1.
        assertEquals(n - 1, Repo.bestScore("CALCULATIONS"))
    }

    @Test fun aboutOpensFromTheLearnHome() {
        learn()
        scrollTo("About & Web Resources"); tap("About & Web Resources")
        shows("Disclaimer", "OSHA electrical safety")
    }

    @Test fun recordScoreKeepsOnlyABetterScore() {
        Repo.recordScore("MOTORS", 0)
        // A score of 0 is not stored at all.
        assertFalse("MOTORS" in Repo.quizScores)
        Repo.recordScore("MOTORS", 5); Repo.recordScore("MOTORS", 3)
        // A lower score of 3 does not replace 5, while 7 does.
        assertEquals(5, Repo.bestScore("MOTORS"))
        Repo.recordScore("MOTORS", 7)
        assertEquals(7, Repo.bestScore("MOTORS"))
    }
}
