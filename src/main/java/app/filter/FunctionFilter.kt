/*
 * Decides which member functions of a class descriptor are visible, using Kotlin's internal
 * reflection descriptors. AllFunctions accepts every function, and SkipAnnotatedFunctions rejects
 * those carrying the annotation that FilterAnnotations names.
 */
package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

interface FunctionFilter {
    fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean

    object AllFunctions : FunctionFilter {
        override fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean {
            return true
        }
    }

    object SkipAnnotatedFunctions : FunctionFilter {
        override fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean {
            // Only the function's own annotations are checked, and the class descriptor argument
            // is ignored.
            return !functionDescriptor.annotations.hasAnnotation(FilterAnnotations.skippedAnnotationName())
        }
    }
}
