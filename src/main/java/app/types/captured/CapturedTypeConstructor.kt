/*
 * Type constructor for a captured projection. It has no parameters and no classifier, is never
 * denotable, and takes builtIns from the projected type.
 */
package app.types.captured

import b7.KotlinType
import b7.TypeProjection
import b7.Variance
import c7.Scope
import j6.KotlinBuiltIns
import m6.ClassifierDescriptor
import m6.TypeParameterDescriptor

class CapturedTypeConstructor(override val projection: TypeProjection) : TypeConstructor {

	var scope: Scope? = null

	/**
	 * Only in and out projections may be captured. With JVM assertions disabled, this check does
	 * not run.
	 */
	init {
		assert(
			projection.projectionKind
					!= Variance.INVARIANT
		)
	}

	override val builtIns: KotlinBuiltIns
		get() = projection.type.constructor.builtIns

	override fun getParameters(): List<TypeParameterDescriptor?> {
		return emptyList<TypeParameterDescriptor>()
	}

	override val declarationDescriptor: ClassifierDescriptor?
		get() = null

	override val supertypes: Collection<KotlinType>
		get() {
			val projection = this.projection
			// An out projection's type is the upper bound. For an in projection only nullable Any
			// remains, e.g. in String gives Any?.
			val superType = if (projection.getProjectionKind() == Variance.OUT_VARIANCE)
				projection.getType()
			else
				this.builtIns.nullableAnyType
			return listOf(superType)
		}

	override val isDenotable: Boolean
		get() = false

	override fun toString(): String {
		return "CapturedTypeConstructor(" + this.projection + ")"
	}
}
