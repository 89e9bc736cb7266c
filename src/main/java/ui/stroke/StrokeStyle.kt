/*
 * Holds the width, miter limit, cap and join of a Compose stroke, with value equality and hashing
 * over exactly these four fields.
 */
package ui.stroke

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

class StrokeStyle(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: StrokeCap = StrokeCap.Butt,
    val join: StrokeJoin = StrokeJoin.Miter,
) : StyleBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false

        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines fields in the same order that equals compares them, multiplying by 31 at each
        // step.
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        // The final multiply adds a zero term, matching a null field that hashes to 0.
        result = 31 * result // pathEffect is always null
        return result
    }

    override fun toString(): String {
        // Always prints "Stroke" and pathEffect=null; for example, width 2f and the defaults print
        // "width=2.0, miter=4.0".
        return "Stroke(width=$width, miter=$miter, cap=$cap, join=$join, pathEffect=null)"
    }
}
