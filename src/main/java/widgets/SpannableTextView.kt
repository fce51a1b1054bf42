package widgets

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text goes through [spannableFactory] when one is set, so a subclass can
 * style the text (spans) each time it is set.
 */
open class SpannableTextView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    AppCompatTextView(context, attrs, defStyle) {

    /** The factory that builds the displayed text; setting it re-applies the current text. */
    var spannableFactory: Spannable.Factory? = null
        @JvmName("updateSpannableFactory")
        set(value) {
            field = value
            value?.let { setSpannableFactory(it) }
            text = text?.toString()
        }

    /** With a factory set, text is always kept SPANNABLE so the factory builds it. */
    override fun setText(text: CharSequence?, type: BufferType?) {
        // The super constructor sets text before this class's fields exist; the factory is null then.
        super.setText(text, if (spannableFactory != null) BufferType.SPANNABLE else type)
    }
}
