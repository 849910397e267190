/*
 * Runs a chat with an AI service about the electrical code, with optional photos. AssistantScreen
 * hosts an AssistantPanel keyed on a counter. The panel keeps the messages and the loading, error
 * and paywall flags in remembered state and hands them to assistantPanelSend. That function
 * appends the question, snapshots the conversation and calls AiClient.ask on the IO dispatcher,
 * then writes the reply or an error back into the same state. Photos wait in the list as user
 * messages until the next question is sent. AiClient builds a chat-completions body led by a
 * system message from the saved state and the mode, then returns the first choice's text.
 */
package com.welromex.electrician

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

// ---------------------------------------------------------------------------
// AI code assistant: the tab's screen, the chat panel (also used by the troubleshooter) and the
// client of the AI service.
// ---------------------------------------------------------------------------

val resetConversationIcon: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, "Reset conversation") }
val takePhotoLabel: @Composable () -> Unit = { Text("Take photo") }
val chooseFromGalleryLabel: @Composable () -> Unit = { Text("Choose from gallery") }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssistantScreen() {
    // The top-bar action receives this counter. Whenever its value changes, key() below throws
    // away everything the panel remembered, including messages, flags and typed text.
    val resetKey = remember { mutableIntStateOf(0) }
    Scaffold(topBar = {
        TopAppBar(title = { Text("AI Code Assistant") }, actions = { AssistantResetButton(resetKey)(this) })
    }) { pad ->
        // A new key starts the panel over with an empty conversation.
        key(resetKey.intValue) { AssistantPanel("code", Modifier.padding(pad)) }
    }
}

/** The conversation, the photo menu and the question field; [mode] picks the system message. */
@Composable
fun AssistantPanel(mode: String, modifier: Modifier = Modifier) {
    val ctx = LocalContext.current
    // The whole conversation in display order, user and assistant turns mixed. Nothing in this
    // file removes entries, so only a reset empties it.
    val messages = remember { mutableStateListOf<ChatMsg>() }
    val scope = rememberCoroutineScope()
    // True while a request is in flight. assistantPanelSend refuses to start a second request
    // while it is set.
    val loading = remember { mutableStateOf(false) }
    val showPaywall = remember { mutableStateOf(false) }
    // An empty string means no error to show. Each accepted send clears it.
    val error = remember { mutableStateOf("") }
    val showPhotoMenu = remember { mutableStateOf(false) }
    var text by remember { mutableStateOf("") }
    // TakePicturePreview gives a bitmap, or null when the user cancels. The photo becomes a user
    // message labelled "Photo" right away, but it reaches the service only with the next question.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bmp ->
        if (bmp != null) messages.add(ChatMsg(true, "Photo", bmp))
    }
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        val bmp = uri?.let { runCatching { ctx.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }.getOrNull() }
        if (bmp != null) messages.add(ChatMsg(true, "Photo", bmp))
    }
    Column(modifier.fillMaxSize()) {
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The suggestion block appears only while the conversation is empty and shares the
            // panel's state objects.
            if (messages.isEmpty()) item { EmptyAssistantItem(scope, mode, messages, loading, showPaywall, error)(this) }
            items(messages.size) { AssistantMessageItem(messages)(this, it) }
            // Shown below the last message for as long as the request runs.
            if (loading.value) item { Text("Thinking…", color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        if (error.value.isNotEmpty()) Text(error.value, Modifier.padding(horizontal = 12.dp), color = Brand.danger)
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Box {
                IconButton({ showPhotoMenu.value = true }) { Icon(Icons.Filled.AddAPhoto, "Add photo") }
                DropdownMenu(showPhotoMenu.value, { showPhotoMenu.value = false }) {
                    AssistantCameraMenu(camera, gallery, showPhotoMenu)(this)
                }
            }
            OutlinedTextField(text, { text = it }, Modifier.weight(1f), placeholder = { Text("Ask about the NEC…") })
            // The field is cleared after every tap, including taps where assistantPanelSend
            // returns early.
            IconButton({ assistantPanelSend(messages, scope, loading, showPaywall, error, mode, text); text = "" }) {
                Icon(Icons.AutoMirrored.Filled.Send, "Send")
            }
        }
    }
    // The dialog sits outside the Column, and dismissing it only lowers the flag.
    if (showPaywall.value) PaywallDialog { showPaywall.value = false }
}

