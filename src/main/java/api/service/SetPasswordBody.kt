package api.service

/**
 * Body for `PUT /api/user/set-password`.
 */
class SetPasswordBody(val newPassword: String)
