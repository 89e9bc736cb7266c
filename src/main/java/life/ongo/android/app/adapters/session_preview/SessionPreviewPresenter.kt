/*
 * Holds what a session preview list needs: the session, its expectations, goals, what-to-expect
 * elements and description, a SessionState built from the session, and a visibility list with one
 * flag per section. Type maps the adapter's integer view types to sections and falls back to EMPTY
 * for unknown values.
 */
package life.ongo.android.app.adapters.session_preview

import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGSession
import sessions.SessionState

class SessionPreviewPresenter(val session: OGSession? = null,
                              hideExpectations: Boolean? = null, expectations: List<String>? = null,
                              goals: List<String>? = null,
                              whatToExpectElements: List<OGElement>? = null,
                              description: String? = null) {
    enum class Type(val value: Int) {
        EMPTY(1), HEADER(2), LIST(3), DESCRIPTION(4), ELEMENT_INFO(5), SESSION_PLAN_HEADER(6), SESSION_PLAN_ELEMENT(7), SESSION_SET_HEADER(8);

        companion object {
            fun fromValue(type: Int): Type {
                // A linear search over the values, so for example 0 or 9 gives EMPTY.
                return Type.values().firstOrNull { it.value == type } ?: Type.EMPTY
            }
        }
    }


    val hideExpectations: Boolean? = hideExpectations
    val elements: List<OGElement>? = null
    val expectations: List<String>? = expectations
    val goals: List<String>? = goals
    /**
     * Kept even when hidden; its visibility flag is also false when the session's hideWhatToExpect
     * is true.
     */
    val whatToExpectElements: List<OGElement>? = whatToExpectElements
    val description: String? = description
    val sessionState = SessionState(session)

    // Header and session plan are always shown, the other sections only when they have content
    val visibility: List<Boolean> = arrayListOf(
        true,
        (expectations?.isNotEmpty() ?: false),
        (goals?.isNotEmpty() ?: false),
        (description?.isNotBlank() ?: false),
        (whatToExpectElements?.isNotEmpty() == true) && (session?.hideWhatToExpect != true ),
        true
    )
}
