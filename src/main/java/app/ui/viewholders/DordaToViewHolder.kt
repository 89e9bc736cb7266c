package app.ui.viewholders

import android.view.View
import android.widget.ImageView
import androidx.compose.ui.graphics.vector.i_2
import androidx.navigation.Navigation
import app.ongo.client.android.R
import life.ongo.android.app.models.api.session.OGProgramTrack
import ui.binding.AbstractViewHeaderDordaToBinding

class DordaToViewHolder(val binding: AbstractViewHeaderDordaToBinding) :
    DordaToHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0

        @JvmStatic
        fun openProgramVideo(context: View, ivCover: ImageView, track: OGProgramTrack) {
            // Throws IllegalStateException if the view is not inside a navigation host.
            val controller = Navigation.findNavController(context)
            // Stays null when the track has no cover image, and is passed on as null.
            val image = track.coverImage?.imageUrl
            val title = track.title
            val videoUrl =
                "https://video-resources.example/sample-video/master.m3u8"
            // Shared element transition for the cover image
            val extras = h2.d_2.b_2(linkedMapOf<View, String>(ivCover to ivCover.transitionName))
            val args = i_2.b(
                "urlImage", image, "urlVideo", videoUrl
            )
            // These keys must match the argument names the destination reads.
            args.putString("title", title)

            // The extras animate ivCover only if the destination uses the same transitionName.
            controller.navigate(
                R.id.action_dordaToFragment_to_programVideoFragment,
                args, null, extras
            )
        }
    }
}
