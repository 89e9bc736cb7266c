/*
 * Adapts a Boolean lambda to OnNavigateUpListener, and onNavigateUp just calls it. Because it also
 * implements FunctionAdapter and exposes the lambda, two listeners that wrap an equal function
 * compare equal. hashCode follows the function to stay consistent with that.
 */
package life.ongo.android.app.activities

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class FunctionWrapper(private val function: () -> Boolean): AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        when {
            other !is AppBarConfiguration.OnNavigateUpListener -> return false
            other !is FunctionAdapter -> return false
            function != other.getFunctionDelegate() -> return false
            else -> return true
        }
    }
    override fun hashCode(): Int = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
    override fun onNavigateUp(): Boolean = function()
}
