package androidx.compose.material

import android.database.Cursor
import android.view.View
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.room.util.DBUtil
import androidx.viewbinding.ViewBindings

/**
 * The app's analytics calls and switches, and its view and database helpers, kept under the name
 * the code calls them by.
 */
object x {
    @JvmStatic
    fun C(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        DBUtil.query(db, query, maybeCopy, null)

    @JvmStatic
    fun o(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
