/*
 * Builds a list screen backed by a DordaToViewModel. onCreateView takes the catalog and session
 * repositories from the application's AppComponent, builds the view model with them, inflates the
 * layout and wires the button and list. It then subscribes handlers to the view model's
 * loadingState and presenterState, and asks it to load with the trackId and isExpert navigation
 * arguments. The postponed enter transition is started by whichever runs first: a call posted in
 * onViewCreated, or a global-layout listener that waits for the list to have a nonzero size.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import app.listeners2.CallbackHandler
import app.dispatch.SecondaryCallbackDispatcher
import app.factory.AppComponent
import app.listeners.ActionClickHandler

import ui.binding.ProgressListBinding

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.viewmodels.DordaToViewModel

/**
 * Screen that shows a preview of a program in a list.
 */
class DordaToFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProgressListBinding

    /**
     * Constructed directly in every onCreateView rather than obtained from a ViewModelProvider, so
     * each new view gets a fresh instance and a fresh load.
     */
    lateinit var viewModel: DordaToViewModel

    val args by navArgs<DordaToFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws ClassCastException if the holder returns a component of another type.
        val appComponent = OGApplication.componentHolder.getComponent() as AppComponent
        val catalogRepository = appComponent.catalogRepositoryProvider.get()
        val sessionDataRepository = appComponent.sessionDataRepositoryProvider.get()

        viewModel = DordaToViewModel(catalogRepository, sessionDataRepository)
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_program_preview,
                container,
                false
        )

        binding.primaryButton.setOnClickListener(ActionClickHandler(this, 3))

        val listView = binding.itemList
        listView.setHasFixedSize(false)
        listView.layoutManager = LinearLayoutManager(listView.context)
        // The listener removes itself after the first measured layout, so it starts the transition
        // at most once per view.
        listView.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(listView, this))

        // Binding to viewLifecycleOwner stops updates when the view is destroyed, even while the
        // fragment itself stays on the back stack.
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            SecondaryCallbackDispatcher(this, 3)
        )

        viewModel.presenterState.observe(
            viewLifecycleOwner,
            CallbackHandler(this, 5)
        )

        // Runs on every onCreateView, so coming back to a recreated view loads the data again.
        viewModel.loadDordaTo(args.trackId, args.isExpert)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting defers the call past the current frame; this covers the case where the list
        // never reaches a nonzero size.
        view.post { startPostponedEnterTransition() }

        // The as? cast gives null under any other activity type, and the chrome calls are then
        // skipped.
        val activity = activity as? OGActivity
        if (activity != null) {
            activity.setToolbarLogoVisible(false)
            activity.setToolbarContainerVisible(true)
            activity.setBottomNavigationVisible(false)
        }
    }

    /**
     * Starts the postponed enter transition once the list has been measured.
     */
    private class LayoutReadyListener(
        private val view: RecyclerView,
        private val fragment: DordaToFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Global layout fires on every layout pass; the size check skips passes that happen before
         * measurement, such as a first 0x0 pass. The listener is removed before the transition
         * starts so that later passes don't call it again.
         */
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fragment.startPostponedEnterTransition()
            }
        }
    }
}
