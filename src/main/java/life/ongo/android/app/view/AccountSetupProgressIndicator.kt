package life.ongo.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * Progress indicator for account setup, made of up to four nodes joined by segments.
 * Step values:
 *
 *  - 0 — node 1 current, nodes 2–4 future.
 *  - 1 — node 1 completed, node 2 current, nodes 3 + 4 future.
 *  - 2 — nodes 1 + 2 completed, node 3 current, node 4 future.
 *  - 3 — nodes 1–3 completed, node 4 current.
 *
 * Segment 3 + node 4 visibility depend on the step count attribute:
 *  - 2 → segment 2, node 3, segment 3 and node 4 hidden.
 *  - 3 → segment 3 and node 4 hidden.
 *  - any other value → layout left as inflated.
 */
class AccountSetupProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Views are looked up lazily, on first access. That access comes from the step setter, which
     * runs in init after the inflate call.
     */
    private val node1: View by lazy { findViewById<View>(R.id.accountSetupProgressNode1)!! }
    private val node2: View by lazy { findViewById<View>(R.id.accountSetupProgressNode2)!! }
    private val node3: View by lazy { findViewById<View>(R.id.accountSetupProgressNode3)!! }
    private val node4: View by lazy { findViewById<View>(R.id.accountSetupProgressNode4)!! }
    private val segment2: View by lazy { findViewById<View>(R.id.accountSetupProgressSegment2)!! }
    private val segment3: View by lazy { findViewById<View>(R.id.accountSetupProgressSegment3)!! }

    /** Step from 0 to 3 per class docs. Updates node styling to match; other values only get stored. */
    var step: Int = 0
        set(value) {
            // The value is stored before styling, so values outside 0–3 are kept but leave the
            // node backgrounds unchanged.
            field = value
            when (value) {
                0 -> {
                    setCurrentStyle(node1)
                    setFutureStyle(node2)
                    setFutureStyle(node3)
                    setFutureStyle(node4)
                }
                1 -> {
                    setCompletedStyle(node1)
                    setCurrentStyle(node2)
                    setFutureStyle(node3)
                    setFutureStyle(node4)
                }
                2 -> {
                    setCompletedStyle(node1)
                    setCompletedStyle(node2)
                    setCurrentStyle(node3)
                    setFutureStyle(node4)
                }
                3 -> {
                    setCompletedStyle(node1)
                    setCompletedStyle(node2)
                    setCompletedStyle(node3)
                    setCurrentStyle(node4)
                }
            }
        }

    /**
     * 2 or 3 hide the trailing nodes and segments. Anything else leaves the layout at its
     * authored shape.
     */
    private fun setStepCount(count: Int) {
        // This only hides views and never shows them again. It is called only from init, so the
        // count cannot change after construction.
        when (count) {
            2 -> {
                // With count 2, only nodes 1 and 2 stay visible. Of the views looked up here,
                // these are the only ones not hidden.
                segment2.visibility = View.GONE
                node3.visibility = View.GONE
                segment3.visibility = View.GONE
                node4.visibility = View.GONE

            }
            3 -> {
                segment3.visibility = View.GONE
                node4.visibility = View.GONE
            }
        }
    }

    init {
        // Inflate must come first. The step setter and setStepCount touch child views that exist
        // only after inflation.
        inflate(context, R.layout.view_account_setup_progress, this)

        // Index 0 is read as step and index 1 as step count, in the styleable's attribute order.
        // Both default to 0: node 1 is current and the layout keeps its inflated shape.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.AccountSetupProgressIndicator, 0, 0)
        try {
            step = array.getInteger(0, 0)
            val stepCount = array.getInteger(1, 0)
            setStepCount(stepCount)
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            array.recycle()
        }

    }

    /** Background for a completed node. */
    fun setCompletedStyle(view:View){
        view.background = ContextCompat.getDrawable(context, R.drawable.acc_setup_progress_completed)
    }

    /** Background for the current node — "you are here". */
    fun setCurrentStyle(view: View){
        view.background = ContextCompat.getDrawable(context, R.drawable.acc_setup_progress_current)
    }

    /** Background for a node of an unreached step. */
    fun setFutureStyle(view:View){
        view.background = ContextCompat.getDrawable(context, R.drawable.acc_setup_progress_future)
    }
}
