package api.service

/**
 * Body for `POST /api/users/check-email` and `POST /api/users/resetPassword`.
 */
class EmailBody(val email: String)
