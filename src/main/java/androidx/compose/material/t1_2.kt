package androidx.compose.material

/**
 * The app's text helpers, kept under the name the code calls them by.
 */
object t1_2 {
    /** The word for the count: "minute" for 1, "minutes" otherwise. */
    @JvmStatic
    fun r(count: Long, word: String): String = if (count == 1L) word else word + "s"
}
