package app.filter

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.h0_2

/**
 * Lets a caller replace the type computed for a class id.
 */
interface TypeMapper {
    fun mapType(
        classId: ClassId,
        computedType: h0_2
    ): h0_2

    /**
     * Returns the computed type unchanged, ignoring the class id.
     */
    object IdentityTypeMapper : TypeMapper {
        override fun mapType(
            classId: ClassId,
            computedType: h0_2
        ): h0_2 {
            return computedType
        }
    }
}
