package life.ongo.android.app.services.android

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class NotificationArtworkTarget(private val callback: PlayerNotificationManager.BitmapCallback?) : CustomTarget<Bitmap>() {
    /**
     * This throws if no callback was given.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        // hand the loaded artwork to the notification manager
        callback!!.onBitmap(bitmap)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
