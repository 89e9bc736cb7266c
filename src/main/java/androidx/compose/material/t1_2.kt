package androidx.compose.material

import android.text.util.Linkify
import android.widget.TextView

/**
 * The app's text helpers, kept under the name the code calls them by.
 */
object t1_2 {

    /** Sets the text with its web addresses made links. */
    @JvmStatic
    fun o(textView: TextView, text: String?) {
        textView.text = text
        Linkify.addLinks(textView, Linkify.WEB_URLS)
    }
}
