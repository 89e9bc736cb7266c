package life.ongo.android.app.models.local.auth

import java.io.IOException
import retrofit2.HttpException

/**
 * The result of a server call: its value, an error answer from the server (with the HTTP status
 * when there was one), or a failure to reach the server.
 */
sealed class OGResultWrapper<out T> {
    class Success<out T>(val value: T) : OGResultWrapper<T>()
    class GenericError(val code: Int? = null, val error: Throwable? = null) : OGResultWrapper<Nothing>()
    object NetworkError : OGResultWrapper<Nothing>()

    companion object {
        /**
         * Runs call and wraps its outcome. An IOException means the server was not reached; any
         * other exception is an error answer.
         */
        suspend fun <T> call(call: suspend () -> T): OGResultWrapper<T> = try {
            Success(call())
        } catch (e: IOException) {
            NetworkError
        } catch (e: HttpException) {
            GenericError(e.code(), e)
        } catch (e: Exception) {
            GenericError(null, e)
        }
    }
}
