/*
 * A mutable resume point for playback, made of a window index and a position, that can be saved in
 * and restored from a Parcel. Both fields are var, so holders may update an instance in place, and
 * equals and hashCode follow whatever values it holds at the time.
 */
package app.media.model

import android.os.Parcel
import android.os.Parcelable

class PlaybackInfo(var resumeWindow: Int = -1, var resumePosition: Long = -9223372036854775807L) : Parcelable {

    override fun toString(): String = "PlaybackInfo(resumeWindow=$resumeWindow, resumePosition=$resumePosition)"

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackInfo) return false
        if (resumeWindow != other.resumeWindow) return false
        if (resumePosition != other.resumePosition) return false
        return true
    }

    override fun hashCode(): Int {
        var result = resumeWindow
        // Combined as 31 * window + hash of position; for example, window 2 and position 0 give
        // 62.
        result = 31 * result + resumePosition.hashCode()
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(resumeWindow)
        // createFromParcel reads an Int and then a Long, so this order must stay in step with it.
        out.writeLong(resumePosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackInfo> = PlaybackInfoCreator()
    }

    class PlaybackInfoCreator : Parcelable.Creator<PlaybackInfo> {
        override fun createFromParcel(source: Parcel): PlaybackInfo {
            return PlaybackInfo(source.readInt(), source.readLong())
        }

        override fun newArray(size: Int): Array<PlaybackInfo?> = arrayOfNulls(size)
    }
}
