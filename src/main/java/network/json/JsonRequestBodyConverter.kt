package network.json

import H.A_2
import J7.J_2
import Y7.h_2
import Y7.i_2
import g8.k_2
import java.io.OutputStreamWriter
import java.nio.charset.Charset

internal class JsonRequestBodyConverter(
    private val gson: A_2,
    private val adapter: J4.A_2
) : k_2 {

    companion object {
        private val JSON_MEDIA_TYPE = a.a_2.o("application/json; charset=UTF-8")
        private val UTF_8: Charset = Charset.forName("UTF-8")
    }

    /**
     * Writes UTF-8 to match the charset declared in the media type.
     */
    override fun convert(value: Any?): Any {
        val buffer = i_2()
        val writer = OutputStreamWriter(h_2(buffer), UTF_8)
        val jsonWriter = gson.i(writer)
        adapter.b(jsonWriter, value)
        // Closing flushes any buffered characters into the buffer before its bytes are read.
        jsonWriter.close()
        // Request body built from all bytes written to the buffer
        return J_2(JSON_MEDIA_TYPE, buffer.L(buffer.f), 1)
    }
}
