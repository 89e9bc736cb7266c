package life.ongo.android.app.utils

/**
 * A value sent once through a LiveData: getContentIfNotHandled gives it to the first caller only,
 * so an observer that comes back after a configuration change does not act on it again.
 */
class Event<T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
