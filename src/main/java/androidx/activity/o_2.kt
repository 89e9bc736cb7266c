/*
 * One class implements several unrelated callback interfaces, and each method works alone with no
 * shared state. It reads a JSON object into a crash-report builder, rebuilds an object from a
 * Bundle, and supplies a single stream extractor. It also returns a scheduled executor and
 * forwards cast arguments to their own methods. The companion holds small string-building helpers
 * and a composer helper.
 */
package androidx.activity

import a3.ListUtils
import ad.ComponentContainer
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import androidx.compose.runtime.Updater
import androidx.compose.runtime.d_2
import androidx.compose.runtime.v0_2
import androidx.compose.ui.platform.l1_2
import androidx.preference.Preference
import com.google.android.exoplayer2.f0_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import app.settings.actions.SettingsAction
import io.intercom.android.sdk.state.State
import io.intercom.android.sdk.store.Store
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService
import m7.Extractor
import og.Initializer
import q2.Token

class o_2() : coil.b_2.b_3, com.google.android.exoplayer2.f.a_2<com.google.android.exoplayer2.f>, m7.ExtractorsFactory,
    j9.Consumer<Any?>, hd.JsonTransform.JsonReaderAdapter<Any?>, Store.Selector<Any?>,
    Preference.OnPreferenceClickListener, ad.Provider<Any?>, j9.ListenerHolder.Listener<Any?> {

    /**
     * The arguments are discarded; this only delegates to the no-argument constructor.
     */
    constructor(i: Int, l: Long, details: SettingsAction.Details) : this()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Any? {
        // Fields are read in any order into the builder, and unknown keys are skipped so extra
        // fields do not break parsing; builder.a() produces the result after endObject.
        val builder = com.google.firebase.crashlytics.internal.model.n_2.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> {
                    val name = reader.nextString()
                    // A null name is rejected with a NullPointerException before it reaches the
                    // builder.
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                    builder.c = name
                }
                "size" -> builder.b = reader.nextLong()
                "uuid" -> {
                    // Flag 2 is Base64.NO_WRAP; the decoded bytes become a string using the
                    // charset held in CrashlyticsReport.a.
                    val bytes = Base64.decode(reader.nextString(), 2)
                    builder.d = String(bytes, CrashlyticsReport.a)
                }
                "baseAddress" -> builder.a = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.a()
    }

    /**
     * Both lists are read from the bundle under keys built by f0_2.r(0) and f0_2.r(1) and
     * converted through f0_2.a, then combined with an index array.
     */
    override fun d(bundle: Bundle): com.google.android.exoplayer2.f {
        val firstList = f0_2.a(f0_2.d_2.X, ListUtils.getBundleList(bundle, f0_2.r(0)))
        val secondList = f0_2.a(f0_2.b_2.w, ListUtils.getBundleList(bundle, f0_2.r(1)))
        var indices = bundle.getIntArray(f0_2.r(2))
        if (indices == null) {
            // Without stored indices, use the identity order
            val size = firstList.size
            // For a first list of three entries the array becomes [0, 1, 2].
            indices = IntArray(size)
            for (index in 0 until size) {
                indices[index] = index
            }
        }
        return f0_2.c_2(firstList, secondList, indices)
    }

    /**
     * Each call returns a new array holding one StreamExtractor built with 0.
     */
    fun f(): Array<Extractor> {
        return arrayOf(t7.StreamExtractor(0))
    }

    override fun get(container: ComponentContainer): Any? {
        // The cast throws ClassCastException if the stored value is not a
        // ScheduledExecutorService.
        return ExecutorsRegistrar.b.get() as ScheduledExecutorService
    }

    override fun accept(o1: Any?) {
        (o1 as com.google.android.exoplayer2.source.s.b_2).b.a()
    }

    override fun transform(o1: Any?): Any? {
        return (o1 as State).programmaticCarouselState()
    }

    /**
     * The uri and headers are ignored; the same single-extractor array as f() is returned.
     */
    override fun createExtractors(uri: Uri, map: Map<String, List<String>>): Array<Extractor> {
        return f()
    }

    // Deliberately crashes the app to test crash reporting
    override fun onPreferenceClick(preference: Preference): Boolean {
        throw RuntimeException("Test Crash")
    }

    override fun invoke(o1: Any?) {
        (o1 as SettingsAction).handleEvent()
    }

    companion object {
        @JvmStatic
        fun g(composer: d_2, value: l1_2, block: Initializer, target: d_2): v0_2<*> {
            Updater.b(composer, value, block)
            composer.f()
            return v0_2(target)
        }

        @JvmStatic
        fun h(s1: String, token1: Token, s2: String, token2: Token): String {
            return StringBuilder().append(s1).append(token1).append(s2).append(token2).toString()
        }

        @JvmStatic
        fun i(builder: StringBuilder, f1: Float, c: Char): String {
            builder.append(f1)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun j(builder: StringBuilder, i: Int, c: Char): String {
            builder.append(i)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun k(s1: String, i: Int, s2: String): StringBuilder {
            return StringBuilder().append(s1).append(i).append(s2)
        }
    }
}
