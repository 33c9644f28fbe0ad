/*
 * Validates email input against Android's EMAIL_ADDRESS pattern.
 */
package mirilor.android.util;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailUtil {

    private EmailUtil() {
    }

    public static boolean isValidEmail(CharSequence email) {
        // Null or empty input is rejected before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
