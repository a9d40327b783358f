/*
 * Immutable bundle of settings describing how a type is used, where withFlexibility returns a copy
 * that changes only the flexibility.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

data class JavaTypeAttributes(
    val howThisTypeIsUsed: Int,
    val flexibility: Int = 1,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    val defaultType: SimpleType? = null
) {
    fun withFlexibility(flexibility: Int): JavaTypeAttributes {
        return copy(flexibility = flexibility)
    }
}
