package androidx.compose.material

import android.text.util.Linkify
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * The app's text helpers, kept under the name the code calls them by.
 */
object t1_2 {

    /**
     * Sets the text with its web addresses made links. The layout's binding runs first, so a pass
     * it still has pending (a new row's first) does not write its own text over this one.
     */
    @JvmStatic
    fun o(textView: TextView, text: String?) {
        DataBindingUtil.findBinding<ViewDataBinding>(textView)?.executePendingBindings()
        textView.text = text
        Linkify.addLinks(textView, Linkify.WEB_URLS)
    }

    // Run tracker helpers

    /** A drawable as a map marker's icon. */
    @JvmStatic
    fun l(resId: Int): BitmapDescriptor = BitmapDescriptorFactory.fromResource(resId)

    /** The word for the count: "minute" for 1, "minutes" otherwise. */
    @JvmStatic
    fun r(count: Long, word: String): String = if (count == 1L) word else word + "s"
}
