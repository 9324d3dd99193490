package lib.text.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * A SpannableStringBuilder that appends a piece of text together with the span covering it.
 */
public class SpannableBuilder extends SpannableStringBuilder {

    /**
     * Appends text and sets the span over exactly that text.
     */
    public SpannableBuilder append(CharSequence text, Object span) {
        append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
