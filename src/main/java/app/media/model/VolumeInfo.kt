/*
 * An immutable mute flag and volume level that can be passed through a Parcel, with shared DEFAULT
 * (unmuted, 1f) and SILENT (unmuted, 0f) instances. equals and hashCode agree on float edge cases.
 */
package app.media.model

import android.os.Parcel
import android.os.Parcelable

class VolumeInfo(val mute: Boolean = false, val volume: Float = 1f) : Parcelable {

    override fun toString(): String = "VolumeInfo(mute=$mute, volume=$volume)"

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VolumeInfo) return false
        if (mute != other.mute) return false
        // Using compareTo instead of != treats NaN as equal to NaN and 0f as different from -0f,
        // which matches Float.hashCode below.
        if (volume.compareTo(other.volume) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (mute) 1 else 0
        result = 31 * result + volume.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an Int; the creator reads any non-zero value as muted.
        parcel.writeInt(if (mute) 1 else 0)
        parcel.writeFloat(volume)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VolumeInfo> = VolumeInfoCreator()
        @JvmField
        val DEFAULT = VolumeInfo()
        @JvmField
        val SILENT = VolumeInfo(false , 0f)

    }

    class VolumeInfoCreator : Parcelable.Creator<VolumeInfo> {
        override fun createFromParcel(source: Parcel): VolumeInfo {
            return VolumeInfo(source.readInt() != 0, source.readFloat())
        }

        override fun newArray(size: Int): Array<VolumeInfo?> = arrayOfNulls(size)
    }
}
