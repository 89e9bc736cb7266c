/*
 * Adapts Java elements to source elements by wrapping each one; the wrapper hands the element back
 * through javaElement() and reports no containing file.
 */
package app.reflect

import androidx.compose.foundation.j_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.n_2
import sources.SourceElement
import sources.SourceElementFactory
import structure.JavaElement

object JavaElementFactory : SourceElementFactory {
    override fun create(javaElement: JavaElement): SourceElementWrapper {
        // The element must be an n_2 or the cast throws ClassCastException; each call makes a new
        // wrapper.
        return SourceElementWrapper(javaElement as n_2)
    }

    class SourceElementWrapper : SourceElement {
        val element: n_2
        override fun javaElement() = element
        override fun containingFile() {
        }

        constructor(javaElement: n_2) : super() {
            this.element = javaElement
        }

        override fun toString(): String {
            val builder = StringBuilder()
            j_2.h(SourceElementWrapper::class.java, builder, ": ")
            // The wrapped element's own toString ends the text.
            return builder.append(element).toString()
        }
    }
}
