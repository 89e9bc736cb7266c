package apistandin

/**
 * Stand-in for the app's API server: an error answered with its HTTP status and a JSON message.
 */
class ApiError(val status: Int, message: String) : Exception(message)
