package app.tasks

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.work.impl.k0_2
import androidx.work.impl.utils.futures.AbstractFuture
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding
import io.intercom.android.sdk.helpcenter.articles.`ArticleFragment$renderContent$1$2`
import java.util.concurrent.Future
import actions.PendingAction

/**
 * Runs one of several posted actions on [target] and [argument], chosen by [kind].
 */
class ActionRunnable(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        // Kind picks how target and argument are cast; a mismatched pair fails with
        // ClassCastException before any work runs.
        when (kind) {
            0 -> {
                val policy = target as FragmentStrictMode.b_2
                argument as Violation
                policy.javaClass
                throw NullPointerException()
            }
            1 -> {
                val worker = target as k0_2
                val future: Future<*> = argument as com.google.common.util.concurrent.n_2<*>
                // Cancels the future once the worker's result has been cancelled.
                if (worker.T.a is AbstractFuture.b_2) {
                    future.cancel(true)
                }
            }
            2 -> {
                val reference = target as DefaultDrmSessionManager.d_2
                val format = argument as com.google.android.exoplayer2.n_2
                val manager = reference.`this$0`
                // Acquires only when the manager's count p is non-zero and this reference is not
                // already flagged by d.
                if (manager.p != 0 && !reference.d) {
                    // Throws NullPointerException if the manager's looper t is unset.
                    val looper = manager.t!!
                    reference.c = manager.f(looper, reference.a, format, false)
                    // Registers the reference with the manager only after c is assigned.
                    reference.`this$0`.n.add(reference)
                }
            }
            3 -> {
                (target as PendingAction).javaClass
                throw NullPointerException()
            }
            else -> `ArticleFragment$renderContent$1$2`.a(
                target as IntercomFragmentHelpCenterArticleBinding,
                argument as `ArticleFragment$renderContent$1$2`,
            )
        }
    }
}
