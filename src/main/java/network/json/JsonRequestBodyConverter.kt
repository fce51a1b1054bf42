/*
 * Serializes one request value to JSON through a supplied Gson type adapter. It then wraps the
 * resulting bytes as an OkHttp body with the JSON UTF-8 media type.
 */
package network.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset

internal class JsonRequestBodyConverter(
    private val gson: Gson,
    private val adapter: TypeAdapter<Any?>
) : Converter<Any?, RequestBody> {

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        private val UTF_8: Charset = Charset.forName("UTF-8")
    }

    override fun convert(value: Any?): RequestBody {
        val buffer = ByteArrayOutputStream()
        // The writer uses UTF-8 explicitly, so the bytes match the charset declared in
        // JSON_MEDIA_TYPE.
        val writer = OutputStreamWriter(buffer, UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter also closes and flushes the OutputStreamWriter; without this,
        // characters still buffered in the writer could be missing from the byte array.
        jsonWriter.close()
        // Request body built from all bytes written to the buffer
        return buffer.toByteArray().toRequestBody(JSON_MEDIA_TYPE)
    }
}
