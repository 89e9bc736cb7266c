/*
 * Shows one community video full screen. Once the view exists, it hides the activity's bottom
 * navigation and toolbar, registers the fragment with Kohii and adds the root view as a bucket. It
 * then binds a media item built from the navigation arguments to the layout's PlayerView, using a
 * controller that always allows playback. onCreateView must run first, because root, and the lazy
 * playerView that reads it, are only set there.
 */
package life.ongo.android.app.fragments.community

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.ui.PlayerView
import kohii.v1.core.Binder
import kohii.v1.core.MemoryMode
import kohii.v1.core.Playback
import kohii.v1.exoplayer.Kohii
import kohii.v1.media.MediaItem
import life.ongo.android.app.activities.OGActivity

class CommunityVideoFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws, since it is lateinit.
     */
    private lateinit var root: View

    private val playerView by lazy {
        root.findViewById<PlayerView>(R.id.communityVideoFragmentPlayerView)!!
    }

    private val navArgs by navArgs<CommunityVideoFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OGActivity)?.apply {
            setBottomNavigationVisible(false)
            setToolbarContainerVisible(false)
        }

        val kohii = Kohii[this]
        val manager = kohii.register(this, MemoryMode.AUTO)
        manager.addBucket(root)

        // Registration and the bucket happen before these checks, so a missing entity id or video
        // URL leaves the manager registered but binds nothing.
        val entityId = navArgs.entityId ?: return
        val videoUrl = navArgs.videoUrl ?: return

        val mediaItem = MediaItem(Uri.parse(videoUrl), null, null)
        val binder = Binder(kohii, mediaItem)
        binder.options.apply {
            // The entity id becomes the playback tag.
            tag = entityId
            repeatMode = 1
            controller = object : Playback.Controller {
                // Returning true lets Kohii start playback whenever it decides to, with no extra
                // gate from this fragment.
                override fun kohiiCanStart() = true

                fun b() = Unit

                // Controller settings apply only to a PlayerView target. Any other target
                // keeps its own defaults.
                override fun setupRenderer(playback: Playback, target: Any?) {
                    if (target is PlayerView) {
                        target.useController = true
                        target.setControllerAutoShow(true)
                        target.setControllerHideOnTouch(true)
                        target.setShutterBackgroundColor(root.context.getColor(R.color.black))
                        target.showController()
                    }
                }

                override fun teardownRenderer(playback: Playback) {
                }
            }
        }
        binder.bind(playerView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_community_video, container, false).also {
            root = it
        }
    }
}
