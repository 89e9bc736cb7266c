/*
 * Shows a small dialog that binds string and boolean entries from the fragment arguments into a
 * SessionDetailBinding layout and attaches click listeners to three of its views. Each time it
 * resumes, it sizes its window to a fraction of the screen width and lets the height wrap its
 * content.
 */
package life.ongo.android.app.fragments.misc

import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.SessionDetailBinding
import io.intercom.android.sdk.helpcenter.articles.b_2
import app.listeners.ClickHandler
import app.listeners.NavigationClickHandler

class CommunityInfoTipDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SessionDetailBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_review_dialog);
        // A missing arguments bundle or key leaves the bound text null.
        binding.description = arguments?.getString("Arg : Title")
        binding.footer = arguments?.getString("Arg : Message")
        binding.title = arguments?.getString("Arg : Action")
        // Without an arguments bundle, the elvis default makes the flag false.
        binding.expanded = arguments?.getBoolean("Arg : isCancellable") ?: false
        binding.descriptionView.setOnClickListener(b_2(this, 4))
        binding.titleView.setOnClickListener(ClickHandler(this, 3))
        binding.iconView.let {
            it.setOnClickListener(NavigationClickHandler(this,4))
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val size = Point()
        val display: Display? = dialog?.window?.windowManager?.defaultDisplay
        // If no display is reachable, size stays 0 by 0 and the width set below becomes 0. On a
        // 1080 pixel wide screen the width is (1080 * 0.8).toInt() = 864.
        display?.getSize(size)
        // Dialog takes 80% of the screen width
        dialog?.window?.setLayout((size.x * .80f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object
}
