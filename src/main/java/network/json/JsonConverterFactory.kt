package network.json

import H.A_2
import L.D0
import Q4.a_2
import app.integration.AppServiceAdapter
import g8.j_2
import g8.k_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Picks converters by kind: 0 uses JsonRequestBodyConverter and unwraps response types, while any
 * other value uses the other converter pair on the unchanged type.
 */
internal class JsonConverterFactory(
    private val gson: A_2,
    private val kind: Int
) : j_2() {

    override fun a(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: D0
    ): k_2? {
        val adapter = gson.g(a_2(type))
        return if (kind == 0) {
            JsonRequestBodyConverter(gson, adapter)
        } else {
            h8.a_2(gson, adapter)
        }
    }

    override fun b(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: D0
    ): k_2? {
        if (kind == 0) {
            // Kind 0 reads the body as the first type argument of the declared wrapper type
            val wrappedType = type as? ParameterizedType ?: throw Exception("invalid type token")
            val actualType = wrappedType.actualTypeArguments[0]
            val typeToken = a_2(actualType)
            return AppServiceAdapter().apply {
                delegate = this@JsonConverterFactory.gson.g(typeToken)
            }
        } else {
            val typeToken = a_2(type)
            return H4.c(
                gson,
                gson.g(typeToken)
            )
        }
    }
}
