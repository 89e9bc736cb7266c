/*
 * Defines the visibility named "protected_and_package". Its a comparison can return null, and its
 * display text reads as protected.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.v0_2
import kotlin.reflect.jvm.internal.impl.descriptors.w0_2

public object ProtectedAndPackageVisibility : w0_2("protected_and_package", true) {
    override fun a(visibility: w0_2): Int? {
        when {
            this == visibility -> return 0
            // Unlike PackageVisibility, a can return null here, for v0_2.b_2.c alone, so callers
            // must handle a nullable result.
            visibility === v0_2.b_2.c -> return null
            visibility === v0_2.e_2.c || visibility === v0_2.f.c -> return 1
        }
        // Any visibility not matched above, other than this one, gives -1.
        return -1
    }

    override fun b(): String = "protected/*protected and package*/"
    override fun c(): w0_2 = v0_2.g_2.c
}
