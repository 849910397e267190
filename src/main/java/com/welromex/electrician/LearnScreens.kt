/*
 * Hosts the Learn tab in its own nested navigation graph, which routes between a topic catalog,
 * topic details, a searchable troubleshooting list and its detail pages, an about page and a quiz
 * flow. Each screen gets only lambdas that call navigate or popBackStack on the shared controller,
 * so screens never touch navigation themselves. Detail routes carry an id path argument that the
 * detail screen looks up in a static data list. The troubleshooting detail can open a full-screen
 * assistant dialog that is held in local remembered state.
 */
package com.welromex.electrician

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Functions
import androidx.compose.material.icons.filled.RequestQuote
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

// ---- Navigation shell ----

@Composable
fun LearnTab() {
    // The controller is remembered here, so this back stack belongs to the tab alone and survives
    // recomposition.
    val nav = rememberNavController()
    NavHost(navController = nav, startDestination = "home") {
        // LearnHome builds the full route string itself and passes it straight to navigate.
        composable("home") { LearnHome { route: String -> nav.navigate(route) } }
        // The {id} segment becomes a string argument; if it is absent, orEmpty passes an empty id
        // rather than null.
        composable("topic/{id}") { entry ->
            TopicDetailScreen(
                id = entry.arguments?.getString("id").orEmpty(),
                onBack = { nav.popBackStack() }
            )
        }
        // The list screen supplies only the id, and this lambda prefixes it with troubleDetail/ to
        // form the route.
        composable("trouble") {
            TroubleListScreen(
                onOpen = { id: String -> nav.navigate("troubleDetail/$id") },
                onBack = { nav.popBackStack() }
            )
        }
        composable("troubleDetail/{id}") { entry ->
            TroubleDetailScreen(
                id = entry.arguments?.getString("id").orEmpty(),
                onBack = { nav.popBackStack() }
            )
        }
        composable("about") { AboutScreen(onBack = { nav.popBackStack() }) }
        composable("quiz") {
            QuizBrowseScreen(
                onStart = { topic: String -> nav.navigate("quizRun/$topic") },
                onBack = { nav.popBackStack() }
            )
        }
        // Each topic chosen in the quiz browser is spliced into the route, for example
        // "quizRun/Safety" gives a topic argument of "Safety".
        composable("quizRun/{topic}") { entry ->
            QuizScreen(
                topic = entry.arguments?.getString("topic").orEmpty(),
                onBack = { nav.popBackStack() }
            )
        }
    }
}

// ---- Icon helper ----

internal fun categoryIcon(category: String): ImageVector = when (category) {
    "Fundamentals" -> Icons.Filled.Functions
    "Safety & Code" -> Icons.Filled.Shield
    else -> Icons.Filled.RequestQuote
}

// ---- Home / catalog ----

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LearnHome(navigate: (String) -> Unit) {
    Scaffold(topBar = {
        TopAppBar(
            title = { homeTopBar() },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Brand.learnSoft,
                titleContentColor = Brand.ink
            )
        )
    }) { pad: PaddingValues ->
        LazyColumn(Modifier.padding(pad).fillMaxSize()) {
            // The header and intro receive navigate so they can open other routes such as trouble,
            // about or quiz.
            item { homeHeader(navigate) }

            item { homeIntro(navigate) }

            // Produces one header item followed by that category's topics for each category, in
            // the order LearnData.categories gives.
            LearnData.categories.forEach { category: String ->
                item { CategoryHeader(category) }
                // Keys must be unique across the whole LazyColumn, so a topic id that repeats in
                // any category makes Compose throw.
                items(LearnData.topics(category), key = { it.id }) { topic: LearnTopic ->
                    TopicRow(topic, navigate, category)
                }
            }

            item { homeFooter(navigate) }
        }
    }
}

// ---- Topic detail ----

