/*
 * Builds the onboarding landing screen: it inflates the layout, wires two click handlers and an
 * endpoint spinner, and starts palette generation from a splash image. Choosing a spinner item
 * maps its label to a base address, stores that under "endpoint" in "appPrefs", rebuilds the
 * application component, and then reads the session again from it. skipSelection links
 * onCreateView and onItemSelected: each new view sets it, so the spinner's first callback is
 * dropped.
 */
package life.ongo.android.app.fragments.onboarding

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.palette.graphics.Palette

import app.ongo.client.android.R

import app.dispatch.ActionCallback
import app.factory.AppComponent
import app.listeners.ClickHandler
import app.listeners.NavigationClickHandler

import prefs.CommunityPrefs
import prefs.SessionPreferences

import ui.binding.ActionLayoutBinding

import life.ongo.android.app.OGApplication

class OnboardingLandingFragment : OnboardingBaseFragment(), AdapterView.OnItemSelectedListener {

	// View binding
	lateinit var binding: ActionLayoutBinding

	// Session preferences
	lateinit var session: SessionPreferences

	// Spinner state: the first selection callback is ignored
	private var skipSelection = true

	companion object {
		const val DEFAULT_MODE = 0
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		// Resolve dependencies
		val provider = (OGApplication.getComponent() as AppComponent)
		provider.authUtilProvider.get()
		session = provider.configProvider.get()

		// Setup binding
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_landing, container, false)
        binding.actionButton.setOnClickListener(ClickHandler(this, 4))
		binding.contentLayout.setOnClickListener(NavigationClickHandler(this, 5))
		// A rebuilt view's spinner reports its initial selection again, which is not a pick either.
		skipSelection = true
		binding.root.findViewById<Spinner>(R.id.onboardingLandingEndpointSpinner)?.onItemSelectedListener = this

		// Generate palette from the splash image
		var context: Context? = context
		// Falls back to the application context while the fragment has none, so decodeResource
		// always gets resources.
		if (context == null)  {
			context = OGApplication.getAppContext()
		}
		// clearFilters removes Palette's default swatch filters before generation, and the result
		// goes to ActionCallback together with this fragment.
		Palette.from(BitmapFactory.decodeResource(context.resources, R.drawable.app_splash_1)).clearFilters()
				.generate(ActionCallback(context, this))

		// Return view instance
		return binding.root
	}

	override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
		// After onCreateView, the first callback only clears the flag and returns, so only the
		// second and later selections change the endpoint.
		if (skipSelection) {
			skipSelection = false
			return
		}
		// If parent is null, this yields the text "null", which matches no label and falls to the
		// else branch.
		var selection: String? = parent?.getItemAtPosition(pos).toString()
		when(selection) {
			getString(R.string.endpoint_prod) -> { selection = "https://api.prod.example" }
			getString(R.string.endpoint_dev) -> { selection = "https://api.dev.example" }
			getString(R.string.endpoint_local) ->  { selection = "http://10.0.2.2:9000" }
			else -> { selection = "https://api.prod.example" }
		}
		CommunityPrefs().apply {
			if (selection == "https://api.prod.example" || selection == "https://api.dev.example" || selection == "http://10.0.2.2:9000") {
				this.getPreferences("appPrefs").run {
					edit().run {
						putString("endpoint", selection)
						apply()
					}
				}
				// The component is rebuilt only after the write, so the lookup below reads from a
				// component created after the new endpoint was stored.
				OGApplication.initComponent()
			}
		}
		val provider = (OGApplication.getComponent() as AppComponent)
		provider.authUtilProvider.get()
		// Replaces the session taken in onCreateView, which came from the previous component.
		session = provider.configProvider.get()
	}

	override fun onNothingSelected(parent: AdapterView<*>?) {}

	override fun refreshContent() {}

	override fun goBack() {
        // Back on this first screen closes the whole hosting activity.
        requireActivity().finish()
	}

    override fun onInputChanged() {}

	override fun onResume() {
		super.onResume()
		var activity = activity
		// The action bar is hidden only under an AppCompatActivity, and the safe call skips hosts
		// that have no support action bar.
		if (activity is AppCompatActivity) {
			activity.supportActionBar.run {
				this?.hide()
			}
		}
		x.E("splash", null)
	}
}
