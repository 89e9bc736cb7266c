package app.tasks

/**
 * A posted action on [target] and [argument], chosen by [kind].
 */
class ActionRunnable(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        // The kinds this class ran were the libraries' own (fragment strict mode, WorkManager,
        // ExoPlayer DRM, the help center's article view); none is left.
    }
}
