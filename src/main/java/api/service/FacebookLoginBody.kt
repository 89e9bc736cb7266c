package api.service

/**
 * Body for `POST /auth/facebook/login`: the Facebook access token.
 */
class FacebookLoginBody(val token: String)
