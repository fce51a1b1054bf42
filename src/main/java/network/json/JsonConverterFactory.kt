/*
 * A Retrofit converter factory that picks between two serialization paths by the kind value. With
 * kind 0, request bodies are written by JsonRequestBodyConverter using a Gson adapter for the
 * declared type. Response bodies are then parsed as the first type argument of the declared return
 * type, unwrapping one level of generic wrapper. Any other kind hands both directions to a
 * standard GsonConverterFactory built on the same Gson.
 */
package network.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class JsonConverterFactory(
    private val gson: Gson,
    private val kind: Int
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // The cast is unchecked because the adapter is typed as TypeAdapter<Any?>, so it can write
        // whatever value Retrofit passes in.
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
        return if (kind == 0) {
            JsonRequestBodyConverter(gson, adapter)
        } else {
            GsonConverterFactory.create(gson)
                .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (kind == 0) {
            // Kind 0 reads the body as the first type argument of the declared wrapper type
            val wrappedType = type as? ParameterizedType ?: throw Exception("invalid type token")
            // Only index 0 is used, so for a type like Wrapper<User> the body is parsed as User
            // and any further type arguments are ignored.
            val actualType = wrappedType.actualTypeArguments[0]
            return GsonConverterFactory.create(gson).responseBodyConverter(actualType, annotations, retrofit)
        } else {
            // A new GsonConverterFactory is created on each converter lookup in both branches.
            return GsonConverterFactory.create(gson).responseBodyConverter(type, annotations, retrofit)
        }
    }
}
