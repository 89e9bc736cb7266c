/*
 * Builds ExoPlayer media sources from URL strings. Progressive sources read through
 * cacheDataSourceFactory once something has assigned it, and otherwise through a default factory
 * that is created from the application context on first use. HLS sources use the default factory
 * whether or not the cache factory exists.
 */
package life.ongo.android.app.utils

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import life.ongo.android.app.OGApplication

object MediaSourceUtil {
    /**
     * Created lazily, so OGApplication.appContext only has to be available when the first source
     * is built.
     */
    private val defaultDataSourceFactory by lazy { DefaultDataSource.Factory(OGApplication.appContext) }
    /**
     * Reading this before it is assigned throws, which is why createProgressiveMediaSource checks
     * isInitialized instead of reading it directly.
     */
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory
    lateinit var cache: Cache

    fun createProgressiveMediaSource(
        url: String
    ): ProgressiveMediaSource {
        // Prefer the cache-backed factory once it has been set up
        val dataSourceFactory = ::cacheDataSourceFactory.isInitialized.let {
            if (it) {
                cacheDataSourceFactory
            } else {
                defaultDataSourceFactory
            }
        }
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    }

    fun createHlsMediaSource(
        url: String
    ): HlsMediaSource {
        return HlsMediaSource.Factory(defaultDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    }
}
