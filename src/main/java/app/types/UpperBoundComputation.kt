/*
 * A zero-argument function object that, when invoked, produces a KotlinType by passing the type
 * parameter, the result of typeContext.B() and an adjusted copy of attributes to context.c.a.
 */
package app.types

import bn.j_2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import app.types.c_2

// Computes the type parameter's upper bound, with the constructor's default type put into the attributes.
class UpperBoundComputation(
    val context: c_2,
    val typeParameter: TypeParameterDescriptor,
    val typeContext: j_2,
    val attributes: JavaTypeAttributes,
    val containingDeclaration: TypeConstructor
) : Lambda<KotlinType>(0), () -> KotlinType {

    /**
     * The stored attributes stay unchanged, and a null declaration descriptor leaves defaultType
     * null in the copy.
     */
    override operator fun invoke(): KotlinType =
        context.c.a(
            typeParameter,
            typeContext.B(),
            attributes.copy(defaultType = containingDeclaration.declarationDescriptor?.defaultType)
        )
}
