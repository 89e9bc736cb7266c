/*
 * An immutable media reference (a uri, an optional type string and an optional DRM configuration)
 * that can travel through a Parcel. equals and hashCode compare all three fields, so items built
 * from the same values are interchangeable as map keys. writeToParcel and MediaItemCreator must
 * keep the same field order: uri, type, then DRM configuration.
 */
package app.media.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class MediaItem(override val uri: Uri, val type: String?, override val drmConfiguration: MediaDrm?) : MediaItemSource, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem) return false

        if (uri != other.uri) return false
        if (type != other.type) return false
        if (drmConfiguration != other.drmConfiguration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        // A null type or DRM configuration adds 0, so null fields still hash consistently with
        // equals.
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (drmConfiguration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "K::Media(uri=$uri, type=$type, mediaDrm=$drmConfiguration)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(type)
        dest.writeParcelable(drmConfiguration, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> = MediaItemCreator()
    }

    class MediaItemCreator : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            val cl = MediaItem::class.java.classLoader
            // Reads the fields back in write order; a parcel whose uri is null throws at the !!
            // instead of building an item.
            return MediaItem(parcel.readParcelable<Uri>(cl)!!, parcel.readString(), parcel.readParcelable(cl))
        }

        override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
    }
}
