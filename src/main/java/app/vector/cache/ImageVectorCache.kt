/*
 * Maps a drawable id plus theme to a weakly held ImageVector and its configuration flags. Entries
 * may be garbage-collected, so a lookup can find a cleared reference.
 */
package app.vector.cache

import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference
import java.util.HashMap

class ImageVectorCache {
    val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()

    class Key(val id: Int, val theme: Resources.Theme) {

        override fun toString(): String = "Key(theme=$theme, id=$id)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Key) return false
            if (theme != other.theme) return false
            return id == other.id
        }

        // Matches equals on theme and id, so equal keys share a bucket; for example, theme hash 10
        // and id 3 give 313.
        override fun hashCode(): Int = theme.hashCode() * 31 + id
    }

    data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
}
