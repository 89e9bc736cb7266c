package logging

import android.util.Log

/**
 * The app's error and debug log. Every call writes to logcat under one tag; the several names
 * callers use (log, logError, logException, error, report, ...) all end up here.
 */
object ErrorLogger {
    private const val TAG = "OGApp"

    /** Callers also reach the logger through these names: ErrorLogger.logger.d(...), tree.e(...). */
    @JvmField val instance = this
    @JvmField val logger = this
    @JvmField val tree = this

    @JvmStatic fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message ?: throwable.toString(), throwable)
    }

    @JvmStatic fun logException(throwable: Throwable) = log(throwable)

    @JvmStatic fun logError(throwable: Throwable) = log(throwable)

    @JvmStatic fun logError(message: String) = e(message)

    @JvmStatic fun report(throwable: Throwable) = log(throwable)

    @JvmStatic fun error(throwable: Throwable) = log(throwable)

    @JvmStatic fun error(message: String) = e(message)

    @JvmStatic fun logMessage(message: String) = log(message)

    @JvmStatic fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic fun d(message: String) = log(message)

    @JvmStatic fun e(message: String) {
        Log.e(TAG, message)
    }
}
