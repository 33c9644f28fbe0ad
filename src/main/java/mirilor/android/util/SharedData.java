package mirilor.android.util;

import mirilor.android.bean.login.Addresse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Values shared by the checkout screens while the app runs, and the Tamara SDK settings.
 */
public class SharedData {

    public static final String AUTH_TOKEN = "YOUR_TAMARA_API_TOKEN";
    public static final String API_URL = "https://api-sandbox.tamara.co";
    public static final String NOTIFICATION_WEB_HOOK_URL = "YOUR_TAMARA_WEBHOOK_URL";
    public static final String PUBLISH_KEY = "YOUR_TAMARA_PUBLIC_KEY";
    public static final String NOTIFICATION_TOKEN = "YOUR_TAMARA_NOTIFICATION_TOKEN";

    /**
     * Instalment amounts, with two decimals and ASCII digits.
     */
    public static final DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    public static boolean isTamaraEnabled = false;
    public static String tempMaskedId = "";
    public static Addresse tempSelectedAddress;

    private SharedData() {
    }
}
