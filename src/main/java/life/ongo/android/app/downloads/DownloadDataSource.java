package life.ongo.android.app.downloads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e_2$a;
import androidx.lifecycle.y_2;

import java.util.List;

import kotlin.coroutines.Continuation;

import library.adapters.LibraryItem;

import life.ongo.android.app.models.api.session.OGTrack;

/**
 * The Continuation-taking methods are Kotlin suspend functions seen from Java. Each returns either
 * its result or the coroutine suspension marker.
 */
public interface DownloadDataSource {
    /**
     * Completes with a LiveData of DownloadState, so callers keep observing after the call
     * returns.
     */
    Object downloadTrack(String str, boolean z, String str2, String str3, Continuation<? super LiveData<DownloadState>> continuation);

    e_2$a getDownloadStatusLiveData();

    Object getDownloadedTrack(String str, Continuation<? super DownloadState> continuation);

    Object getDownloadedTracks(Continuation<? super List<LibraryItem>> continuation);

    Object getTrack(String str, Continuation<? super OGTrack> continuation);

    Object isDownloaded(String str, Continuation<? super Boolean> continuation);

    y_2 observeAllDownloads();

    /**
     * Per-track counterpart of observeAllDownloads, keyed by trackId.
     */
    y_2 observeTrack(String trackId);
}
