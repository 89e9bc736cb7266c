/*
 * Resolves class lookups by name against a given ClassLoader and returns metadata streams only for
 * packages that pass a fixed check. Both lookup entry points reduce to findClass, which loads a
 * class by binary name and wraps its ReflectClassId in a result, or returns null when either step
 * yields nothing.
 */
package app.reflect

import androidx.compose.material.x
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.load.kotlin.k_2
import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.name.c_2
import structure.JavaClass

class ReflectiveClassFinder(
    val classLoader: ClassLoader
) : k_2 {
    val builtInsLoader: kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.c_2

    init {
        builtInsLoader = kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.c_2()
    }

    override fun c(javaClass: JavaClass): k_2.a_2.b_2? {
        // A class with no fully qualified name, or whose name renders to null, yields null without
        // any lookup.
        val fqName = javaClass.fqName ?: return null
        val fqNameString = fqName.b() ?: return null
        return findClass(fqNameString)
    }

    override fun b(classId: b_2): k_2.a_2? {
        val s = classId.i().b()
        // Nested classes are separated by '$' in binary names.
        val name = s.replace('.', '$')
        // When classId.h().d() holds, the name stands alone; otherwise classId.h() and a dot are
        // prefixed, so prefix a.b with Outer$Inner gives a.b.Outer$Inner.
        val fqName =
            if (classId.h().d()) name else "${classId.h()}.$name"
        return findClass(fqName)
    }

    fun findClass(fqName: String): k_2.a_2.b_2? {
        // A null lookup, or a class that gives no ReflectClassId, ends in null, which callers read
        // as not found.
        val klass = x.H(classLoader, fqName)
        val kotlinClassId = klass?.let { ReflectClassId.Factory.fromClass(it) } ?: return null
        return k_2.a_2.b_2(kotlinClassId)
    }

    override fun a(packageFqName: c_2): InputStream? {
        // Packages failing this check get null; matching ones get whatever the file lookup
        // returns, which may itself be null.
        return if (packageFqName.h(kotlin.reflect.jvm.internal.impl.builtins.k_2.i)) {
            val filepath =
                kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.a_2.a(packageFqName)
            val builtinsFile =
                kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.c_2.a(filepath)
            builtinsFile
        } else null
    }
}
