package ordering

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class Prioritized : Comparable<Prioritized> {

    abstract fun getLevel(): DeprecationLevelValue

    /**
     * Compare the priority of two elements.
     *
     * In case of a tie, this method calls [onTie].
     *
     * @return the result of comparing the level of this element with the level of [other]
     */
    final override fun compareTo(other: Prioritized): Int {
        // Comparing calls onTie as a side effect, so sorting a collection can fire it once for
        // every comparison of equal levels, not once per tied pair.
        val levelCompare = getLevel().compareTo(other.getLevel())
        if (levelCompare == 0) {
            onTie()
        }
        return levelCompare
    }

    /**
     * Action to execute when two elements have the same priority.
     * Is called from [compareTo].
     */
    abstract fun onTie()
}
