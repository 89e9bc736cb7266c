/*
 * Wraps the header binding's root as a DordaToHolder row. Its companion opens a program video
 * screen for a track, passing the cover image, title and video URL as arguments and animating the
 * cover as a shared element.
 */
package app.ui.viewholders

import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.ongo.client.android.R
import life.ongo.android.app.models.api.session.OGProgramTrack
import ui.binding.AbstractViewHeaderDordaToBinding

class DordaToViewHolder(val binding: AbstractViewHeaderDordaToBinding) :
    DordaToHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0

        @JvmStatic
        fun openProgramVideo(context: View, ivCover: ImageView, track: OGProgramTrack) {
            val controller = Navigation.findNavController(context)
            val image = track.coverImage?.imageUrl
            val title = track.title
            // This URL is fixed, so every track opens the same stream; only the image and title
            // vary per track.
            val videoUrl =
                "https://video-resources.example/sample-video/master.m3u8"
            // Shared element transition for the cover image
            val extras = FragmentNavigatorExtras(ivCover to ivCover.transitionName)
            val args = bundleOf(
                "urlImage" to image, "urlVideo" to videoUrl
            )
            // A null title or image is still stored under its key, as a null value.
            args.putString("title", title)

            controller.navigate(
                R.id.action_dordaToFragment_to_programVideoFragment,
                args, null, extras
            )
        }
    }
}
