package life.ongo.android.app.fragments.community

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.navArgs
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import kohii.v1.core.Manager
import kohii.v1.core.MemoryMode
import kohii.v1.core.Playback
import kohii.v1.core.b_2
import kohii.v1.core.f
import kohii.v1.exoplayer.Kohii
import life.ongo.android.app.activities.OGActivity
import app.media.model.MediaItem

class CommunityVideoFragment : Fragment() {
    private lateinit var root: View

    /**
     * Resolved on first use from root, so it must not be read before onCreateView has assigned
     * root.
     */
    private val playerView by lazy {
        root.findViewById<PlayerView>(R.id.communityVideoFragmentPlayerView)
    }

    private val navArgs by navArgs<CommunityVideoFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OGActivity)?.apply {
            setBottomNavigationVisible(false)
            setToolbarContainerVisible(false)
        }

        val kohii = Kohii[this]
        val manager = f.c(kohii, this, MemoryMode.AUTO)
        Manager.d(manager, root)

        // Returns quietly when either argument is null. The manager has already been set up by
        // this point, so only the playback binding is skipped.
        val entityId = navArgs.entityId ?: return
        val videoUrl = navArgs.videoUrl ?: return

        val mediaItem = MediaItem(Uri.parse(videoUrl), null, null)
        val binder = b_2(kohii, mediaItem)
        binder.c.apply {
            a = entityId
            d = 1
            e = object : Playback.d_2 {
                override fun d() = true

                override fun b() = Unit

                // Controller settings apply only to a StyledPlayerView target. Any other target
                // keeps its own defaults.
                override fun h(playback: Playback, target: Any?) {
                    if (target is StyledPlayerView) {
                        target.useController = true
                        target.setControllerAutoShow(true)
                        target.setControllerHideOnTouch(true)
                        target.setShutterBackgroundColor(root.context.getColor(R.color.black))
                        target.h(target.g())
                    }
                }

                override fun e(playback: Playback) {
                }
            }
        }
        b_2.a(binder, playerView)
    }

    /**
     * root is assigned here, before onViewCreated reads it through playerView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_community_video, container, false).also {
            root = it
        }
    }
}
