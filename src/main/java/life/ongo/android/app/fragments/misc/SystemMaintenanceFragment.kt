/*
 * Shows a maintenance notice whose message includes the app name and whose contact line ends in a
 * tappable span that opens support through SupportUtil. The support helper is fetched from the
 * application component before inflation so the span's click handler can use it. After the view is
 * created, an OGActivity host hides its toolbar logo, bottom navigation and action bar.
 */
package life.ongo.android.app.fragments.misc

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import support.SupportUtil
import ui.binding.AbstractSystemMaintenanceBinding

class SystemMaintenanceFragment : Fragment() {
    private lateinit var binding : AbstractSystemMaintenanceBinding
    private lateinit var mSupport : SupportUtil

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mSupport = (OGApplication.component as AppComponent).subscriptionProvider.get()
        binding = AbstractSystemMaintenanceBinding.inflate(inflater, container, false)
        binding.imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimaryAction))

        // The app name string fills the format placeholder in the maintenance message.
        binding.messageText.text = String.format(getString(R.string.system_maintenance_message), getString(R.string.app_name))
        val text = getString(R.string.system_maintenance_contact)
        // The last 11 characters of the contact text act as the link
        val spannableString = SpannableStringBuilder(text).apply {
            // The span runs from length - 11 to length, so in a 40 character text it covers
            // indices 29 through 39. The text must have at least 11 characters, because a negative
            // start makes setSpan throw.
            setSpan(object: ClickableSpan() {
                override fun onClick(view: View) {
                    mSupport.openSupport(activity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // This gives the span the primary action color and no background, link color
                    // or underline.
                    ds.color = ContextCompat.getColor(requireContext(), R.color.colorPrimaryAction)
                    ds.bgColor = Color.TRANSPARENT
                    ds.linkColor = Color.TRANSPARENT
                    ds.isUnderlineText = false
                }
            }, text.length - 11, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod, the TextView never passes taps to the ClickableSpan, so
        // onClick would not run.
        binding.contactText.movementMethod = LinkMovementMethod.getInstance()
        binding.contactText.text = spannableString
        binding.contactText.highlightColor = Color.TRANSPARENT

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.let {
            // This only runs when the host is an OGActivity. Any other host keeps its toolbar and
            // navigation.
            it.setToolbarLogoVisible(false)
            it.setBottomNavigationVisible(false)
            (activity as? OGActivity)?.supportActionBar?.hide()
        }
    }
}
