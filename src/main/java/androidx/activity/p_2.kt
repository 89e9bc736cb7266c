/*
 * Turns layout changes of a view into visible-rectangle updates sent to a channel. When any edge
 * differs from its old value, the view's global visible rect is computed and handed to channel.l.
 * Passes that leave the bounds unchanged send nothing.
 */
package androidx.activity

import android.graphics.Rect
import android.view.View
import android.view.View.OnLayoutChangeListener
import kotlinx.coroutines.channels.t_2

class p_2(@JvmField val a: kotlinx.coroutines.channels.n_2) : OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val channel: t_2 = a
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            // A fresh Rect for each change, so sent values are never overwritten later.
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            channel.l(rect)
        }
    }
}
