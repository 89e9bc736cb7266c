/*
 * Describes one row of a program overview list, either a header or a session with completion and
 * premium flags, and supplies the DiffUtil callback that compares rows.
 */
package life.ongo.android.app.adapters.library.holder

import androidx.recyclerview.widget.DiffUtil
import life.ongo.android.app.models.api.session.OGSession

data class LibraryProgramOverviewItem(
  val header: String? = null,
  val session: OGSession? = null,
  val isSessionCompleted: Boolean? = null,
  val isPremium: Boolean? = null,
) {
  companion object {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LibraryProgramOverviewItem>() {

      override fun areItemsTheSame(
        oldItem: LibraryProgramOverviewItem,
        newItem: LibraryProgramOverviewItem,
      ): Boolean {
        // Rows match by session objectId, so any two rows without a session match each other (null
        // == null).
        return oldItem.session?.objectId == newItem.session?.objectId
      }

      override fun areContentsTheSame(
        oldItem: LibraryProgramOverviewItem,
        newItem: LibraryProgramOverviewItem,
      ): Boolean {
        return oldItem == newItem
      }
    }
  }
}
