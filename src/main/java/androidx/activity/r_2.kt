/*
 * A listener that casts its argument and calls handleUpdate on it, with static helpers. The
 * constructor arguments are not stored.
 */
package androidx.activity

import a2.Extras
import androidx.lifecycle.p0_2
import androidx.lifecycle.r0_2
import app.settings.actions.SettingsAction
import j9.ListenerHolder
import k8.EventData
import k8.EventInfo

class r_2(details: SettingsAction.Details, eventInfo: EventInfo, eventData: EventData) : ListenerHolder.Listener<Any?> {

    override fun invoke(o1: Any?) {
        (o1 as SettingsAction).handleUpdate()
    }

    companion object {
        @JvmStatic
        fun c(builder: StringBuilder, s: String, c: Char): String {
            builder.append(s)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun d(c: Char): StringBuilder {
            return StringBuilder().append(c)
        }

        @JvmStatic
        fun a(factory: r0_2.b_2, modelClass: Class<p0_2>, extras: Extras): p0_2 {
            // The extras argument is ignored; only the model class reaches the factory.
            return factory.create(modelClass)
        }

        @JvmStatic
        fun b(f: Float, i: Int, i1: Int): Int {
            // Int arithmetic wraps on overflow; for f = 0f, i = 1 and i1 = 31 the bits are 0, so
            // the result is (0 + 1) * 31 = 31.
            return (java.lang.Float.floatToIntBits(f) + i) * i1
        }
    }
}
