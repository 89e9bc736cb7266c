/*
 * Installs a composable lambda as an activity's content. It reuses a ComposeView that already sits
 * first in the content frame, or builds a new one. On the new-view path, the activity is tagged
 * onto the decor view as lifecycle, view-model-store and saved-state owner only where the lookup
 * for that owner returns null, and then the view is attached.
 */
@file:JvmName("c_2")

package androidx.activity.compose

import a3.ListUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.material.x
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.ComposeView
import androidx.savedstate.ViewTreeSavedStateRegistryOwner
import io.intercom.android.R

/**
 * Layout params for each newly created view; both dimensions are wrap-content.
 */
@JvmField
val a = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

// Reuses an existing ComposeView as content if present; otherwise installs a new one
// and registers the activity as the view tree owners where missing.
fun ComponentActivity.a(impl: ComposableLambdaImpl) {
    // Only the first child of the content frame is checked; if it is absent or not a ComposeView,
    // the else branch creates one.
    val childAt = (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    val view: ComposeView? = childAt as? ComposeView
    if (view != null) {
        view.setParentCompositionContext(null)
        view.setContent(impl)
    } else {
        val view1 = ComposeView(this)
        view1.setParentCompositionContext(null)
        view1.setContent(impl)
        val decorView = window.decorView
        if (x.p(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, this)
        }
        if (ListUtils.findViewModelStoreOwner(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this)
        }
        if (ViewTreeSavedStateRegistryOwner.a(decorView) == null) {
            ViewTreeSavedStateRegistryOwner.b(decorView, this)
        }
        // The owner tags are placed on the decor view before the new view is attached through
        // setContentView.
        setContentView(view1, a)
    }
}
