@file:UseSerializers(OGLocationDataPointSerializer::class)

package life.ongo.android.app.models.local.run_tracker

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.managers.RunTrackerState
import life.ongo.android.app.models.api.session.OGLocationDataPoint

/**
 * A snapshot of a run for the screens: its state, the recorded points by segment, time and
 * distance so far, the session element it belongs to and the progress towards its goal
 * (goalPercentage -1 without a goal). It is also kept as JSON while the run goes on.
 */
@Serializable
class RunTrackerPresenter(
    val runTrackerState: RunTrackerState,
    val runType: RunTrackerRunType,
    val locationSegments: ArrayList<ArrayList<OGLocationDataPoint>>,
    val currentSegmentLocations: ArrayList<OGLocationDataPoint>,
    var secondsElapsed: Double,
    var distanceTraveled: Double,
    val sessionId: String,
    val elementId: String,
    val goalDescription: String,
    val goalPercentage: Int,
    val metaData: RunTrackerTrackSessionMetaData?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel. The points go as serialized lists.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(runTrackerState.name)
        out.writeString(runType.name)
        out.writeSerializable(locationSegments)
        out.writeSerializable(currentSegmentLocations)
        out.writeDouble(secondsElapsed)
        out.writeDouble(distanceTraveled)
        out.writeString(sessionId)
        out.writeString(elementId)
        out.writeString(goalDescription)
        out.writeInt(goalPercentage)
        out.writeParcelable(metaData, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RunTrackerPresenter> = RunTrackerPresenterCreator()
    }

    class RunTrackerPresenterCreator : Parcelable.Creator<RunTrackerPresenter> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): RunTrackerPresenter {
            return RunTrackerPresenter(
                RunTrackerState.valueOf(source.readString()!!),
                RunTrackerRunType.valueOf(source.readString()!!),
                source.readSerializable() as ArrayList<ArrayList<OGLocationDataPoint>>,
                source.readSerializable() as ArrayList<OGLocationDataPoint>,
                source.readDouble(),
                source.readDouble(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readParcelable(RunTrackerTrackSessionMetaData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<RunTrackerPresenter?> = arrayOfNulls(size)
    }
}
