/*
 * Checks session conditions against stored track variable values. A condition counts only if its
 * type starts with the variable prefix. The named variable is then looked up for the current
 * trackId, followed by its stored instance. The instance value is compared with the condition's
 * stringValue using the variable's declared type and the condition's relationship. Any missing
 * value, unknown type or unknown relationship yields false rather than an error. The AND and OR
 * helpers stop at the first deciding result.
 */
package life.ongo.android.app.utils

import life.ongo.android.app.models.api.session.OGCondition
import life.ongo.android.app.repositories.OGTrackVariableRepository
import logging.ErrorLogger

class OGConditionUtil(
    private val trackVariableRepository: OGTrackVariableRepository
) {

    companion object {
        private const val variablePrefix = "variable: "
    }

    /**
     * Must be set before evaluating. While it is null, every condition evaluates to false.
     */
    var trackId: String? = null

    suspend fun evaluateCondition(condition: OGCondition): Boolean {
        val type = condition.type ?: return false
        // Only the prefix is checked. Whatever follows it in the type string is never read.
        if (!type.startsWith(variablePrefix)) return false

        val variableName = condition.variableName ?: return false
        val trackId = this.trackId ?: return false
        val variable = trackVariableRepository.withNameAndTrack(variableName, trackId) ?: return false
        // The variable gives the declared type, and the instance holds the current value that gets
        // compared.
        val instance = trackVariableRepository.instanceForVariable(variable.objectId) ?: return false

        return when (variable.type) {
            "number" -> {
                val instanceNumber = instance.numberValue ?: return false
                // A stringValue of "5" parses to 5.0, so an instance value of 7.0 with ">" gives
                // true. A stringValue of "abc" fails to parse and gives false.
                val conditionNumber = condition.stringValue?.toDoubleOrNull() ?: return false
                // A null relationship returns false from the whole function, not just from this
                // branch.
                when (condition.relationship ?: return false) {
                    "==" -> instanceNumber == conditionNumber
                    "!=" -> instanceNumber != conditionNumber
                    ">" -> instanceNumber > conditionNumber
                    ">=" -> instanceNumber >= conditionNumber
                    "<" -> instanceNumber < conditionNumber
                    "<=" -> instanceNumber <= conditionNumber
                    else -> false
                }
            }
            "string" -> {
                val instanceString = instance.stringValue ?: return false
                val conditionString = condition.stringValue ?: return false
                // Strings support only equality and inequality, and the comparison is
                // case-sensitive.
                when (condition.relationship) {
                    "==" -> instanceString == conditionString
                    "!=" -> instanceString != conditionString
                    else -> false
                }
            }
            "date" -> {
                // TODO DATE NOT IMPLEMENTED
                ErrorLogger.logError("Implementation not defined!")
                false
            }
            "boolean" -> {
                val instanceBoolean = instance.booleanValue ?: return false
                // Any text other than "true", ignoring case, parses as false; a missing value
                // makes the condition false.
                val conditionBoolean = condition.stringValue?.toBoolean() ?: return false
                when (condition.relationship) {
                    "==" -> instanceBoolean == conditionBoolean
                    "!=" -> instanceBoolean != conditionBoolean
                    else -> false
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * An empty list gives true. Conditions after the first false one are never looked up in the
     * repository.
     */
    suspend fun evaluateConditionsWithAnd(conditions: List<OGCondition>): Boolean {
        for (condition in conditions) {
            val result = evaluateCondition(condition)
            if (!result) return false
        }
        return true
    }

    /**
     * An empty list gives false. Evaluation stops at the first condition that holds.
     */
    suspend fun evaluateConditionsWithOr(conditions: List<OGCondition>): Boolean {
        for (condition in conditions) {
            val result = evaluateCondition(condition)
            if (result) return true
        }
        return false
    }
}
