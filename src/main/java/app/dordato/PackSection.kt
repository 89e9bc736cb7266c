package app.dordato

import life.ongo.android.app.models.api.session.OGSession

/**
 * isExpand is a var because a tap on the pack's header opens or closes the pack.
 */
data class PackSection(val name: String? = null, val sessions: List<OGSession>? = null, val programSessionCompletions: List<String>? = null, var isExpand: Boolean = false)
