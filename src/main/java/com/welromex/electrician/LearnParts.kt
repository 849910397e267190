/*
 * Supplies the small composables and screens for the Learn tab: home pieces that turn taps into
 * route strings through a navigate callback, troubleshooter rows, and the two quiz screens. The
 * Learn pieces hold no state and only pass ids or routes upward, so the route strings here must
 * match what the host NavHost registers. QuizBrowseScreen lists every QuizTopic and hands the
 * chosen enum name to onStart. QuizScreen takes that same name back, resolves it to a topic and
 * keeps its own question index, pick and running score in remembered state, recording the score
 * through Repo at the end.
 */
package com.welromex.electrician

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.ElectricalServices
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Quiz
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// ---------------------------------------------------------------------------
// The pieces LearnScreens.kt composes: the Learn home's parts, the troubleshooter's rows and
// labels, and the quizzes.
// ---------------------------------------------------------------------------

@Composable
fun homeTopBar() {
    // Bare bold title text, placed by the caller wherever it builds its top bar.
    Text("Learn", fontWeight = FontWeight.Bold)
}

/** The two ways in besides the lessons: the troubleshooter and the quizzes. */
@Composable
fun homeHeader(navigate: (String) -> Unit) {
    // Both tiles sit in weight(1f) boxes, so they split the row's width equally whatever the
    // length of their text.
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Box(Modifier.weight(1f)) {
            FeatureTile("Troubleshooter", "Diagnose common problems", Icons.Filled.Build, Brand.learn) { navigate("trouble") }
        }
        Box(Modifier.weight(1f)) {
            FeatureTile("Code Quizzes", "Test what you know", Icons.Filled.Quiz, Brand.learn) { navigate("quiz") }
        }
    }
}

@Composable
fun homeIntro(navigate: (String) -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Lessons", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        // Tapping this line goes straight to the "topic/ohms" lesson, the same route shape
        // TopicRow builds, so a lesson whose id is "ohms" is expected to exist.
        Text("New to the trade? Start with Ohm's Law.", color = Brand.learn,
            modifier = Modifier.clickable { navigate("topic/ohms") })
    }
}

@Composable
fun CategoryHeader(category: String) {
    Box(Modifier.padding(start = 16.dp, top = 12.dp)) { SectionLabel(category) }
}

@Composable
fun TopicRow(topic: LearnTopic, navigate: (String) -> Unit, category: String) {
    ListItem(
        headlineContent = { Text(topic.title) },
        supportingContent = { Text(topic.body.substringBefore("\n"), maxLines = 2) },
        leadingContent = { Icon(categoryIcon(category), null, tint = Brand.learn) },
        modifier = Modifier.clickable { navigate("topic/" + topic.id) }
    )
}

@Composable
fun homeFooter(navigate: (String) -> Unit) {
    ListItem(
        headlineContent = { Text("About & Web Resources") },
        leadingContent = { Icon(Icons.Filled.Info, null, tint = Brand.learn) },
        modifier = Modifier.clickable { navigate("about") }
    )
}

@Composable
fun troubleListTitle() {
    Text("Troubleshooter")
}

@Composable
fun troubleSearchLabel() {
    Text("Search problems")
}

@Composable
fun TroubleRow(p: TroubleProblem, onOpen: (String) -> Unit) {
    ListItem(
        headlineContent = { Text(p.title) },
        supportingContent = { Text(p.summary, maxLines = 2) },
        trailingContent = { if (p.hazard != null) Icon(Icons.Filled.Warning, "Hazard", tint = Brand.danger) },
        modifier = Modifier.clickable { onOpen(p.id) }
    )
}

@Composable
fun askAiLabel() {
    Text("Ask AI about this problem")
}

// ---- Quizzes ----

@Composable
fun topicTitle(t: QuizTopic) {
    Text(t.display)
}

@Composable
fun topicProgress(total: Int, score: Int) {
    // With total 10 and score 7 this reads "10 questions · best 7/10".
    Text("$total questions · best $score/$total")
}

/**
 * The when covers every QuizTopic as an expression, so adding a topic will not compile until it is
 * given an icon here.
 */
