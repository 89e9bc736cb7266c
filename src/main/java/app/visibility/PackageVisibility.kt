/*
 * Defines the visibility named "package". Its a compares another visibility to this one, b gives
 * its display text and c returns an entry from v0_2.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.v0_2
import kotlin.reflect.jvm.internal.impl.descriptors.w0_2

public object PackageVisibility : w0_2("package", false) {
    override fun a(visibility: w0_2): Int {
        return when {
            // Identity gives 0, either of the two v0_2 entries gives 1, and anything else gives
            // -1.
            this === visibility -> 0
            visibility === v0_2.e_2.c || visibility === v0_2.f.c -> 1
            else -> -1
        }
    }

    override fun b(): String = "public/*package*/"
    override fun c(): w0_2 = v0_2.g_2.c
}
