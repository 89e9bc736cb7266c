/*
 * Routes one click handler to one of five behaviours chosen by kind, casting owner to the type
 * that behaviour needs: 0 a LibrarySearchHolder, 1 an ElementItemBinding, 2 a
 * CommunityReportDialogFragment, 3 a ReviewFeedbackDialogFragment, and any other value a
 * ClickAction. A mismatched owner throws ClassCastException when the click happens, not at
 * construction. The listener keeps no state of its own, so repeated clicks repeat the same action.
 */
package life.ongo.android.app.adapters.library.holder

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.m_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.x
import androidx.navigation.Navigation
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.ElementItemBinding
import life.ongo.android.app.fragments.community.CommunityReportDialogFragment
import life.ongo.android.app.fragments.misc.ReviewFeedbackDialogFragment
import life.ongo.android.app.models.api.session.OGElement
import app.ui.actions.ClickAction

class LibraryActionClickListener(
  private val owner: Any,
  private val kind: Int,
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        val holder = owner as LibrarySearchHolder
        holder.clearSearchListener.onRetryClicked()
        // After the retry callback, the empty-search state is hidden and the root height is reset
        // to WRAP_CONTENT, so the row shrinks to its remaining content.
        holder.binding.librarySearchState.visibility = View.GONE
        holder.binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      }
      1 -> {
        val mediaBinding = owner as ElementItemBinding
        // With no bound element the click is ignored; past this point v must be non-null because
        // of the !! below.
        val element: OGElement = mediaBinding.element ?: return
        val navController = Navigation.findNavController(v!!)
        val bundle = Bundle().apply {
          putString(
            "Arg : Media Type",
            element.infoResourceFile?.type
          )
          // Photos pass imageUrl as the source and every other type passes streamUrl; e.g. type
          // og.photo yields imageUrl, while any other type or a null type yields streamUrl.
          putString(
            "Arg : Media Source",
            when (element.infoResourceFile?.type) {
              "og.photo" -> element.infoResourceFile?.imageUrl
              else -> element.infoResourceFile?.streamUrl
            }
          )
          // A null or empty infoTitle falls back to title.
          putString("Arg : Media Title", when (element.infoTitle.isNullOrEmpty()) {
            true -> element.title
            false -> element.infoTitle
          })
          putString("Arg : Media Description", element.infoDescription)
          // Only the first activity template's objectId is passed, and an empty string is passed
          // when there is none.
          putString(
            "Arg : Media Activity Template",
            element.activityTemplates?.firstOrNull()?.objectId.orEmpty()
          )
        }
        navController.navigate(
          R.id.action_sessionPreviewFragment_to_mediaInfoPreviewFragment,
          bundle,
          e_2.E(),
          null
        )
      }
      2 -> {
        val dialog = owner as CommunityReportDialogFragment
        dialog.dismiss()
      }
      3 -> {
        val fragment = owner as ReviewFeedbackDialogFragment
        x.D(
          "ratings-feedback-send-feedback-selected",
          null
        )
        m_2.C(fragment).popBackStack()
        m_2.C(fragment).popBackStack()
        fragment.feedbackManager.openSupport(fragment.activity)
      }
      else -> {
        val onFooterClicked = owner as ClickAction
        // A null view ends the click without calling the delegate.
        onFooterClicked.onClick(v ?: return)
      }
    }
  }
}
