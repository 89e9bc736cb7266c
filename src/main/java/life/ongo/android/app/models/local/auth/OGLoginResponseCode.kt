package life.ongo.android.app.models.local.auth

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * The outcome of a login: accepted, refused by the server, or the server not reached, with the
 * title and message the login screen shows for it.
 */
enum class OGLoginResponseCode(val titleStrRes: Int, val messageStrRes: Int) {
    SUCCESS(R.string.onboarding_login_success_title, R.string.onboarding_login_success_desc),
    UNAUTHORIZED(R.string.onboarding_login_unauthorized_title, R.string.onboarding_login_unauthorized_desc),
    OFFLINE(R.string.onboarding_login_offline_title, R.string.onboarding_login_offline_desc)
}
