// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks). There is no link service
// here to resolve a pending dynamic link, so the look-up succeeds with none.
package com.google.firebase.dynamiclinks

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData> = Tasks.forResult<PendingDynamicLinkData>(null)

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
