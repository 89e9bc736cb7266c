// Stand-in for the DevCycle feature-flag SDK (com.devcycle.sdk.android, DVC* API): the user whose
// flags are asked for.
package com.devcycle.sdk.android.model

class DVCUser private constructor(val userId: String?, val isAnonymous: Boolean) {

    class Builder internal constructor() {
        private var userId: String? = null
        private var isAnonymous: Boolean? = null

        fun withUserId(userId: String): Builder = apply { this.userId = userId }

        fun withIsAnonymous(isAnonymous: Boolean): Builder = apply { this.isAnonymous = isAnonymous }

        /** A user without an id is anonymous unless told otherwise. */
        fun build(): DVCUser {
            val anonymous = isAnonymous ?: (userId == null)
            require(anonymous || userId != null) { "An identified user needs a user id" }
            return DVCUser(userId, anonymous)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
