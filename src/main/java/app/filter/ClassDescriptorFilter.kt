/*
 * Decides, for each declaration of a DeserializedClassDescriptor, whether that declaration passes,
 * and offers two ready filters as singleton objects.
 */
package app.filter

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.i_2

public interface ClassDescriptorFilter {
    /**
     * Returns whether [declaration] of [classDescriptor] passes this filter.
     */
    public fun accepts(classDescriptor: DeserializedClassDescriptor, declaration: i_2): Boolean

    /**
     * Passes every declaration, whatever the descriptor.
     */
    public object AcceptAll : ClassDescriptorFilter {
        override fun accepts(classDescriptor: DeserializedClassDescriptor, declaration: i_2): Boolean {
            return true
        }
    }

    public object NotAnnotated : ClassDescriptorFilter {
        override fun accepts(classDescriptor: DeserializedClassDescriptor, declaration: i_2): Boolean {
            // A declaration passes exactly when the S check on its annotations with
            // FilterAnnotations.excludedAnnotation returns false.
            return !declaration.annotations.S(FilterAnnotations.excludedAnnotation)
        }
    }
}