@Composable
fun TopicDetailScreen(id: String, onBack: () -> Unit) {
    // The id must match a topic, because first throws NoSuchElementException when nothing matches.
    val topic = LearnData.topics.first { it.id == id }
    DetailScaffold(topic.title, onBack) {
        // A 60dp rounded tile in the learn brand colour holds a 30dp white category icon.
        Box(
            Modifier
                .size(60.dp)
                .background(Brand.learn, RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The icon is decorative, so its content description is null.
            Icon(categoryIcon(topic.category), null,
                Modifier.size(30.dp), tint = Color.White)
        }
        Text(
            topic.title,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold
        )
        Text(topic.body, style = MaterialTheme.typography.bodyLarge)
    }
}

// ---- Troubleshooter list ----

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TroubleListScreen(onOpen: (String) -> Unit, onBack: () -> Unit) {
    // The query lives in remembered state, so each keystroke recomposes the screen and runs the
    // filter again.
    var query by remember { mutableStateOf("") }
    // With a blank query every problem is kept; otherwise a problem stays if its title or summary
    // contains the text, ignoring case, so "BREAKER" matches "breaker trips".
    val items = TroubleshootData.problems.filter { p: TroubleProblem ->
        query.isBlank() ||
            p.title.contains(query, ignoreCase = true) ||
            p.summary.contains(query, ignoreCase = true)
    }

    Scaffold(topBar = {
        TopAppBar(
            title = { troubleListTitle() },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        )
    }) { pad: PaddingValues ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            // The field writes straight into query, and that write is what narrows the list below.
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp),
                label = { troubleSearchLabel() },
                singleLine = true
            )

            LazyColumn {
                // Rows are keyed by problem id, so ids must be unique.
                items(items, key = { it.id }) { p: TroubleProblem ->
                    TroubleRow(p, onOpen)
                }
            }
        }
    }
}

/**
 * Shows one troubleshooting problem with an optional hazard banner, its causes as bullets and its
 * diagnostic steps as numbered circles, plus a button that opens the assistant dialog. The id must
 * match a problem, because first throws otherwise. The dialog flag is remembered local state, so
 * it is reset when this destination leaves composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TroubleDetailScreen(id: String, onBack: () -> Unit) {
    val p = TroubleshootData.problems.first { it.id == id }
    var showAI by remember { mutableStateOf(false) }
    DetailScaffold(p.title, onBack) {
        // The banner appears only when the problem has a hazard, drawn on a 14% alpha tint of the
        // danger colour.
        p.hazard?.let { hazard: String ->
            Surface(
                Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp),
                color = Brand.danger.copy(alpha = 0.14f)
            ) {
                Text(
                    hazard,
                    Modifier.padding(12.dp),
                    color = Brand.danger,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Text(p.summary, style = MaterialTheme.typography.bodyLarge)

        SectionLabel("Likely causes")
        p.causes.forEach { cause: String ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("•", color = Brand.amberDeep, fontWeight = FontWeight.Bold)
                Text(cause)
            }
        }

        SectionLabel("Diagnostic steps")
        // The index is zero-based, so the first step's circle shows (0 + 1) = "1".
        p.steps.forEachIndexed { index, s: String ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top) {
                Box(Modifier.size(22.dp).background(Brand.electric, CircleShape),
                    contentAlignment = Alignment.Center) {
                    Text((index + 1).toString(), color = Color.White,
                        style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Bold)
                }
                Text(s)
            }
        }

        // Only sets the flag; the dialog is drawn after DetailScaffold so it does not sit inside
        // the scrolling detail content.
        Button(
            onClick = { showAI = true },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
        ) { askAiLabel() }
    }

    if (showAI) {
        // With usePlatformDefaultWidth off, the dialog is not held to the platform's default
        // width, so the Surface below can fill the whole window, and a back press or outside tap
        // clears the flag.
        Dialog(onDismissRequest = { showAI = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Surface(Modifier.fillMaxSize()) {
                // The trailing lambda is the close callback, and it clears the same flag that a
                // dismiss request clears.
                TroubleAiContent(p) { showAI = false }
            }
        }
    }
}
