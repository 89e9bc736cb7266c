package life.ongo.android.app.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.ExoPlayer
import life.ongo.android.app.models.api.common.OGResourceFile

/**
 * <h1>PlayerViewModel</h1>
 *
 * Module     : Catalogs Player View
 * <p>
 * This view resource player view model.
 */
class PlayerViewModel(
        context: Context
) : ViewModel() {

    /**
     * One player is built per view model and lives as long as it does.
     */
    val player = ExoPlayer.Builder(context).build()
    var resourceFile: OGResourceFile? = null

    /** The same as resourceFile: the element media a preview hands to the video screen. */
    var videoPreviewUrl: OGResourceFile?
        get() = resourceFile
        set(value) {
            resourceFile = value
        }
}
