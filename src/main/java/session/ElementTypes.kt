package session

/**
 * Element types a session can keep playing while the app is in the background: the session
 * service queues their audio, video or countdown silence.
 */
object ElementTypes {
    val backgroundElementTypes = setOf("og.audio", "og.video", "og.countdown")
}
