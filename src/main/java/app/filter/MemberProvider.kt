/*
 * Supplies a class's constructors, nested classifiers, functions looked up by name, and
 * properties, each as a collection of descriptors from Kotlin's internal reflection package. Any
 * implementation can stand behind this interface. EmptyMemberProvider returns an empty list from
 * every method, so a caller using it sees each class as having no members at all.
 */
package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface MemberProvider {
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassDescriptor>
    fun getNestedClassifiers(classDescriptor: ClassDescriptor): Collection<ClassDescriptor>
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>
    fun getProperties(classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>

    /**
     * A stateless singleton whose results ignore both the name and the class argument.
     */
    object EmptyMemberProvider : MemberProvider {
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassDescriptor> {
            return emptyList()
        }

        override fun getNestedClassifiers(classDescriptor: ClassDescriptor): Collection<ClassDescriptor> {
            return emptyList()
        }

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> {
            return emptyList()
        }

        override fun getProperties(classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> {
            return emptyList()
        }
    }
}
