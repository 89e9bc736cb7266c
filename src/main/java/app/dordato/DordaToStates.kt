package app.dordato

import dordato.DordaToErrors

/**
 * States of the program preview that its screen shows instead of a track.
 */
object DordaToStates {
    /** No track could be loaded, as when the device is offline. */
    val OFFLINE = DordaToErrors.trackNotFound
}
