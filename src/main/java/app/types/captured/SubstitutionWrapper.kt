/*
 * Wraps another TypeSubstitution, forwarding annotations, approximation and unsafety to it. With
 * mode 0 it reports the delegate's nullability, always allows null type parameters, and passes
 * each found replacement through a_2.f together with the key's type parameter descriptor. Any
 * other mode keeps the base nullability rules and returns the delegate's replacement unchanged.
 */
package app.types.captured

import b7.KotlinType
import b7.TypeProjection
import b7.TypeSubstitution
import b7.Variance
import io.sentry.config.a_2
import m6.TypeParameterDescriptor
import n6.Annotations

class SubstitutionWrapper(
	private val delegate: TypeSubstitution,
	private val mode: Int,
) : TypeSubstitution() {

	override fun isNullable(): Boolean {
		return if (this.mode == 0) this.delegate!!.isNullable() else super.isNullable()
	}

	override fun allowsTypeParameterNull(): Boolean {
		return if (this.mode == 0) true else super.allowsTypeParameterNull()
	}

	override fun filterAnnotations(annotations: Annotations): Annotations {
		return this.delegate.filterAnnotations(annotations)
	}

	override fun getReplacement(key: KotlinType): TypeProjection? {
		if (this.mode == 0) {
			var replacement: TypeProjection? = this.delegate!!.getReplacement(key)
			if (replacement != null) {
				// The safe cast yields null for keys whose constructor is not a type parameter,
				// and that null is still passed on.
				val cd = key.getConstructor().declarationDescriptor as? TypeParameterDescriptor

				replacement = a_2.f(replacement, cd)
			}
			return replacement
		} else {
			return this.delegate!!.getReplacement(key)
		}
	}

	override fun isUnsafe(): Boolean {
		return this.delegate!!.isUnsafe()
	}

	override fun approximateWithPosition(topLevelType: KotlinType, position: Variance): KotlinType {
		return this.delegate.approximateWithPosition(topLevelType, position)
	}
}
