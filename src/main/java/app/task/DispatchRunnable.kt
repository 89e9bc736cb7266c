/*
 * A Runnable that scrolls a RecyclerView sideways so its first child sits in the middle, then
 * reports this through onCentered on the adapter of a HomeGreetingViewHolder.
 */
package app.task

import androidx.recyclerview.widget.RecyclerView
import life.ongo.android.app.adapters.home.holder.HomeGreetingViewHolder

class DispatchRunnable(public val target: Any?, public val argument: Any?, public val kind: Int) : Runnable {
    override fun run() {
        // One class serves several deferred tasks; kind picks the task and how target and argument are read.
        when (kind) {
            else -> {
                // These casts throw ClassCastException unless target is a RecyclerView and
                // argument is a HomeGreetingViewHolder.
                val recyclerView = target as RecyclerView
                val holder = argument as HomeGreetingViewHolder
                // With no children it does nothing, and onCentered is not called.
                if (recyclerView.childCount != 0) {
                    val recyclerViewWidth = recyclerView.width
                    val mostLeftView = recyclerView.getChildAt(0)
                    if (mostLeftView == null) {
                        throw IndexOutOfBoundsException("Index: 0, Size: " + recyclerView.childCount)
                    }
                    // Scrolls by half the spare width; e.g. a list 1080 pixels wide with an
                    // 800-pixel child scrolls 140 pixels.
                    recyclerView.scrollBy((recyclerViewWidth - mostLeftView.width) / 2, 0)
                    holder.adapter.onCentered(recyclerView)
                }
            }
        }
    }
}
