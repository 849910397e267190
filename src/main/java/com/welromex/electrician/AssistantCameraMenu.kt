/*
 * Supplies the two entries of the photo dropdown: each one hides the menu through the shared
 * showPhotoMenu state and then starts its launcher, whose result goes back to the callback it was
 * registered with.
 */
package com.welromex.electrician

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class AssistantCameraMenu(private val cameraLauncher: ManagedActivityResultLauncher<Void?, Bitmap?>, private val galleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>, private val showPhotoMenu: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        DropdownMenuItem(takePhotoLabel, {
            showPhotoMenu.value = false
            // The launcher's input type is Void?, so null is the only value to pass; a Bitmap, or
            // null, comes back.
            cameraLauncher.launch(null)
        })
        DropdownMenuItem(chooseFromGalleryLabel, {
            showPhotoMenu.value = false
            // ImageOnly limits the system picker to images; the pick arrives as a Uri, or null
            // when cancelled.
            galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        })
    }
}
