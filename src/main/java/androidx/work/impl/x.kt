/*
 * Creates SQLite open helpers from the configuration it receives, using the context in a and the
 * configuration's callback, with both trailing flags set to true. A null or empty database name
 * throws IllegalArgumentException instead.
 */
package androidx.work.impl

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

class x(@JvmField val a: Context) : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val errorHandler = configuration.callback
        val dbName = configuration.name
        if (dbName != null && dbName.isNotEmpty()) {
            return FrameworkSQLiteOpenHelper(a, dbName, errorHandler, true, true)
        } else {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
    }

}
