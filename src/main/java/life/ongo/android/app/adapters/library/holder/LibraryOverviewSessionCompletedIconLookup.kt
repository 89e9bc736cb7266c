/*
 * Looks up the programSessionCardCompleted ImageView in the given item view on every call,
 * throwing when no such view exists.
 */
package life.ongo.android.app.adapters.library.holder

import android.view.View
import android.widget.ImageView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

class LibraryOverviewSessionCompletedIconLookup(private val itemView: View) : () -> ImageView {
    override fun invoke(): ImageView {
        return itemView.findViewById<ImageView>(R.id.programSessionCardCompleted)!!
    }
}
