/*
 * Binds a session's header row: it looks up the session's downloaded track, and when a view holder
 * is given, picks a title and subtitle color by contrast with the primary color, attaches one
 * shared expectation click listener to the subtitle and root container, and passes the track to
 * the holder's download binding.
 */
package life.ongo.android.app.adapters.session_preview

import androidx.core.graphics.ColorUtils
import app.ongo.client.android.R
import life.ongo.android.app.adapters.session_preview.holder.ExpectationClickListener
import life.ongo.android.app.adapters.session_preview.holder.PlanHeaderViewHolder
import life.ongo.android.app.models.api.session.OGSession

suspend fun bindSessionPreview(adapter: SessionPreviewAdapter, session: OGSession, vh: PlanHeaderViewHolder?, isSingle: Boolean) {
    // Looked up even when vh is null, and stays null when the adapter has no downloads.
    val track = adapter.downloads?.getDownloadedTrack(session.objectId)
    vh?.let { vi ->
        vi.itemView.context.apply {

            val colorPrimary = getColor(R.color.colorPrimary)
            val white80 = getColor(R.color.white_80a)
            val colorGray = getColor(R.color.ogGray6)

            // Gray is used when it contrasts more with the primary color than white does
            fun isLightCodeGray(): Boolean {
                return ColorUtils.calculateContrast(white80 , colorPrimary) <
                        ColorUtils.calculateContrast(colorGray, colorPrimary)
            }

            // The comparison is strict, so white80 wins a tie; calculateContrast throws if
            // colorPrimary is translucent.
            val textColor = if (isLightCodeGray()) colorGray else white80

            vi.binding.titleView.setTextColor(textColor)
            vi.binding.subtitleView.setTextColor(textColor)

            val listener =  ExpectationClickListener(vi, session, isSingle)
            vi.binding.subtitleView.setOnClickListener(listener)
            vi.binding.rootContainer.setOnClickListener(listener)
            vi.bindDownload(track)
        }

    }
}
