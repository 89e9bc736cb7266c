/*
 * Shows a location-permission dialog whose icon and bound flag both come from one boolean
 * argument, which is false when there are no arguments or the key is absent. The first button only
 * dismisses. The second builds a HomeCardClickListener from this fragment, the value 1 and that
 * same flag. onResume then sets the window width to 90% of the display width.
 */
package review

import android.Manifest
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.adapters.home.holder.HomeCardClickListener
import resources.ColorResources
import ui.binding.ToggleBinding

class PermissionLocationDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ToggleBinding>(inflater,
            R.layout.dialog_permission_location, container, false
        )
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_review_dialog)

        // This one value sets both binding.flagValue and the choice between the two drawables, so
        // the layout and the image never disagree.
        val openSetting = arguments?.getBoolean("Arg : Open Setting") ?: false
        binding.flagValue = openSetting
        binding.iconView.setImageDrawable(ColorResources.DrawableResources.getDrawable(requireContext(), if(openSetting) R.drawable.image_setting_permission_location else R.drawable.image_permission_location))

        binding.firstButton.setOnClickListener {
            dismiss()
        }
        binding.secondButton.setOnClickListener {
            openCurrentDevicePermissionSetting(permission = Manifest.permission.ACCESS_FINE_LOCATION, dismiss = true, openSetting = openSetting)
        }

        return binding.root
    }



    override fun onResume() {
        super.onResume()
        val point = Point()
        // getSize fills point with the display size in pixels, so a 1080-pixel-wide display gives
        // (1080 * 0.9f).toInt() = 972. If the window exists but the display lookup yields null,
        // point stays at 0 and the width set below is 0.
        dialog?.window?.windowManager?.defaultDisplay?.getSize(point)
        dialog?.window?.setLayout((point.x * 0.9f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Closes this dialog, then asks for fine location with request code 1, or with openSetting
     * opens the app's system settings, where a permission refused for good can still be given.
     * HomeCardClickListener's permission route does both.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun openCurrentDevicePermissionSetting(permission: String, dismiss: Boolean, openSetting: Boolean) {
        // Invokes the listener directly instead of registering it, passing the root view as the
        // clicked view. requireView throws if the fragment's view does not exist at that moment.
        HomeCardClickListener(this, 1, openSetting).onClick(requireView())
    }

    companion object
}
