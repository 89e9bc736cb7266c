// Stand-in for Facebook Login (com.facebook.login): signs the user out by dropping the token.
package com.facebook.login

import com.facebook.AccessToken

class LoginManager private constructor() {

    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
