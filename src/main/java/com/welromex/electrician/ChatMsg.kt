package com.welromex.electrician

import android.graphics.Bitmap

/**
 * isUser is false for every message not typed by the user; image defaults to null for text-only
 * messages.
 */
data class ChatMsg(val isUser: Boolean, val text: String, val image: Bitmap? = null) // image = optional attached photo
