package life.ongo.android.app.adapters.home.holder

import actions.OGHomeCardAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import adapters.FocusedOnAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ui.binding.HomeCardBinding
import io.intercom.android.sdk.helpcenter.articles.b_2
import life.ongo.android.app.models.local.home.HomeCardPresenter

/**
 * Home card holder. resetCardViews hides every content view, so a recycled holder starts with
 * nothing shown.
 */
class HomeCardViewHolder(val binding: HomeCardBinding) : HomeBaseViewHolder(binding.root) {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Helper method: sets the text, and hides the view when the text is blank or [show] is false
         */
        fun setTextOrHide(view: TextView, text: String?, show: Boolean?) {
            view.text = text
            // Hidden when text is null or blank, or when show is exactly false. A null show counts
            // as shown.
            view.isVisible = text.isNullOrBlank().not() && show != false
        }

        fun loadImage(context: Context?, urlString: String?, imageView: ImageView?, isCircular: Boolean) {
            // With no context or no target view, the method returns before any request is built,
            // so nothing is loaded.
            if (context == null) return
            if (imageView == null) return // don't know where to put the image

            val request = Glide.with(context).load(urlString)

            request.transition(DrawableTransitionOptions.withCrossFade())

            // Circular images are cropped to a circle, the others to the view.
            val sizeConfiguredRequest: RequestBuilder<Drawable> = if (isCircular) request.circleCrop() else request.centerCrop()

            sizeConfiguredRequest.into(imageView)
        }
    }

    val helper: FocusedOnAdapter = FocusedOnAdapter()
    var cardListener: OGHomeCardAction? = null
    var presenter: HomeCardPresenter? = null

    val deferredAction = b_2(this, 1)

    /**
     * -1 means no position is selected, since valid adapter positions start at 0.
     */
    var selectedPosition = -1

    /**
     * Hides all card content views and removes the carousel's single item decoration
     */
    fun resetCardViews() {
        val cardViews = listOf(
            binding.homeCardContentContainer,
            binding.homeCardImageCardContainer,
            binding.homeCardMedia,
            binding.homeCardCarousel
        )

        cardViews.forEach { it.isVisible = false }

        // Decoration 0 is removed only when exactly one is attached. A carousel with none or
        // several keeps them all.
        if (binding.homeCardCarousel.itemDecorationCount == 1) {
            binding.homeCardCarousel.removeItemDecorationAt(0)
        }
    }
}
