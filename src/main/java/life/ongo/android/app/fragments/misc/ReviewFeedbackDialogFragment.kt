/*
 * Shows the follow-up dialog after a rating. It reuses the FeedbackBinding layout with feedback
 * strings, sets the flag off and presets the rating bar from the stored user rating. Its two
 * buttons get listener objects holding this fragment. Presenting the view passes
 * ratings-feedback-presented to x.D. A custom Dialog overrides the back press so that two
 * popBackStack calls run before the normal back handling.
 */
package life.ongo.android.app.fragments.misc

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.m_2
import androidx.compose.material.x
import androidx.fragment.app.DialogFragment
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.library.holder.LibraryActionClickListener
import prefs.CommunityPrefs
import support.SupportUtil
import ui.binding.FeedbackBinding
import listeners.OnClickRouter

class ReviewFeedbackDialogFragment : DialogFragment() {
    /**
     * This is set in onCreateView from the component's subscriptionProvider, and reading it before
     * then throws.
     */
    lateinit var feedbackManager : SupportUtil
    private val appUsageStore = CommunityPrefs()

    companion object {
        private const val defaultValue = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // Both popBackStack calls run before super.onBackPressed, so one back press
                // triggers two pops and then the dialog's default back handling.
                m_2.C(this@ReviewFeedbackDialogFragment).popBackStack()
                m_2.C(this@ReviewFeedbackDialogFragment).popBackStack()
                super.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        feedbackManager = (OGApplication.component as AppComponent).subscriptionProvider.get()
        val binding = FeedbackBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_review_dialog);

        binding.subtitleText = getString(R.string.ratings_feedback_title)
        binding.titleText = getString(R.string.ratings_feedback_subtitle)
        // The rating comes from userAppRating in the appUsage preferences. With no stored value
        // the default 0 shows an empty bar, and a stored 4 shows 4.0.
        binding.ratingBar.rating = appUsageStore.getPreferences("appUsage").getInt("userAppRating", 0).toFloat()
        binding.enabledFlag = false
        binding.primaryLabel = getString(R.string.ratings_feedback_cancel_title)
        binding.secondaryLabel = getString(R.string.ratings_feedback_cta_title)

        binding.startButton.setOnClickListener(OnClickRouter(this, 2))
        binding.endButton.setOnClickListener(LibraryActionClickListener(this, 3))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        x.D("ratings-feedback-presented", null)
    }
}
