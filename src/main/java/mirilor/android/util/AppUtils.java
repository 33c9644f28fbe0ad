/*
 * Reads the app's own version name, version code and package name from the PackageManager through
 * the application instance, substituting fixed fallbacks when the lookup throws. Also computes
 * SHA-256 digests as lowercase hex strings.
 */
package mirilor.android.util;

import android.content.pm.PackageInfo;
import android.os.Build;

import mirilor.android.MirilorApplication;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

    /**
     * Accessing application version name
     *
     * @return Application version name
     */
    public static String getVersionName() {

        try {
            return MirilorApplication.getInstances().getApplicationContext().getPackageManager().getPackageInfo(MirilorApplication.getInstances().getApplicationContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure, including a missing application instance, yields the fixed name
            // "1.0.0".
            return "1.0.0";
        }
    }

    /**
     * Accessing application version code
     *
     * @return Application version code
     */
    public static long getVersionCode() {

        try {
            PackageInfo packageInfo = MirilorApplication.getInstances().getApplicationContext().getPackageManager().getPackageInfo(MirilorApplication.getInstances().getApplicationContext().getPackageName(), 0);

            // versionCode is deprecated from API 28 (P) onward, where getLongVersionCode also
            // carries the major version in the upper 32 bits. On older devices the int is returned
            // widened to long.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){

                return packageInfo.versionCode;
            }else {
                return packageInfo.getLongVersionCode();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Accessing application package name
     *
     * @return Application package name
     */
    public static String getAppPackageName() {
        try {
            return MirilorApplication.getInstances().getApplicationContext().getPackageManager().getPackageInfo(MirilorApplication.getInstances().getApplicationContext().getPackageName(), 0).applicationInfo.packageName;
        } catch (Exception e) {
            return "";
        }
    }


    public static String getSHA256(String securedString) {
        String hashString = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Hashes the UTF-8 bytes, so the same text gives the same digest on every device. A
            // null input throws NullPointerException, which is not caught here.
            digest.update(securedString.getBytes("UTF-8"));
            byte[] hash = digest.digest();
            hashString = byte2Hex(hash);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return hashString;
    }

    private static String byte2Hex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        String temp = null;
        for (int i = 0; i < bytes.length; i++) {
            // & 0xFF maps the signed byte to 0..255, so -1 becomes "ff" rather than "ffffffff".
            // Single-digit results such as 0x0A ("a") are padded to "0a", giving 64 characters for
            // a 32-byte digest.
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                //1->01
                stringBuilder.append("0");
            }
            stringBuilder.append(temp);
        }
        return stringBuilder.toString();
    }


}
