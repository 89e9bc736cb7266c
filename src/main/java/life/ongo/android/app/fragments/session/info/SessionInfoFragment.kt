/*
 * Shows an info or quote element as a title over its body, and reports the element to the host's
 * notes on each resume.
 */
package life.ongo.android.app.fragments.session.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.fragments.session.SessionController
import life.ongo.android.app.fragments.session.SessionElementFragment
import ui.binding.TitleSubtitleBinding

/**
 * An info sheet or a quote: the element's title over its text.
 */
class SessionInfoFragment : SessionElementFragment() {

    /**
     * The host seen as a SessionController; null whenever sessionHost is.
     */
    val navigator: SessionController?
        get() = sessionHost

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<TitleSubtitleBinding>(
            inflater, R.layout.fragment_session_quote_element, container, false)
        binding.setTitle(arguments?.getString("title"))
        // A quote's author follows its text.
        val text = arguments?.getString("description")
        val author = arguments?.getString("subtitle")
        // With text "Breathe" and author "the coach", the body reads "Breathe", a blank line, then
        // "the coach"; a null or blank author leaves the text alone.
        binding.setSubtitle(if (author.isNullOrBlank()) text else "$text\n\n$author")
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Absent arguments become empty strings before being passed on.
        val title = arguments?.getString("title") ?: ""
        val type = arguments?.getString("elementType") ?: ""
        val elementId = arguments?.getString("elementId") ?: ""
        sessionHost?.setNotes(title, type, elementId)
    }
}
