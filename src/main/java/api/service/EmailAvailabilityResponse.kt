package api.service

/**
 * Answer of `POST /api/users/check-email`: whether the address is well formed and still free.
 */
class EmailAvailabilityResponse(
    val isEmailAvailable: Boolean = false,
    val isValidEmail: Boolean = false
)
