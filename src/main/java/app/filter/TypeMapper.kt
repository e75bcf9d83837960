/*
 * Maps a computed descriptor type for a given class id. IdentityTypeMapper returns the computed
 * type unchanged and ignores the class id.
 */
package app.filter

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.SimpleType

interface TypeMapper {
    fun mapType(
        classId: ClassId,
        computedType: SimpleType
    ): SimpleType

    object IdentityTypeMapper : TypeMapper {
        override fun mapType(
            classId: ClassId,
            computedType: SimpleType
        ): SimpleType {
            return computedType
        }
    }
}
