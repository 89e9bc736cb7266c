package util

/**
 * The app's small list helpers.
 */
object ListUtils {
    @JvmStatic
    fun <T> toList(items: Array<T>): List<T> = items.toList()
}
