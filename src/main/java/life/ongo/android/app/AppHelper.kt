/*
 * Holds the preferences, auth, migration, community, playback and download-cache objects in one
 * value that OGApplication takes from the component and hands to SessionBackgroundModeObserver.
 */
package life.ongo.android.app

import com.google.android.exoplayer2.upstream.cache.Cache
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.managers.OGMigrationManager
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel
import prefs.SessionPreferences

class AppHelper(
    val prefsUtil: SessionPreferences,
    val authUtil: AuthUtil,
    val migrationManager: OGMigrationManager,
    val communityManager: OGCommunityManager,
    val sessionViewModel: PlaybackPositionViewModel,
    val downloadCache: Cache,
)
