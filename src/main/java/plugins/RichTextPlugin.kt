package plugins

import android.text.util.Linkify
import android.widget.TextView

/**
 * Makes the web addresses and e-mail addresses of a rich text tappable.
 */
class RichTextPlugin {
    fun apply(textView: TextView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
    }
}
