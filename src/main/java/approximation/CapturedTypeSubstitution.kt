/*
 * Maps a captured type constructor back to the projection it captured, and a star projection
 * becomes an out projection of its projected type. Any other constructor maps to null.
 */
package approximation

import app.types.captured.CapturedTypeConstructor
import types.TypeConstructor
import types.TypeConstructorSubstitution
import types.TypeProjection
import types.TypeProjectionImpl
import types.Variance

class CapturedTypeSubstitution : TypeConstructorSubstitution() {
    override fun get(
        key: TypeConstructor
    ): TypeProjection? {
        val capturedKey = key as? CapturedTypeConstructor

        if (capturedKey == null) {
            return null
        } else return if (capturedKey.typeProjection().isStarProjection()) {
            TypeProjectionImpl(
                capturedKey.typeProjection().projectedType(),
                Variance.OUT_VARIANCE
            )
        } else capturedKey.typeProjection()
    }
}
