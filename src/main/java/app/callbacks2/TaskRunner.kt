/*
 * Runnable that loads a resource file's local image into a list holder's image view with Glide.
 * Every kind takes the same branch, with first as the holder and second as the file; wrong types
 * make the casts throw.
 */
package app.callbacks2

import adapters.ResourceFileHolder
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import life.ongo.android.app.models.api.common.OGResourceFile

class TaskRunner(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            else -> {
                // Loads the file's local image into the holder's image view, using a request
                // manager bound to the binding's context.
                val holder = first as ResourceFileHolder
                val file = second as OGResourceFile
                val requestManager = Glide.with(holder.binding.root.context)
                val uri = Uri.parse(file.imageLocal)
                val request = requestManager.load(uri)
                // The cross-fade and centerCrop shape how the drawable appears in the view; into()
                // starts the load.
                request.transition(DrawableTransitionOptions.withCrossFade())
                request.centerCrop().into(holder.binding.image)
            }
        }
    }
}
