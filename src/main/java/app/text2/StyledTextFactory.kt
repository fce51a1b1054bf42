/*
 * Turns text with ** markers into a Spannable whose styling depends on mode. Mode 0 strips every
 * marker, records where each one fell in the stripped text and applies an AdPromoView.spanOf span
 * between each pair. Any other mode strips all markers and colours the text between the outermost
 * markers with lapis_lazuli. The source must be an AdPromoView for mode 0 and a MilestoneView
 * otherwise, or the cast throws.
 */
package app.text2

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import widgets.SpannableTextView
import com.belnolia.beanstalkhps.design.R
import com.belnolia.beanstalkhps.design.components.text.AdPromoView
import com.belnolia.beanstalkhps.design.components.text.MilestoneView
import java.util.regex.Pattern

class StyledTextFactory(
    private val source: SpannableTextView, private val mode: Int,
) : Spannable.Factory() {
    override fun newSpannable(input: CharSequence?): Spannable {
        when (mode) {
            0 -> {
                if (input == null) return SpannableString("") // Handle null input
                val sb: StringBuilder = StringBuilder()
                val boldStartPositions: MutableList<Int> = ArrayList<Int>()
                var i = 0
                // A one-character input never enters the pair loop below, so it is copied here.
                if (input.length == 1) sb.append(input[0])
                while (i < input.length - 1) {
                    val current = input[i]
                    val next = input[i + 1]

                    // For example, "a**b**c" records positions 1 and 2 and yields "abc", so only
                    // "b" gets the span.
                    if (current == '*' && next == '*') {
                        // Every marker position is recorded; pairs of them delimit bold sections
                        boldStartPositions.add(sb.length)

                        i += 2 // Skip both asterisks
                        // The loop stops before the last index, so a single character left after a
                        // marker is appended here.
                        if (i == input.length - 1) {
                            sb.append(input[i])
                        }
                    } else {
                        // Append the character to the result
                        sb.append(current)
                        // Move to the next character
                        i += 1
                        if (i == input.length - 1) {
                            sb.append(next)
                            break
                        }
                    }
                }

                // Apply bold spans to all pairs of positions
                val spannableResult = SpannableString(sb.toString())
                // An odd number of markers leaves the last position unpaired, so it gets no span.
                var start: Int? = null
                for (s in boldStartPositions) {
                    if (start == null) {
                        start = s
                    } else {
                        spannableResult.setSpan(AdPromoView.spanOf(source as AdPromoView), start, s,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        start = null // Reset for next pair
                    }
                }

                return spannableResult
            }

            else -> {
                if (input == null) return SpannableString("") // Handle null input
                // The greedy .+ spans from the first ** to the last one on a line; inner markers
                // are removed from the group afterwards.
                val pattern = Pattern.compile("\\*\\*(.+)\\*\\*")
                val matcher = pattern.matcher(input)

                val text = if (matcher.find()) matcher.group(1)?.replace("**", "") else null
                if (text == null) return SpannableString(input) // No marked section: plain text

                val sb = input.replace(Regex("\\*\\*"), "")

                // The first occurrence is used; for example, "x**ab**y" strips to "xaby" and "ab"
                // is found at 1, so the span covers 1 to 3.
                val start: Int = sb.indexOf(text)

                val end = start + text.length

                val color = ContextCompat.getColor((source as MilestoneView).context, R.color.lapis_lazuli)
                val fcs: ForegroundColorSpan = ForegroundColorSpan(color)

                val st = SpannableString.valueOf(sb)
                st.setSpan(fcs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                return st
            }
        }
    }
}
