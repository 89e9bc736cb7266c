/*
 * Shows the photo or video of a community feed item in a recycled list row. bind chooses photo,
 * video or no media from the resource type, sizes the container and loads the thumbnail through
 * Glide. For videos, bind also attaches the stream through Kohii with this holder as both
 * controller and artwork-hint listener, so Kohii later calls onArtworkHint, kohiiCanStart and
 * setupRenderer/teardownRenderer on it. Those callbacks and the click handlers read the item and
 * listener fields that bind and the adapter set.
 */
package life.ongo.android.app.adapters.community.holder

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.community.CommunityEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import kohii.v1.core.Binder
import kohii.v1.core.Playback
import kohii.v1.core.Scope
import kohii.v1.exoplayer.Kohii
import kohii.v1.media.MediaItem
import kohii.v1.media.VolumeInfo
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType
import java.util.regex.Pattern
import community.adapters.CommunityResponseListener
import logging.ErrorLogger
import prefs.CommunityPrefs

abstract class CommunityMediaViewHolder(view: View) : CommunityFeedViewHolder(view), Player.Listener, Playback.ArtworkHintListener, Playback.Controller {

    abstract val mediaContainer: FrameLayout
    abstract val thumbnailView: ImageView
    abstract val rootView: View
    abstract val playerView: StyledPlayerView

    /**
     * This instance is never used in the shown code; kohiiCanStart reads the preferences through
     * the companion call instead.
     */
    val settings = CommunityPrefs()

    /**
     * Assigned at the start of bind; the player click handler and onArtworkHint read it later.
     */
    var item: CommunityEntity? = null
    var listener: CommunityViewHolderListener? = null

    fun b() {}

