/*
 * Pairs a type parameter with the in and out projection types found for it.
 */
package approximation

import descriptors.TypeParameterDescriptor
import types.KotlinType

class TypeParameterProjections(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
)
