package mirilor.android.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;
import android.widget.EditText;

public class TextUtils {

    /**
     * @param number - maximum number of character that you want to display
     */
    public static String cutText(String text, int number) {
        // Cuts to at most number characters, preferring a word break. Example: "hello world" with
        // 5 gives "hello", since index 5 is a space. Null gives null, and a negative number
        // throws.
        if (text != null) {
            // A length equal to number still fits, so the text comes back whole.
            if (text.length() <= number) {
                return text;
            } else {
                if (text.charAt(number) == ' ') {
                    return text.substring(0, number);
                } else {
                    text = text.substring(0, number);
                    int lastSpace = text.lastIndexOf(' ');
                    // no usable word break: keep the plain cut
                    if (lastSpace < 1) {
                        return text;
                    }
                    return text.substring(0, lastSpace);
                }
            }
        } else
            return null;
    }

    /**
     * Underline textView text
     *
     * @param text - Original text
     * @return Underlined text
     */
    public static SpannableString underlineText(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Flags 0 and the full length cover the whole text, and empty text gets an empty span.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

        return spannableString;
    }

    /**
     * Set size of hint text
     *
     * @param editText
     *            - EditText whose text should be set
     * @param text
     *            - Text to set as hint
     * @param size
     *            - size of hint text
     */
    public static void setHintTextSize(EditText editText, String text, int size) {
        SpannableString spannableString = new SpannableString(text);
        // true makes size count in dip, so it scales with screen density.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The SpannedString keeps the size span as an immutable copy for the hint.
        editText.setHint(new SpannedString(spannableString));
    }
}
