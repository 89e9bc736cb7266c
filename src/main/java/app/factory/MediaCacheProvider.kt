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
        // Each call opens a new SimpleCache on the same directory. SimpleCache allows only one
        // instance per folder at a time, so get() must not be called twice in one process.
        return SimpleCache(file, KeepAllEvictor(), mediaDatabase)
    }
}
