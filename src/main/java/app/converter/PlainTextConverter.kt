/*
 * A Retrofit request-body converter that sends any value as its toString() text, encoded with the
 * charset named by a text/plain content type.
 */
package app.converter

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Converter

import java.nio.charset.Charset

internal object PlainTextConverter : Converter<Any?, RequestBody> {

    private val TEXT_PLAIN = "text/plain; charset=UTF-8".toMediaType()

    override fun convert(value: Any?): RequestBody {
        // A null value becomes the four-character text "null", not an empty body.
        val string = value.toString()
        var charset: Charset = Charsets.UTF_8

        var contentType: MediaType? = TEXT_PLAIN
        if (contentType != null) {
            // Fall back to UTF-8 and say so in the content type when the media type names no charset
            val mediaTypeCharset = contentType.charset(null)
            if (mediaTypeCharset == null) {
                contentType = "$contentType; charset=utf-8".toMediaTypeOrNull()
            } else {
                // TEXT_PLAIN names UTF-8, so this branch is the one taken and the bytes are UTF-8
                // encoded.
                charset = mediaTypeCharset
            }
        }
        val bytes = string.toByteArray(charset)
        // Offset 0 and the full length send the whole encoded array; for example, "é" becomes 2
        // bytes.
        return bytes.toRequestBody(contentType, 0, bytes.size)
    }
}
