package life.ongo.android.app.fragments.settings

import life.ongo.android.app.models.api.sync.OGSyncMode

// Runs a minimal sync after a settings preference has changed.
internal suspend fun BaseSettingsFragment.syncMinimal() {
    // Being suspend, this can only be called from a coroutine or another suspend function.
    syncManager.sync(OGSyncMode.Minimal)
}
