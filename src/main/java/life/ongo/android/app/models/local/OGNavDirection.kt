package life.ongo.android.app.models.local

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.NavDirections

/**
 * A navigation kept for later, e.g. where to go once the paywall is passed. It can travel in a
 * Bundle.
 */
class OGNavDirection(
    override val actionId: Int,
    override val arguments: Bundle
) : NavDirections, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(actionId)
        out.writeBundle(arguments)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OGNavDirection> = OGNavDirectionCreator()
    }

    class OGNavDirectionCreator : Parcelable.Creator<OGNavDirection> {
        override fun createFromParcel(source: Parcel): OGNavDirection {
            return OGNavDirection(source.readInt(), source.readBundle(OGNavDirection::class.java.classLoader) ?: Bundle())
        }

        override fun newArray(size: Int): Array<OGNavDirection?> = arrayOfNulls(size)
    }
}
