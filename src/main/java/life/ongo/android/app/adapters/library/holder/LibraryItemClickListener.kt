/*
 * Handles taps on library items in two ways. Kind 0 narrows the holder's LibraryViewModel to a
 * fixed object type or to a tag. Any other kind looks up the session at presenter.sessionCount and
 * navigates to its preview, using the track's premium flag and the fragment's isExpert argument.
 * Missing data ends a click without an error.
 */
package life.ongo.android.app.adapters.library.holder

import android.view.View
import androidx.compose.animation.core.m_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import navigation.SessionNavigationHelper
import life.ongo.android.app.adapters.program_preview.DordaToPresenter
import life.ongo.android.app.fragments.library.DordaToFragment
import life.ongo.android.app.models.api.catalog.OGCatalogItem

/**
 * kind 0 expects an OGCatalogItem payload and a LibraryCategoryHolder owner. Any other kind
 * expects DordaToPresenter and DordaToFragment. A mismatch throws
 * ClassCastException.
 */
class LibraryItemClickListener(private val payload: Any?,
                               private val owner: Any,
                               private val kind: Int) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        val data = payload as OGCatalogItem
        val holder = owner as LibraryCategoryHolder
        // Only the exact titles Programs and Singles map to object types; e.g. Programs gives
        // og.program, while any other title, null included, gives null and falls through to the
        // tag branch.
        val categoryId = when (data.title) {
          "Programs" -> "og.program"
          "Singles" -> "og.go-session"
          else -> null
        }
        // Fixed categories filter by object type, all others by their tag
        if (categoryId != null) {
          holder.viewModel.setCategoryFilter(categoryId)
        } else {
          // A category that is not fixed and has no tagId leaves the filter unchanged and also
          // skips the call below.
          val tagId = data.tagId ?: return
          holder.viewModel.setTags(listOf(tagId))
        }

        x.D(
          "library-selected-category-see-more",
          mapOf(Pair("title", data.title.orEmpty()))
        )
      }
      else -> {
        val presenter = payload as DordaToPresenter
        val fragment = owner as DordaToFragment

        // sessionCount is used as an index into the track's sessions; e.g. sessionCount 3 on a
        // two-session track gives null, and the click does nothing.
        val session = presenter.track?.sessions?.getOrNull(presenter.sessionCount)
        if (session != null) {
          // Navigation also needs the session objectId and the track, and a missing one ends the
          // click silently; a null isPremium counts as false.
          session.objectId?.let {
            presenter.track?.also { track ->
              val direction = SessionNavigationHelper.toSessionPreview(it,
                track.isPremium ?: false,
                fragment.args.isExpert,
                presenter.track?.sessions?.getOrNull(presenter.sessionCount)
              )
              r0_2.j(m_2.C(fragment), direction)
            }
          }
        }
      }
    }
  }
}
