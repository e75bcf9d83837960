package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.q0_2

/**
 * Decides whether a function of a class is visible.
 */
interface FunctionFilter {
    fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: q0_2): Boolean

    object AllFunctions : FunctionFilter {
        override fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: q0_2): Boolean {
            return true
        }
    }

    /**
     * Hides every function that carries the annotation named by FilterAnnotations; functions
     * without it stay visible.
     */
    object SkipAnnotatedFunctions : FunctionFilter {
        override fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: q0_2): Boolean {
            return !functionDescriptor.annotations.F0(FilterAnnotations.skippedAnnotationName())
        }
    }
}