fun topicIcon(t: QuizTopic): ImageVector = when (t) {
    QuizTopic.CALCULATIONS -> Icons.Filled.Calculate
    QuizTopic.GROUNDING -> Icons.Filled.Hub
    QuizTopic.PROTECTION -> Icons.Filled.Security
    QuizTopic.SERVICES -> Icons.Filled.ElectricalServices
    QuizTopic.MOTORS -> Icons.Filled.Settings
    QuizTopic.THEORY -> Icons.Filled.Quiz
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ListScaffold(title: String, onBack: () -> Unit, content: @Composable (Modifier) -> Unit) {
    Scaffold(topBar = {
        TopAppBar(title = { Text(title) }, navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
        })
    }) { pad -> content(Modifier.padding(pad).fillMaxSize()) }
}

/** Every quiz topic with its question count and best score; [onStart] gets the topic's name. */
@Composable
fun QuizBrowseScreen(onStart: (String) -> Unit, onBack: () -> Unit) {
    // The enum's declaration order is the order topics are listed in.
    val topics = QuizTopic.entries.toList()
    ListScaffold("Code Quizzes", onBack) { mod ->
        LazyColumn(mod) {
            // The key lambda reads each topic's name; enum names are unique, so every row gets a
            // distinct, stable key.
            items(topics.size, key = ItemKeyAdapter({ it.name }, topics), contentType = ItemContentTypeAdapter(NoContentType, topics)) {
                TopicItemContent(topics) { t -> onStart(t.name) }(this, it)
            }
        }
    }
}

/** One question at a time; the score is recorded when the last one is answered. */
@Composable
fun QuizScreen(topic: String, onBack: () -> Unit) {
    // An unknown name gives null, which leaves questions empty and the title "Quiz", so the screen
    // shows the no-questions message instead of failing.
    val quizTopic = QuizTopic.entries.firstOrNull { it.name == topic }
    val questions = quizTopic?.let { QuizData.questions(it) }.orEmpty()
    // An index equal to questions.size means the run is finished; picked stays null until the
    // current question is answered.
    var index by remember { mutableIntStateOf(0) }
    var picked by remember { mutableStateOf<Int?>(null) }
    var score by remember { mutableIntStateOf(0) }
    DetailScaffold(quizTopic?.display ?: "Quiz", onBack) {
        if (questions.isEmpty()) { Text("No questions for this topic."); return@DetailScaffold }
        if (index >= questions.size) {
            // LaunchedEffect(Unit) runs once each time this result branch enters composition, so a
            // finished run is recorded once, and again after "Try again" and another finish.
            LaunchedEffect(Unit) { Repo.recordScore(topic, score) }
            BigResult("$score / ${questions.size}", "", "your score")
            // The effect above runs after this frame is composed, so maxOf makes the shown best
            // already count this run.
            Text("Best: ${maxOf(score, Repo.bestScore(topic))} / ${questions.size}")
            // Resetting all three values starts the same questions over; index 0 takes the screen
            // out of the result branch.
            Button({ index = 0; picked = null; score = 0 }, Modifier.fillMaxWidth()) { Text("Try again") }
            return@DetailScaffold
        }
        val q = questions[index]
        Text("Question ${index + 1} of ${questions.size}", color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(q.prompt, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        q.options.forEachIndexed { i, option ->
            val color = when {
                picked == null -> MaterialTheme.colorScheme.outline
                i == q.correctIndex -> Brand.positive
                i == picked -> Brand.danger
                else -> MaterialTheme.colorScheme.outlineVariant
            }
            // Only the first tap on a question counts: later taps find picked already set and do
            // nothing, so score rises at most once per question.
            OutlinedButton({ if (picked == null) { picked = i; if (i == q.correctIndex) score++ } },
                Modifier.fillMaxWidth(), border = BorderStroke(2.dp, color)) { Text(option) }
        }
        // The verdict, explanation and next button appear only after an answer is picked.
        picked?.let { p ->
            Text(if (p == q.correctIndex) "Correct!" else "Incorrect", fontWeight = FontWeight.Bold,
                color = if (p == q.correctIndex) Brand.positive else Brand.danger)
            Text(q.explanation)
            // A blank necRef adds no note.
            if (q.necRef.isNotBlank()) NoteText("NEC ${q.necRef}")
            // Advancing clears the pick; on the last question index becomes questions.size, which
            // switches the screen to the result branch.
            Button({ index++; picked = null }, Modifier.fillMaxWidth()) {
                // With 5 questions, at index 3 the check 4 < 5 shows "Next question"; at index 4
                // the check 5 < 5 fails and it shows "See score".
                Text(if (index + 1 < questions.size) "Next question" else "See score")
            }
        }
    }
}
