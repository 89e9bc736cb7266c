// Stand-in for the Intercom messenger SDK (io.intercom.android.sdk): the attributes of a user.
package io.intercom.android.sdk

class UserAttributes private constructor(val attributes: Map<String, Any?>) {

    class Builder {
        private val attributes = LinkedHashMap<String, Any?>()

        fun withUserId(userId: String?): Builder = apply { attributes["user_id"] = userId }

        fun withEmail(email: String?): Builder = apply { attributes["email"] = email }

        fun withName(name: String?): Builder = apply { attributes["name"] = name }

        fun build(): UserAttributes = UserAttributes(LinkedHashMap(attributes))
    }
}
