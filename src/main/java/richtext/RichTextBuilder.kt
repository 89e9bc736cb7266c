package richtext

import android.content.Context
import android.widget.TextView
import androidx.core.text.HtmlCompat
import plugins.RichTextPlugin

/**
 * Shows a description written as simple HTML (bold, italics, lists, links) in a text view, with
 * each plugin applied afterwards.
 */
class RichTextBuilder(val context: Context) {
    val plugins = mutableListOf<RichTextPlugin>()

    fun build(): RichTextBuilder = this

    fun load(textView: TextView, text: String?) {
        textView.text = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        plugins.forEach { it.apply(textView) }
    }
}
