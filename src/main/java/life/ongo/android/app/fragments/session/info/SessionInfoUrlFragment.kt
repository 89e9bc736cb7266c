/*
 * Shows a link element's title and description with a button, and on resume passes the element's
 * title, type and id to the host's notes.
 */
package life.ongo.android.app.fragments.session.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.adapters.community.holder.ActionClickListener
import life.ongo.android.app.fragments.session.SessionElementFragment
import ui.binding.ProfileHeaderBinding

/**
 * A link element: its title and text, and a button that opens its "url" argument.
 */
class SessionInfoUrlFragment : SessionElementFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The link layout is bound through a ProfileHeaderBinding, and its editButton serves as
        // the link button.
        val binding = DataBindingUtil.inflate<ProfileHeaderBinding>(
            inflater, R.layout.fragment_session_link_element, container, false)
        binding.setTitle(arguments?.getString("title"))
        binding.setSubtitle(arguments?.getString("description"))
        binding.editButton.setOnClickListener(ActionClickListener(this, 4))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Missing arguments go to setNotes as empty strings, so the host always gets three
        // non-null values.
        val title = arguments?.getString("title") ?: ""
        val type = arguments?.getString("elementType") ?: ""
        val elementId = arguments?.getString("elementId") ?: ""
        sessionHost?.setNotes(title, type, elementId)
    }
}
