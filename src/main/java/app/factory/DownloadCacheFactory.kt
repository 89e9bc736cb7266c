package app.factory

import android.content.Context
import androidx.compose.foundation.layout.e_2
import com.google.android.exoplayer2.upstream.cache.c_2
import com.google.android.exoplayer2.upstream.d_2
import dagger.internal.b_2
import database.DatabaseProvider
import download.DownloadManager
import javax.inject.Provider

class DownloadCacheFactory(
    val module: e_2,
    val contextProvider: Provider<Context>,
    val databaseProviderSource: Provider<DatabaseProvider>,
    val downloadCacheSource: Provider<c_2>,
    val dataSourceFactorySource: Provider<d_2.a_2>
) : b_2 {
    /**
     * Each call builds a new DownloadManager from the current provider values. Nothing is cached
     * here, so callers never share an instance.
     */
    override fun get(): Any {
        return DownloadManager(
            contextProvider.get(),
            databaseProviderSource.get(),
            downloadCacheSource.get(),
            dataSourceFactorySource.get()
        )
    }
}
