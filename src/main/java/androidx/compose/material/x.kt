package androidx.compose.material

import android.app.ActivityThread
import android.database.Cursor
import android.view.View
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.room.util.DBUtil
import androidx.viewbinding.ViewBindings
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderProperty
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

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

    /** RudderStack is set up (OGApplication). */
    @JvmField var g = false

    /** Segment is set up. */
    @JvmField var p = false

    /** AppsFlyer is set up. */
    @JvmField var v = false

    /** An Intercom user is logged in. */
    @JvmField var w = false

    /** The RudderStack client, once set up. */
    @JvmField var x_2: RudderClient? = null

    /** Tracks an event, with its properties, in each analytics service that is set up. */
    @JvmStatic
    fun D(event: String, properties: Map<String, *>?) {
        if (g) {
            x_2?.track(event, RudderProperty().apply { properties?.let { putValue(it) } })
        }
        if (p) {
            Analytics.with(ActivityThread.currentApplication()).track(event, Properties().apply { properties?.let { putAll(it) } })
        }
    }

    /** Records a screen view, with its properties, in each analytics service that is set up. */
    @JvmStatic
    fun E(screen: String, properties: Map<String, *>?) {
        if (g) {
            x_2?.screen(screen, RudderProperty().apply { properties?.let { putValue(it) } })
        }
        if (p) {
            Analytics.with(ActivityThread.currentApplication()).screen(screen, Properties().apply { properties?.let { putAll(it) } })
        }
    }
}
