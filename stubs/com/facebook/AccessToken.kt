// Stand-in for Facebook Login (com.facebook): the signed-in user's access token. There is no
// Facebook login screen here, so a token exists only when one is set.
package com.facebook

import java.util.Date

class AccessToken(
    val token: String,
    val applicationId: String,
    val userId: String,
    val expires: Date,
) {
    val isExpired: Boolean get() = Date().after(expires)

    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}
