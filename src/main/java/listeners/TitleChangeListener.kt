package listeners

/**
 * Told of a link that a screen's title area opens.
 */
interface TitleChangeListener {
    fun onTitleChanged(title: String)
}