/** Adds the question to the conversation and asks the AI service off the main thread. */
fun assistantPanelSend(
    messages: SnapshotStateList<ChatMsg>, scope: CoroutineScope, loading: MutableState<Boolean>,
    showPaywall: MutableState<Boolean>, error: MutableState<String>, mode: String, text: String,
) {
    val q = text.trim()
    // A blank question, or one sent while a request is pending, is dropped without recording a
    // use.
    if (q.isEmpty() || loading.value) return
    // The entitlement is checked before the use is recorded, so a refused try is not counted. A
    // request that later fails is still counted.
    if (!Entitlements.canUseAI()) { showPaywall.value = true; return }
    Entitlements.recordAIUse()
    messages.add(ChatMsg(true, q))
    // This copy is taken after the question is added. The background call therefore sees a fixed
    // list that holds the question and any earlier photos, and later changes to the list don't
    // reach it.
    val conversation = messages.toList()
    error.value = ""
    loading.value = true
    scope.launch {
        // runCatching inside the IO context turns any network, HTTP-status or parse exception into
        // a Result, so nothing is thrown into the composition scope.
        val answer = withContext(Dispatchers.IO) { runCatching { AiClient.ask(mode, conversation) } }
        answer.onSuccess { messages.add(ChatMsg(false, it)) }
            .onFailure { error.value = "Couldn't reach the assistant. Check the connection and try again." }
        // Runs after both outcomes, so the panel always unlocks.
        loading.value = false
    }
}

@Composable
fun Bubble(msg: ChatMsg) {
    // User messages sit on the right in the brand colour with white text, and assistant messages
    // sit on the left.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = if (msg.isUser) Arrangement.End else Arrangement.Start) {
        Surface(
            shape = RoundedCornerShape(14.dp),
            color = if (msg.isUser) Brand.assistant else MaterialTheme.colorScheme.surfaceVariant,
            contentColor = if (msg.isUser) Color.White else MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.widthIn(max = 300.dp)
        ) {
            Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // An attached photo is drawn above the text. A blank text, as on an image-only
                // message, is left out.
                msg.image?.let { Image(it.asImageBitmap(), "Attached photo", Modifier.size(160.dp)) }
                if (msg.text.isNotBlank()) Text(msg.text)
            }
        }
    }
}

/**
 * Example questions shown in the empty state. Tapping one passes its text to onPick.
 */
private val suggestions = listOf(
    "What size wire for a 40 A continuous load?",
    "Where is GFCI protection required in a dwelling?",
    "How far apart must EMT be supported?",
)

@Composable
fun EmptyAssistant(onPick: (String) -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Ask the NEC assistant", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        // The edition comes from Repo.resolvedEdition, which is the same value systemMessage puts
        // in the prompt.
        NoteText("Answers follow your NEC ${Repo.resolvedEdition()} edition and state. Add a photo of an install to ask about it.")
        suggestions.forEach { s ->
            Surface(shape = RoundedCornerShape(12.dp), color = Brand.assistant.copy(alpha = 0.10f),
                modifier = Modifier.fillMaxWidth().clickable { onPick(s) }) {
                Text(s, Modifier.padding(12.dp))
            }
        }
    }
}

/** The assistant for one troubleshooter problem, with a close button. */
@Composable
fun TroubleAiContent(p: TroubleProblem, onClose: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Ask AI: ${p.title}", Modifier.weight(1f).padding(start = 8.dp), fontWeight = FontWeight.Bold)
            IconButton(onClose) { Icon(Icons.Filled.Close, "Close") }
        }
        // The "trouble:" prefix plus the problem id is the exact form systemMessage looks for to
        // switch into troubleshooting mode.
        AssistantPanel("trouble:" + p.id)
    }
}

