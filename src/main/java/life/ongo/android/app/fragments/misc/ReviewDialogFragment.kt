/*
 * Presents a rating prompt dialog on the FeedbackBinding layout. It fills the title, subtitle and
 * two button labels from string resources and sets the layout flag on. Rating changes and both
 * button taps go to listener objects that hold this fragment. The review manager is taken from the
 * application component before the layout is inflated. Once the view exists, the event name
 * ratings-input-presented is passed to x.D.
 */
package life.ongo.android.app.fragments.misc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.x
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.factory.AppComponent
import app.listeners.ActionClickListener
import app.listeners.ViewClickHandler
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.ReviewManager
import review.RatingChangeListener
import review.ReviewDialogFragmentArgs
import prefs.CommunityPrefs
import ui.binding.FeedbackBinding

class ReviewDialogFragment : DialogFragment() {
    /**
     * Navigation arguments are read lazily on first access, so args must not be read before the
     * fragment has its arguments.
     */
    val args : ReviewDialogFragmentArgs by navArgs()

    lateinit var appManager : ReviewManager
    val ratingTracker = CommunityPrefs()
    companion object {
        private const val defaultValue = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is assigned here and not at construction, so appManager can only be used from
        // onCreateView onward. Reading it earlier throws the lateinit exception.
        appManager = (OGApplication.component as AppComponent).clockProvider.get()
        val binding = FeedbackBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_review_dialog);
        binding.subtitleText = getString(R.string.ratings_input_title)
        binding.titleText = getString(R.string.ratings_input_subtitle)
        binding.enabledFlag = true
        binding.primaryLabel = getString(R.string.ratings_input_cancel_title)
        binding.secondaryLabel = getString(R.string.ratings_input_later_title)
        binding.ratingBar.let {
            it.onRatingBarChangeListener = RatingChangeListener(this)
        }

        binding.startButton.setOnClickListener(ViewClickHandler(this, 3))
        binding.endButton.setOnClickListener(ActionClickListener(this, 5))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        x.D("ratings-input-presented", null)
    }
}
