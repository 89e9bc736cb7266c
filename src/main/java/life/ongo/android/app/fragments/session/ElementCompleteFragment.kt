/*
 * Final session page: each resume asks the host, if one is set, to complete the session, and its
 * view is one fixed layout.
 */
package life.ongo.android.app.fragments.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ongo.client.android.R

class ElementCompleteFragment: SessionElementFragment() {

    /**
     * The session is completed when this item is resumed.
     */
    override fun onResume() {
        super.onResume()
        sessionHost?.complete()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment manager attaches the returned view itself, so attachToRoot stays false.
        return inflater.inflate(R.layout.fragment_session_element_complete, container, false)
    }
}
