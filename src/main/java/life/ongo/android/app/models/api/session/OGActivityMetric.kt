package life.ongo.android.app.models.api.session

import android.os.Parcel
import android.os.Parcelable

/**
 * A value an activity element captures: type is "repetitions", "rpe" or "weight"; defaultValue
 * fills the field before the user types.
 */
class OGActivityMetric(
    val type: String? = null,
    val enabled: Boolean = true,
    val defaultValue: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeInt(if (enabled) 1 else 0)
        out.writeValue(defaultValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OGActivityMetric> = OGActivityMetricCreator()
    }

    class OGActivityMetricCreator : Parcelable.Creator<OGActivityMetric> {
        override fun createFromParcel(source: Parcel): OGActivityMetric {
            return OGActivityMetric(
                source.readString(),
                source.readInt() == 1,
                source.readValue(Int::class.java.classLoader) as Int?
            )
        }

        override fun newArray(size: Int): Array<OGActivityMetric?> = arrayOfNulls(size)
    }
}
