package app.bundle

import android.net.Uri
import android.os.Bundle
import life.ongo.android.app.downloads.DownloadResult

/**
 * kind picks the branch in every method, so a single instance answers only for the type its kind
 * was built for.
 */
class BundleDispatcher(val kind: Int) :
    com.google.android.exoplayer2.f.a_2, m7.m_2, p.a_2 {

    override fun d(bundle: Bundle): com.google.android.exoplayer2.f {
        return when (kind) {
            0 -> {
                // Keys are indices written in base 36, so 0 and 1 become "0" and "1".
                val advanceMode: Int = bundle.getInt(0.toString(36), -1)
                j9.a_2.b(advanceMode == 1)
                val value = bundle.getFloat(1.toString(36), -1.0f)
                // -1.0f is the default for an absent key, so an absent key and a stored -1.0f both
                // use the no-argument constructor.
                if (value == -1.0f) com.google.android.exoplayer2.v_2() else com.google.android.exoplayer2.v_2(value)
            }
            2 -> {
                val forwardBufferDurationMs = bundle.getInt(f9.h_2.e_2.a(0), -1)
                val segmentLengthSamples = bundle.getIntArray(f9.h_2.e_2.a(1))
                val randomSegmentFeaturesVersion = bundle.getInt(f9.h_2.e_2.a(2), -1)
                j9.a_2.b(forwardBufferDurationMs >= 0 && randomSegmentFeaturesVersion >= 0)
                // Throws if the int array key is absent.
                f9.h_2.e_2(segmentLengthSamples!!, forwardBufferDurationMs, randomSegmentFeaturesVersion)
            }
            else -> {
                val lastMediaPeriodIndex = bundle.getInt(k9.b_2.a(0), -1)
                val observedMediaItemCount = bundle.getInt(k9.b_2.a(1), -1)
                val mediaPeriodCount = bundle.getInt(k9.b_2.a(2), -1)
                val mediaItemInfos = bundle.getByteArray(k9.b_2.a(3))
                // The byte array is passed third and the period count last, unlike the order they
                // are read.
                k9.b_2(lastMediaPeriodIndex, observedMediaItemCount, mediaItemInfos, mediaPeriodCount)
            }
        }
    }

    override fun a(): Array<m7.h_2> {
        return arrayOf<m7.h_2>(w7.c_2())
    }

    override fun apply(o: Any?): Any {
        val results = o as List<DownloadResult>
        return results.first()
    }

    override fun c(uri: Uri, responseHeaders: Map<String, List<String>>): Array<m7.h_2> {
        return a()
    }
}
