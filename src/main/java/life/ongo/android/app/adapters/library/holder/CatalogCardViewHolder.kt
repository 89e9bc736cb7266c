/*
 * Binds a catalog item to a library card: it sizes the card, loads the cover with Glide, and fills
 * in the title, a meta line of duration or count plus tags, and a premium badge. The item's
 * coverImageHideOverlays flag hides the foreground overlay, the title and the meta line together.
 * Clicking the card hands the item to ActionClickListener.
 */
package life.ongo.android.app.adapters.library.holder

import android.text.format.Formatter
import androidx.compose.foundation.layout.e_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Locale
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import app.listeners.ActionClickListener
import app.views.CatalogCardBinding

class CatalogCardViewHolder(val binding: CatalogCardBinding) : LibraryViewHolder(binding.root) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun bind(item: OGCatalogItem, singleRowCard: Boolean) {
        with(binding.root) {
            this.clipToOutline = true
            val resources = binding.root.resources

            // Single row cards use the compact dimensions, other cards span the screen width with a 16:9 ratio
            layoutParams = if (singleRowCard) {
                val width = resources.getDimensionPixelSize(R.dimen.catalog_card_compact_width)
                val height = resources.getDimensionPixelSize(R.dimen.catalog_card_compact_height)

                ConstraintLayout.LayoutParams(width, height)
            } else {
                // If e_2.F returns 80 on a 1080 px wide display, the width is 1000 and the height
                // is 562, since toInt truncates 562.5.
                val parentWidth = resources.displayMetrics.widthPixels - e_2.F(32, this.context)
                val parentHeight = (parentWidth * 0.5625).toInt()

                ConstraintLayout.LayoutParams(parentWidth, parentHeight).apply {
                    val standardMargin = e_2.F(16, this@with.context)
                    this.marginStart = standardMargin
                    this.marginEnd = standardMargin
                }
            }

            // The foreground drawable is set only while overlays are shown; null clears one left
            // over from a previous bind of this holder.
            binding.image.foreground = if (item.coverImageHideOverlays.not()) {
                ContextCompat.getDrawable(
                    this@with.context,
                    R.drawable.catalog_card_fg
                )
            } else {
                null
            }

            // The gray color fills the image until the cover arrives, then the cover cross-fades
            // in, center-cropped to the view.
            val request = Glide.with(this).load(item.coverUrl).placeholder(R.color.ogGray3)
                .transition(DrawableTransitionOptions.withCrossFade()).centerCrop()

            request.into(binding.image)

            binding.titleLabel.let {
                it.text = item.title
                it.isVisible = item.coverImageHideOverlays.not()
            }

            binding.catalogCardTimeTagLabel.let {
                // Builds the meta line from the duration or count text, followed by the tags.
                val text1 = StringBuilder()
                it.isVisible = item.coverImageHideOverlays.not()

                // Value less than one means it is not set and has no real value
                var text: String = if ((item.durationMinutes ?: -1) > 0) {
                    "${item.durationMinutes} min"
                } else {
                    ""
                }

                // Programs and downloads replace the duration text entirely; for example, a
                // program with 5 items reads "5 sessions" even if durationMinutes is 10.
                if (item.type == OGCatalogItemType.Program) {
                    text = "${item.itemCount} sessions"
                } else if (item.type == OGCatalogItemType.Download) {
                    text = "Downloaded · ${Formatter.formatFileSize(binding.root.context, item.downloadSize)}"
                }
                text1.append(text)
                item.tags?.let { itemTags ->
                    if (itemTags.isEmpty().not()) {
                        // Null tag names stay in the list as nulls and are skipped when appended.
                        val tags = itemTags.map { it.name?.uppercase(Locale.getDefault()) }
                        if (tags.isEmpty().not()) {
                            val tag = tags.firstOrNull()?.uppercase(Locale.getDefault())
                            if (tag != null) {
                                // The separator appears only when a duration or count text comes
                                // before the first tag.
                                if (text1.isBlank().not()) {
                                    text1.append(" - ")
                                }
                                text1.append(tag)
                            }
                            // Append the tags between the first and the last
                            if (itemTags.size > 1) {
                                // subList(1, size - 1) skips both the first and the last tag. For
                                // example, a duration of 10 with tags yoga, calm and sleep yields
                                // "10 min - YOGA, CALM". With exactly two tags, the range is
                                // empty.
                                tags.subList(1, tags.size - 1).forEach {
                                    it?.uppercase(Locale.getDefault())?.let { it1 -> text1.append(", $it1") }
                                }
                            }
                        }
                    }
                }
                it.text = text1

            }

            binding.catalogCardPremiumBadge.apply {
                isVisible = item.isPremium
            }

            this.setOnClickListener(ActionClickListener(item, 4))
        }
    }
}
