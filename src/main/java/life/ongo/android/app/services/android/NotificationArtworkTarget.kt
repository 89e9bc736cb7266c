package life.ongo.android.app.services.android

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import app.listeners.f

import q4.c_2

import r4.d_2

class NotificationArtworkTarget(private val callback: f.a_2?) : c_2<Bitmap>() {
    /**
     * This throws if no callback was given. The bitmap is sent as message 1, with the callback's a
     * as its first argument.
     */
    override fun k(resource: Bitmap, transition: d_2<in Bitmap>?) {
        val bitmap = resource
        // hand the loaded artwork to the notification manager's handler
        callback!!.`this$0`.f.obtainMessage(1, callback.a, -1, bitmap).sendToTarget();
    }

    override fun j(placeholder: Drawable?) {

    }
}
