/*
 * One object serves both as a preference-click listener and as an observer of changing values,
 * with the constructor's kind choosing which branch onChanged runs and target cast to the fragment
 * type that branch expects. Kind 4 passes the value to the community selector's binding. Any other
 * kind drives the DordaTo screen: an offline state shows the offline container and clears the
 * list. Otherwise it may navigate to a session preview, then installs an adapter and a start
 * button. The preference click ignores kind and always treats target as the settings fragment.
 */
package app.listeners2

import android.os.Bundle
import android.view.View
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.compose.material.x
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.preference.Preference
import app.ongo.client.android.R
import app.dordato.DordaToAdapter
import app.dordato.DordaToStates
import life.ongo.android.app.adapters.library.holder.LibraryItemClickListener
import life.ongo.android.app.adapters.program_preview.DordaToPresenter
import life.ongo.android.app.fragments.community.CommunitySelectorFragment
import life.ongo.android.app.fragments.library.DordaToFragment
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import life.ongo.android.app.models.api.session.OGProgramTrack

/**
 * Shared implementation of several callbacks; [kind] selects which body runs
 * for observed values, [target] is the object it acts on.
 */
class CallbackHandler : Observer<Any?>, Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Throws ClassCastException if target is not an OGSettingsFragment; kind is not checked on
        // this path.
        val fragment = target as OGSettingsFragment
        x.D("settings-select-privacyPolicy", null)
        r_2.G(fragment, "https://api.example/privacy")
        // Returning true reports the click as handled.
        return true
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                val fragment = target as CommunitySelectorFragment
                // A null value is passed on unchanged as a nullable Boolean.
                fragment.binding.setCommunitiesVisible(value as Boolean?)
            }
            else -> {
                val fragment = target as DordaToFragment
                // A null presenter falls through both checks below, so the views are left as they
                // were.
                val presenter = value as DordaToPresenter?
                if (presenter != null) {
                    if (presenter == DordaToStates.OFFLINE) {
                        fragment.binding.dordaToOfflineContainer.visibility = View.VISIBLE
                        // Detaching the adapter empties the list while the offline container is
                        // shown.
                        fragment.binding.dordaToRecyclerView.adapter = null
                        fragment.binding.dordaToStartButton.visibility = View.GONE
                    } else {
                        val programTrack: OGProgramTrack? = presenter.programTrack
                        val goSessionId = programTrack?.goSessionId
                        // Navigation needs a non-null, non-blank id, so an id of "  " skips it and
                        // only the adapter and start button are set up.
                        if (goSessionId != null && !goSessionId.isBlank()) {
                            // Popping up to homeDordaToFragment inclusively takes it off the back
                            // stack, so Back from the preview does not return here.
                            val options = NavOptions.Builder()
                                .setPopUpTo(R.id.homeDordaToFragment, true)
                                .build()
                            m_2.C(fragment).navigate(R.id.homeSessionPreviewFragment, Bundle().apply {
                                putString("sessionId", goSessionId)
                                putBoolean("isSingle", true)
                            }, options, null)
                        }
                        // This still runs after the navigate call, so the list and button are
                        // filled even when the screen is being left.
                        val adapter = DordaToAdapter(presenter, fragment.args.previewArgument)
                        fragment.binding.dordaToRecyclerView.adapter = adapter
                        fragment.binding.dordaToStartButton.visibility = View.VISIBLE
                        fragment.binding.dordaToStartButton
                            .setOnClickListener(LibraryItemClickListener(presenter, fragment, 1))
                    }
                }
            }
        }
    }

    /**
     * Only the value 4 is matched; every other value selects the DordaToFragment branch in
     * onChanged.
     */
    val kind : Int
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }
}