    /**
     * Only video items react. The thumbnail is visible while Kohii says the artwork should show
     * and invisible otherwise, so its space in the layout is kept.
     */
    override fun onArtworkHint(p: Playback, isActive: Boolean) {
        val type = item?.communityEntityResource?.type
        if (type == "og.video") {
            thumbnailView.visibility = if (isActive) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * Autoplay follows the "autoPlayVideos" flag in the "community" preferences and is on when the
     * flag was never set.
     */
    override fun kohiiCanStart(): Boolean = CommunityPrefs.getPreferences("community").getBoolean("autoPlayVideos", true)

    /**
     * Clears the click handler that setupRenderer installs, so a released renderer no longer opens
     * the item.
     */
    override fun teardownRenderer(p: Playback) {
        playerView.setOnClickListener(null)
    }

    override fun setupRenderer(p1: Playback, it: Any?) {
        if (it is StyledPlayerView) {
            val config = VolumeInfo(true)
            val manager = p1.manager
            val target: Any = manager
            val scope = Scope.MANAGER
            // Applies the volume to everything the scope covers around the target
            manager.applyVolumeInfo(config, target, scope)
            // A timeout of 0 together with hide-on-touch off keeps the controller on screen
            // instead of fading it out.
            it.useController = true
            it.controllerShowTimeoutMs = 0
            it.controllerAutoShow = true
            it.controllerHideOnTouch = false

            it.setShutterBackgroundColor(
                rootView.context.getColor(R.color.white)
            )
        }
        // Set even when the target is not a StyledPlayerView. The tap opens the video full screen,
        // and does nothing unless the item has both an object id and a type.
        playerView.setOnClickListener {
            val thisItem = item
            val entityId = thisItem?.communityEntityObj?.objectId
            val entityType = thisItem?.communityEntityType
            if (entityId != null && entityType != null) {
                // The entity id and the stream URL go to the listener's onEdit; a missing URL is
                // passed as null.
                listener?.onEdit(entityId, thisItem.communityEntityResource?.streamUrl)
            }
        }
    }

    /**
     * Any row with no entity type returns right after storing the item, so the visibility of its
     * media views stays as the previous bind left it.
     */
    open fun bind(item: CommunityEntity, useFullSize: Boolean) {
        this.item = item

        val entityType = item.communityEntityType ?: return

        val resource = item.communityEntityResource

        // Photo: the player is hidden and the full image goes into the thumbnail view with a gray
        // placeholder.
        if (resource != null && resource.type == "og.photo") {
            mediaContainer.visibility = View.VISIBLE
            thumbnailView.visibility = View.VISIBLE
            playerView.visibility = View.GONE

            applyAspectRatio(resource, entityType)
            loadImage(resource.imageUrl, false)
        } else if (resource != null && resource.type == "og.video") {
            mediaContainer.visibility = View.VISIBLE
            thumbnailView.visibility = View.VISIBLE
            playerView.visibility = View.VISIBLE

            applyAspectRatio(resource, entityType)
            loadImage(resource.thumbnailUrl, true)

            val manager = Kohii[rootView.context]

            // With no stream URL nothing is bound, and the row shows only the thumbnail.
            resource.streamUrl?.toUri()?.let {
                val piece = Binder(manager, MediaItem(it, null, null))
                val options = piece.options
                options.controller = this
                // The tag names the playback. It is the entity's object id, or the options' hash
                // code when the id is missing.
                options.tag = item.communityEntityObj?.objectId ?: options.hashCode()
                // REPEAT_MODE_ONE loops the same clip without end.
                options.repeatMode = Player.REPEAT_MODE_ONE
                options.preload = true
                options.artworkHintListener = this

                piece.bind(playerView)
            }
        } else {
            // Any other resource type, or no resource, hides the whole media area.
            mediaContainer.visibility = View.GONE
            thumbnailView.visibility = View.GONE
            playerView.visibility = View.GONE
        }
    }

    fun loadImage(url: String?, backgroundImage: Boolean) {
        // Video thumbnails use a white placeholder to match the player's white shutter set in
        // setupRenderer; photos use gray.
        val placeholder =
            if (backgroundImage) R.color.white
            else R.color.ogGray5

        val loader = Glide.with(rootView)
            .load(url)
            .placeholder(ColorDrawable(rootView.context.getColor(placeholder)))
        loader.transition(DrawableTransitionOptions.withCrossFade())
        loader.centerCrop().into(thumbnailView)
    }

    /**
     * Only posts, and questions that carry a photo, get a ratio; question videos keep their
     * existing size. The ratio is height over width, and a missing side counts as 1. For example,
     * a 1080 tall by 1920 wide video gives 0.5625 and the string "H, 0.5625", and missing metadata
     * gives 1.0, a square.
     */
    fun applyAspectRatio(resource: OGResourceFile, type: CommunityEntityType) {
        if (type == CommunityEntityType.POST || (type == CommunityEntityType.QUESTION && resource.type == "og.photo")) {
            val mobileMetaData = resource.metadata?.mobile
            val metaHeight = mobileMetaData?.height ?: 1
            val metaWidth = mobileMetaData?.width ?: 1
            val ratio: Float = (metaHeight.toFloat()) / (metaWidth.toFloat())

            val oldParams = mediaContainer.layoutParams
            val newParams = if (oldParams is ConstraintLayout.LayoutParams) {
                oldParams
            } else {
                null
            }

            // Only ConstraintLayout parameters are edited, in place; a container inside any other
            // parent keeps its size.
            newParams?.dimensionRatio = "H, $ratio"
        }
    }

    /**
     * Forwards all arguments unchanged to the listener's onEntityAction; without a listener the
     * click is dropped.
     */
    fun dispatchEntityClick(
        entityId: String,
        entityType: CommunityEntityType,
        creator: OGUser?,
        bundle: Bundle?,
        entity: CommunityEntity? = null,
        position: Int? = null,
        depth: Int? = null,
        comment: CommunityResponseListener? = null,
    ) {
        listener?.onEntityAction(entityId, entityType, creator, bundle, entity, position, depth, comment)
    }

    fun linkifyText(quesitonTitle: TextView) {
        val spannableString = SpannableString.valueOf(quesitonTitle.text)
        // The first alternative matches any of the four app schemes followed by "://" and word
        // characters, hyphens or slashes. The second matches a run starting with www, http: or
        // https: up to the last word character before whitespace.
        val matcher =
            Pattern.compile("((${itemView.context.getString(R.string.ongo_scheme)}|${itemView.context.getString(R.string.ongoapp_scheme)}|${itemView.context.getString(R.string.ongo_uuid_scheme)}|${itemView.context.getString(R.string.custom_scheme)})+://[\\w-/]+)|((www|http:|https:)+[^\\s]+[\\w])")
                .matcher(spannableString)
        while (matcher.find()) {
            val link = matcher.group(0)
            // Each match gets a span whose click logs the URL and hands it to the listener's
            // onDelete instead of opening a browser.
            spannableString.setSpan(object : URLSpan(link) {
                override fun onClick(widget: View) {
                    ErrorLogger.log("COMMUNITY POST $url")
                    listener?.onDelete(url)
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The movement method is set only when at least one link matched, so plain text stays
            // non-clickable.
            quesitonTitle.movementMethod = LinkMovementMethod.getInstance()
        }
        // Writing the spannable back is needed; the spans were added to a copy of the text.
        quesitonTitle.text = spannableString
    }

    companion object {
        /**
         * Highlighted rows get gray4 and all others the default background. The color is resolved
         * through the application context, so the caller's view context is not needed.
         */
        fun setHighlightBackground(rootView: View, isHighlighted: Boolean) {
            val colorResource = if (isHighlighted) {
                R.color.ogGray4
            } else {
                R.color.default_bg_color
            }
            val color = OGApplication.appContext.getColor(colorResource)
            rootView.background = ColorDrawable(color)
        }

        const val DEFAULT_INDEX = 0
    }
}
