/*
 * Opens the system content picker for the option chosen in a media dialog, so the result comes
 * back to the base fragment under a request code.
 */
package life.ongo.android.app.fragments.community

import android.content.DialogInterface
import android.content.Intent

class MediaPickerClickListener(private val baseFragment: CommunityBaseFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Option index -> (mime type, request code)
        val (type, requestCode) = when (which) {
            0 -> Pair("image/*", 2)
            1 -> Pair("video/mp4", 3)
            else -> return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            setType(type)
        }
        val activity = baseFragment.getActivity()
        activity?.packageManager?.let {
            // The intent starts only when some activity can handle it; a fragment with no activity
            // starts nothing.
            if (intent.resolveActivity(it) != null) {
                baseFragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}
