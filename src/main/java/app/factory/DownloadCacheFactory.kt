/*
 * A Dagger factory that builds a new ExoPlayer DownloadManager on each get call from four injected
 * providers: a context, a database provider, a cache and an upstream data source factory.
 */
package app.factory

import android.content.Context
import androidx.compose.foundation.layout.e_2
import com.google.android.exoplayer2.upstream.cache.Cache as c_2
import com.google.android.exoplayer2.upstream.DataSource as d_2
import dagger.internal.Factory
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import javax.inject.Provider

class DownloadCacheFactory(
    val module: e_2,
    val contextProvider: Provider<Context>,
    val databaseProviderSource: Provider<DatabaseProvider>,
    val downloadCacheSource: Provider<out c_2>,
    val dataSourceFactorySource: Provider<out d_2.Factory>
) : Factory<DownloadManager> {
    override fun get(): DownloadManager {
        // Each call builds a new manager, and passing Runnable::run as the executor makes
        // submitted tasks run directly on the thread that submits them.
        return DownloadManager(
            contextProvider.get(),
            databaseProviderSource.get(),
            downloadCacheSource.get(),
            dataSourceFactorySource.get(),
            Runnable::run
        )
    }
}
