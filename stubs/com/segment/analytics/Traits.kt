// Stand-in for the Segment analytics SDK (com.segment.analytics): what is known about the user.
package com.segment.analytics

class Traits : ValueMap() {
    fun putCreatedAt(createdAt: String?): Traits = apply { put("createdAt", createdAt) }

    fun putFirstName(firstName: String?): Traits = apply { put("firstName", firstName) }

    fun putLastName(lastName: String?): Traits = apply { put("lastName", lastName) }

    fun putEmail(email: String?): Traits = apply { put("email", email) }
}
