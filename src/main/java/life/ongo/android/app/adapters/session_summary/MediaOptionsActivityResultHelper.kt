package life.ongo.android.app.adapters.session_summary

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID
import life.ongo.android.app.viewmodels.SessionSummaryViewModel
import logging.ErrorLogger

/**
 * Media for a session summary: the files the camera writes into, what the camera and gallery
 * hand back, and the image a summary is shared as.
 */
class MediaOptionsActivityResultHelper(
    private val context: Context,
    private val viewModel: SessionSummaryViewModel
) {
    /** A photo was taken into the uri the view model keeps. */
    val takePictureCallback = ActivityResultCallback<Boolean> { saved ->
        viewModel.mediaUri.value?.takeIf { saved == true }?.let { viewModel.addMedia(it, "og.photo") }
    }

    /** A video was recorded into the uri the view model keeps. */
    val takeVideoCallback = ActivityResultCallback<Boolean> { saved ->
        viewModel.mediaUri.value?.takeIf { saved == true }?.let { viewModel.addMedia(it, "og.video") }
    }

    val galleryImageCallback = ActivityResultCallback<Uri?> { uri ->
        uri?.let { viewModel.addMedia(it, "og.photo") }
    }

    val galleryVideoCallback = ActivityResultCallback<Uri?> { uri ->
        uri?.let { viewModel.addMedia(it, "og.video") }
    }

    /** A new file in the app's folder ("images" or "videos"), as a uri the camera can write. */
    fun createMediaUri(folder: String, extension: String): Uri {
        val directory = File(context.filesDir, folder)
        directory.mkdirs()
        val file = File(directory, UUID.randomUUID().toString() + extension)
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    /** An intent sharing the bitmap as a PNG; null when the image could not be written. */
    fun createShareIntent(bitmap: Bitmap): Intent? {
        return try {
            val uri = createMediaUri("images", ".png")
            context.contentResolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            Intent.createChooser(send, null)
        } catch (e: Exception) {
            ErrorLogger.log(e)
            null
        }
    }
}
