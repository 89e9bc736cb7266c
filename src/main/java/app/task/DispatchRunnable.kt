package app.task

import androidx.appcompat.widget.x
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResultCallback
import events.ListenerEvent
import events.ListenerKey
import life.ongo.android.app.adapters.home.holder.HomeGreetingViewHolder
import tasks.ResponseTask

/**
 * The casts of target and argument depend on kind, so a mismatched pair fails with
 * ClassCastException when the task runs, not when it is constructed.
 */
class DispatchRunnable(public val target: Any?, public val argument: Any?, public val kind: Int) : Runnable {
    override fun run() {
        // One class serves several deferred tasks; kind picks the task and how target and argument are read.
        when (kind) {
            0 -> {
                val listener = target as CommunityResponseListener
                val throwable = argument as Throwable
                listener.onFailure(throwable)
            }

            1 -> {
                x.f(target)
                throw NullPointerException()
            }

            2 -> {
                val job = target as Map.Entry<*, *>
                val continuation = argument as ListenerEvent
                // Only the entry's key is used, as the listener; its value is ignored.
                val termination = job.key as ListenerKey<Any?>
                termination.onEvent(continuation)
            }

            3 -> {
                val continuation = target as ResponseTask<*>
                val key = argument as ResultCallback<Any?>

                // An exception thrown by onResult itself is also caught and passed to onError.
                try {
                    key.onResult(continuation.execute())
                } catch (exception: Exception) {
                    key.onError(exception)
                }

            }

            else -> {
                val recyclerView = target as RecyclerView
                val holder = argument as HomeGreetingViewHolder
                if (recyclerView.childCount != 0) {
                    val recyclerViewWidth = recyclerView.width
                    val mostLeftView = recyclerView.getChildAt(0)
                    if (mostLeftView == null) {
                        throw IndexOutOfBoundsException("Index: 0, Size: " + recyclerView.childCount)
                    }
                    // Scrolls by half the width the first child leaves free: a width of 1080 and a
                    // child of 800 give scrollBy(140, 0).
                    recyclerView.scrollBy((recyclerViewWidth - mostLeftView.width) / 2, 0)
                    holder.adapter.onCentered(recyclerView)
                }
            }
        }
    }
}
