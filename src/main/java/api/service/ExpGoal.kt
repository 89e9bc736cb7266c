/*
 * Holds an optional exp and goal, both null unless given.
 */
package api.service

class ExpGoal(
    val exp: String? = null,
    val goal: String? = null
)
