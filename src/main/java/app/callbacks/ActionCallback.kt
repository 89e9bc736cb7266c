/*
 * Routes LiveData updates and a pull-to-refresh gesture back into the fragment that owns the
 * callback, with kind choosing which cast and handler onChanged applies. The owner must match the
 * kind, because each branch casts it directly and a mismatched pair fails with a
 * ClassCastException. onRefresh ignores kind and always treats owner as a
 * CommunityEntityDetailFragment.
 */
package app.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationDialogFragment
import library.adapters.LibraryItem

// Shared callback implementation; kind selects the behaviour where an interface has several uses
class ActionCallback(val owner: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener, Observer<Any?> {

    /**
     * Kind 6 is the share preview, 8 the resume prompt, and any other kind the
     * cancellation dialog.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            6 -> {
                val fragment = owner as CommunityShareFragment
                // A null bitmap clears the flag and shows a plain colour drawable instead; a
                // non-null bitmap sets the flag and becomes the icon itself.
                val bitmap = value as Bitmap?

                if (bitmap == null) {
                    val drawable = ColorDrawable(-1)
                    fragment.binding.setEnabledFlag(false)
                    fragment.binding.toggleIcon.setImageDrawable(drawable)
                }
                else {
                    fragment.binding.setEnabledFlag(true)
                    fragment.binding.toggleIcon.setImageBitmap(bitmap)
                }
                // Only post types 1 and 2 have an input to check. Any other type returns here, so
                // the placeholder visibility keeps whatever state it had before.
                val editText: EditText = when (fragment.postType) {
                    1 -> fragment.binding.titleInput
                    2 -> fragment.binding.tagInput
                    else -> return
                }
                fragment.updatePlaceholderVisibility(editText.text.toString())
                return
            }
            8 -> {
                SessionFragment.showResumePrompt(owner as SessionFragment, value as Boolean?)
                return
            }
            else -> {
                val fragment = owner as SubscriptionCancellationDialogFragment
                val dismiss = value as Boolean

                if (dismiss)
                    fragment.dismiss()
                return
            }
        }
    }

    override fun onRefresh() {
        val fragment = owner as CommunityEntityDetailFragment

        // The detail states are cleared before loadEntity runs, so the reload starts from cleared
        // states.
        fragment.viewModel.clearDetailStates()
        fragment.loadEntity()
    }
}
