/*
 * Carries a run's session element between screens as a Parcelable, and is also @Serializable for
 * kotlinx JSON. The parcel writes the fields in constructor order, booleans as 1 or 0 and the goal
 * as a nested Parcelable. createFromParcel reads them back in that same order, so a field added to
 * one side must be added to the other at the same place.
 */
package life.ongo.android.app.models.local.run_tracker

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * The session element a run was started from: the track and session it belongs to, its audio
 * guide, its goal, and whether the run opens with a countdown.
 */
@Serializable
class RunTrackerTrackSessionMetaData(
    val trackId: String? = null,
    val trackTitle: String? = null,
    val sessionId: String? = null,
    val sessionTitle: String? = null,
    val elementId: String? = null,
    val audioUrl: String? = null,
    val audioTitle: String? = null,
    val audioSubtitle: String? = null,
    val audioImage: String? = null,
    val isDownload: Boolean = false,
    val goal: RunTrackerGoal? = null,
    var countDown: Boolean = false
) : Parcelable {

    /**
     * Has no backing field, so it is left out of the JSON; it reads and writes countDown.
     */
    var isCountDown: Boolean
        get() = countDown
        /**
         * Without this name, Java would see a setCountDown here with the same signature as
         * countDown's own setter.
         */
        @JvmName("setIsCountDown")
        set(value) {
            countDown = value
        }

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(trackId)
        out.writeString(trackTitle)
        out.writeString(sessionId)
        out.writeString(sessionTitle)
        out.writeString(elementId)
        out.writeString(audioUrl)
        out.writeString(audioTitle)
        out.writeString(audioSubtitle)
        out.writeString(audioImage)
        out.writeInt(if (isDownload) 1 else 0)
        out.writeParcelable(goal, flags)
        out.writeInt(if (countDown) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RunTrackerTrackSessionMetaData> = RunTrackerTrackSessionMetaDataCreator()
    }

    class RunTrackerTrackSessionMetaDataCreator : Parcelable.Creator<RunTrackerTrackSessionMetaData> {
        /**
         * readInt() == 1 turns anything but 1 into false. A null goal written by writeParcelable
         * reads back as null, and RunTrackerGoal's class loader is what finds its CREATOR.
         */
        override fun createFromParcel(source: Parcel): RunTrackerTrackSessionMetaData {
            return RunTrackerTrackSessionMetaData(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() == 1,
                source.readParcelable(RunTrackerGoal::class.java.classLoader),
                source.readInt() == 1
            )
        }

        override fun newArray(size: Int): Array<RunTrackerTrackSessionMetaData?> = arrayOfNulls(size)
    }
}
