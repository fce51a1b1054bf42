/*
 * Packs three unrelated two-argument callbacks into one function object: kind picks the branch,
 * and receiver holds the captured object that each branch casts to its own type. Arguments and
 * receiver are cast unchecked, so pairing a kind with the wrong argument or receiver types throws
 * ClassCastException.
 */
package app.accessibility

import android.content.Intent
import android.net.Uri
import android.view.View
import com.belnolia.beanstalkhps.design.components.text.html.ClickableHtmlTextView
import org.xbill.DNS.Message as DnsMessage
import org.xbill.DNS.SOARecord as SoaRecord
import kotlin.jvm.internal.Lambda

/** Two-argument function whose behaviour is chosen by [kind]. */
public class MultiLambda(
    val receiver: Any,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?>
{
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind)
    {
        0 ->
        {
            // Kind 0 receives a DNS reply and an error. When an error is present nothing runs and
            // Unit is returned; section 3 is the additional section in dnsjava's numbering.
            val message = p1 as DnsMessage
            val error = p2 as Throwable?
            if (error == null)
            {
                // Runs the task on the first SOA record that points at the block host
                for (record in message.getSection(3))
                {
                    if (record is SoaRecord)
                    {
                        // Both the primary host and the admin mailbox must equal the name;
                        // toString(true) omits the trailing dot, so "name." compares as "name".
                        fun SoaRecord.match(): Boolean =
                            host.toString(true) == "block.service.example" &&
                                    admin.toString(true) == "block.service.example"

                        if (record.match())
                        {
                            (receiver as Function0<*>).invoke()
                            break
                        }
                    }
                }
            }
            Unit
        }
        1 ->
        {
            val sequence = p1 as CharSequence
            // Kind 1 does a case-sensitive search for any receiver character from startIndex and
            // returns the index paired with a match length of 1, or null when none is found; for
            // example, searching "a,b" for ',' from 0 gives 1 to 1.
            val startIndex = (p2 as Number).toInt()
            sequence.indexOfAny(
                receiver as CharArray,
                startIndex,
                ignoreCase = false
            )
                .takeIf { it >= 0 }?.to(1)
        }

        else ->
        {
            // Any other kind treats the token as a link URI and passes an ACTION_VIEW intent to
            // the text view's listener; with no listener set, the click does nothing.
            val widget = p1 as View
            val token = p2 as String
            val linkListener = (receiver as ClickableHtmlTextView).linkListener
            linkListener?.handleLinkClick(Intent(Intent.ACTION_VIEW, Uri.parse(token)))
            Unit
        }
    }
}