/** Client of the AI service: an OpenAI-style chat-completions request to R.string.ai_endpoint. */
object AiClient {
    /** Overrides the endpoint resource when set. */
    var endpoint: String? = null

    /**
     * Builds the prompt from two lookups. If the saved state abbreviation matches an entry in
     * StateData, the state is named; otherwise the prompt says none is set. The mode "trouble:"
     * followed by a problem id picks that problem's title and summary. Any other mode, such as
     * "code", yields "Mode: code (NEC code questions)."
     */
    fun systemMessage(mode: String): String {
        val state = StateData.all.firstOrNull { it.abbr == Repo.settings.value.stateAbbr }
        val where = state?.let { "The user works in ${it.state} (${it.abbr})." } ?: "The user has not set a state."
        val problem = TroubleshootData.problems.firstOrNull { "trouble:" + it.id == mode }
        val task = if (problem != null) "Mode: troubleshooting the problem \"${problem.title}\": ${problem.summary}"
            else "Mode: $mode (NEC code questions)."
        return "You are an expert assistant for licensed electricians. Answer per NEC ${Repo.resolvedEdition()} " +
            "and cite the articles. $where $task"
    }

    private fun jpegDataUrl(b: Bitmap): String {
        // JPEG at quality 80. NO_WRAP keeps line breaks out of the base64 so it fits in one JSON
        // string.
        val out = ByteArrayOutputStream().also { b.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /** Blocking: call it off the main thread. Throws when the service can't be reached or answers badly. */
    fun ask(mode: String, conversation: List<ChatMsg>): String {
        // The body has the model name plus a messages array. The system message comes first, then
        // every conversation turn in order.
        val body = buildJsonObject {
            put("model", "gpt-4o-mini")
            putJsonArray("messages") {
                addJsonObject { put("role", "system"); put("content", systemMessage(mode)) }
                conversation.forEach { m ->
                    addJsonObject {
                        put("role", if (m.isUser) "user" else "assistant")
                        // A plain turn sends its text as a string. A turn with a photo sends an
                        // array of a text part followed by an image_url part that carries the data
                        // URL.
                        if (m.image == null) put("content", m.text) else put("content", buildJsonArray {
                            addJsonObject { put("type", "text"); put("text", m.text) }
                            addJsonObject { put("type", "image_url"); putJsonObject("image_url") { put("url", jpegDataUrl(m.image)) } }
                        })
                    }
                }
            }
        }
        // A set endpoint wins. Otherwise the URL comes from the resource, and checkNotNull throws
        // IllegalStateException if Repo.appContext is null.
        val url = endpoint ?: checkNotNull(Repo.appContext).getString(R.string.ai_endpoint)
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"; conn.doOutput = true
            // Connecting may take up to 10 s and waiting for the answer up to 60 s, after which
            // the call throws.
            conn.connectTimeout = 10_000; conn.readTimeout = 60_000
            conn.setRequestProperty("Content-Type", "application/json")
            // Kotlin's toByteArray encodes as UTF-8, matching the JSON content type.
            conn.outputStream.use { it.write(body.toString().toByteArray()) }
            // Any status other than 200 throws IllegalStateException with the code, and
            // assistantPanelSend turns that into its error message.
            check(conn.responseCode == 200) { "AI service answered ${conn.responseCode}" }
            val reply = Json.parseToJsonElement(conn.inputStream.bufferedReader().readText())
            // Reads choices[0].message.content. A missing key throws NullPointerException and an
            // empty choices array throws an index exception, and both reach the caller's
            // runCatching.
            return reply.jsonObject["choices"]!!.jsonArray[0].jsonObject["message"]!!.jsonObject["content"]!!.jsonPrimitive.content
        } finally {
            // Runs on success and on every exception.
            conn.disconnect()
        }
    }
}
