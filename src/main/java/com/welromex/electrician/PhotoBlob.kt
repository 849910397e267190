package com.welromex.electrician

import kotlinx.serialization.Serializable

/** A photo stored as its file name plus base64-encoded content. */
@Serializable
data class PhotoBlob(val fileName: String, val base64: String)
