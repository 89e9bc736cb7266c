package app.dordato

import life.ongo.android.app.models.api.session.OGSession

/**
 * isExpand is a var because DordaToAdapter sets it while binding a pack.
 */
data class PackSection(val name: String? = null, val sessions: List<OGSession>? = null, val programSessionCompletions: List<String>? = null, var isExpand: Boolean = false)
