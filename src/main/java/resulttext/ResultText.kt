package resulttext

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import java.net.InetAddress

/** A lookup result as report text: the addresses found, or the error. */
fun Result<List<InetAddress>, Throwable>.toReportString(): String =
    when (this) {
        is Ok -> if (value.isEmpty()) "no addresses" else value.joinToString(", ") { it.hostAddress ?: it.toString() }
        is Err -> "error: ${error.javaClass.simpleName}: ${error.message}"
    }

/** The same text as [toReportString]; the name the resolver lists use. */
fun Result<List<InetAddress>, Throwable>.toDisplayString(): String = toReportString()
