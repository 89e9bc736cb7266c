package app.factory

import android.content.Context

import com.google.android.exoplayer2.upstream.cache.SimpleCache

import com.google.android.exoplayer2.database.DatabaseProvider as MediaDatabaseProvider

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor as KeepAllEvictor

import javax.inject.Provider as ValueProvider

import java.io.File

class MediaCacheProvider(val module: androidx.compose.foundation.layout.e_2, val contextProvider: ValueProvider<Context>, val databaseProvider: ValueProvider<MediaDatabaseProvider>) : dagger.internal.Factory<SimpleCache> {
    override fun get(): SimpleCache {
        val context = contextProvider.get()
        val mediaDatabase = databaseProvider.get()
        // Sits under cacheDir, so Android may delete these files when storage runs low.
        val file = File(context.cacheDir, "media_downloads")
        // SimpleCache allows only one instance per folder, so a component built again (after the
        // endpoint changes) reuses the cache already open there.
        return openCaches.getOrPut(file.absolutePath) { SimpleCache(file, KeepAllEvictor(), mediaDatabase) }
    }

    companion object {
        private val openCaches = HashMap<String, SimpleCache>()
    }
}
