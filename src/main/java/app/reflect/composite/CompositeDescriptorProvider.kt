/*
 * Sends each descriptor query out to every provider in delegates, in list order. The collecting
 * methods join the providers' results into a new list. The by-name and nested-class methods let
 * each provider append to the caller's list in turn.
 */
package app.reflect.composite

import java.util.ArrayList
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.f

/**
 * Descriptor provider that delegates calls to a list of other [DescriptorProvider]s.
 */
class CompositeDescriptorProvider(inner: List<DescriptorProvider>) : DescriptorProvider {
    val delegates = inner

	override fun collectFunctions(thisDescriptor: LazyJavaClassDescriptor): ArrayList<Any?> =
		delegates.flatMapTo(ArrayList()) { it.collectFunctions(thisDescriptor) }

	override fun collectFunctionsByName(
		thisDescriptor: LazyJavaClassDescriptor,
		name: f,
		functions: ArrayList<Any?>
	) {
		// With no delegates the caller's list is left unchanged; results from earlier providers
		// come first.
		delegates.forEach { it.collectFunctionsByName(thisDescriptor, name, functions) }
	}

	override fun collectPropertiesByName(
		thisDescriptor: d_2,
		name: f,
		properties: ArrayList<Any?>
	) {
		delegates.forEach { it.collectPropertiesByName(thisDescriptor, name, properties) }
	}

    override fun addNestedClasses(thisDescriptor: d_2, result: ArrayList<Any?>) {
        delegates.forEach { it.addNestedClasses(thisDescriptor, result) }
    }

	override fun collectProperties(thisDescriptor: d_2): ArrayList<Any?> =
		delegates.flatMapTo(ArrayList()) { it.collectProperties(thisDescriptor) }
}
