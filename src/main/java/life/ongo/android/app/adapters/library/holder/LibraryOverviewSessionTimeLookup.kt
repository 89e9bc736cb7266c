/*
 * Looks up the programSessionCardTime TextView in the item view on every call, throwing when it is
 * missing.
 */
package life.ongo.android.app.adapters.library.holder

import android.view.View
import android.widget.TextView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

class LibraryOverviewSessionTimeLookup(private val itemView: View): () -> TextView {
    override fun invoke(): TextView {
        return itemView.findViewById<TextView>(R.id.programSessionCardTime)!!
    }
}
