package app.callbacks2

import adapters.ResourceFileHolder
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.net.Uri
import imaging.TransitionDefaults
import life.ongo.android.app.models.api.common.OGResourceFile

class TaskRunner(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Completes a pending flush and restarts the codec once no flushes are left.
                val callback = first as CodecCallback
                val codec = second as MediaCodec?
                synchronized(callback.lock) {
                    // After shutdown this does nothing, so a late flush cannot restart the codec.
                    if (!callback.shutDown) {
                        // The count drops before the check; only the call that brings it to
                        // exactly zero flushes and restarts.
                        val pending = --callback.pendingFlushCount
                        if (pending <= 0L) {
                            val error: IllegalStateException
                            // A negative count means more completions than requested flushes; it
                            // is stored as pendingException instead of being thrown.
                            if (pending < 0L) {
                                error = IllegalStateException()
                            } else {
                                callback.flush()
                                // Without a codec the flush still happens, but nothing is
                                // restarted.
                                if (codec == null) {
                                    return
                                }
                                try {
                                    codec.start()
                                    return
                                } catch (e: IllegalStateException) {
                                    error = e
                                } catch (e: Exception) {
                                    val wrapped = IllegalStateException(e)
                                    synchronized(callback.lock) {
                                        callback.pendingException = wrapped
                                    }
                                    return
                                }
                            }
                            synchronized(callback.lock) {
                                callback.pendingException = error
                            }
                        }
                    }
                }
            }
            1 -> {
                val bundle = first as com.google.android.exoplayer2.source.hls.playlist.a_2.b_2
                val uri = second as Uri
                bundle.x = false
                bundle.b(uri)
            }
            else -> {
                // Any kind other than 0 or 1 loads the file's local image into the holder's image
                // view, using a request manager bound to the binding's context.
                val holder = first as ResourceFileHolder
                val file = second as OGResourceFile
                val requestManager = com.bumptech.glide.b_2.e(holder.binding.g.context)
                val uri = Uri.parse(file.imageLocal)
                val request = com.bumptech.glide.e_2<Drawable>(
                    requestManager.a, requestManager, Drawable::class.java, requestManager.c
                )
                request.i0 = uri
                request.k0 = true
                request.h0 = TransitionDefaults.defaultTransition()
                (request.b() as com.bumptech.glide.e_2<*>).E(holder.binding.image)
            }
        }
    }
}
