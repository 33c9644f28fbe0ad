/*
 * Collects static helpers for the app's screens: time and price formatting into strings and
 * size-styled Spannables, network and screen queries, keyboard control, address text assembly,
 * device identifiers, and launching product, list, web or store screens from promotional material
 * records. Helpers that need a Context either take one or reach the process-wide application
 * object through MirilorApplication.getInstances(), so they assume that object already exists. Two
 * pieces of mutable static state are kept: the subProList map and the last-click timestamp behind
 * isFastClick, both shared by every caller in the process. Several helpers use reflection on
 * platform classes and swallow failures, leaving defaults in place.
 */
package mirilor.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.activity.WapPageActivity;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.home.MaterialsBean;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.bean.login.Addresse;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class Utils {
    private static final String TAG = "Utils";
    /**
     * Process-wide sparse map from int keys to Integer values; as a public static field it is
     * shared by, and mutable from, any caller for the life of the process.
     */
    public static SparseArray<Integer> subProList = new SparseArray<>();

    /**
     * 格式化为 MM:SS 的形式（一小时及以上为 HH:MM:SS）
     */
    public static String formatSeconds(long second) {
        // Zero and negative inputs both collapse to 00:00 rather than showing a sign.
        if (second <= 0) {
            return "00:00";
        }
        String hms = "00:00";
        if (second < 60) {//小于一分钟
            long seconds = second % 60;
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            hms = String.format(Locale.ENGLISH, "00:%02d", seconds);
        } else if (second >= 60 && second < 3600) {//大于或等于一分钟并且小于一小时
            // Example: 125 s gives seconds 5 and minutes (125 - 5) / 60 = 2, printing 02:05.
            long secondsL = second % 60;
            long min = (second - secondsL) / 60;
            hms = String.format(Locale.ENGLISH, "%02d:%02d", min, secondsL);
        } else {//大于或等于一小时
            // Worked example: 3725 s gives 3725 % 3600 = 125, so seconds 5 and minutes 2; hour =
            // (3725 - 5 - 120) / 3600 = 1, printing 01:02:05. Hours are not wrapped at 24, so
            // 90000 s prints 25:00:00.
            long secondsL = second % 3600 % 60;
            long min = second % 3600 / 60;
            long hour = (second - secondsL - (min * 60)) / 3600;
            hms = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, min, secondsL);
        }
        return hms;

    }

    /**
     * Like formatSeconds but always emits three fields, so 59 s prints 00:00:59; the hour
     * arithmetic matches formatSeconds' third branch and also does not wrap at 24.
     */
    public static String formatAllSeconds(long second) {
        if (second <= 0) {
            return "00:00:00";
        }
        long secondsL = second % 3600 % 60;
        long min = second % 3600 / 60;
        long hour = (second - secondsL - (min * 60)) / 3600;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, min, secondsL);
    }

    /**
     * TextView加横线
     */
    public static void setTextView(TextView tv) {
        tv.getPaint().setAntiAlias(true);
        // setFlags replaces the whole flag set rather than adding to it, so other paint flags
        // already on the view, such as underline, are cleared; only anti-aliasing and
        // strike-through remain.
        tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG |
                Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 小数点位不一样大小
     */
    public static Spannable floatTwoDiffTextPrice(String price, int pointLocation, int textSize) {
        // 将文字设定到SpannableString中，以便对部分文字大小进行设定
        Spannable WordtoSpan = new SpannableString(price);
        // 设定 WordtoSpan字体大小绝对值
        WordtoSpan.setSpan(new AbsoluteSizeSpan(textSize, true),
                0, pointLocation, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return WordtoSpan;
    }

    /**
     * Same as the overload above, except the sized range starts at start instead of 0. The true
     * argument to AbsoluteSizeSpan makes textSize a dp value, an end past the string length makes
     * setSpan throw IndexOutOfBoundsException, and text outside the range keeps the TextView's own
     * size.
     */
    public static Spannable floatTwoDiffTextPrice(String price, int start, int pointLocation, int textSize) {
        // 将文字设定到SpannableString中，以便对部分文字大小进行设定
        Spannable WordtoSpan = new SpannableString(price);
        // 设定 WordtoSpan字体大小绝对值
        WordtoSpan.setSpan(new AbsoluteSizeSpan(textSize, true),
                start, pointLocation, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return WordtoSpan;
    }

    /**
     * Applies two independent dp sizes to [start1, end1) and [start2, end2); INCLUSIVE_EXCLUSIVE
     * means text later inserted at a range's start takes that size while text inserted at its end
     * does not. Characters outside both ranges keep the view's size.
     */
    public static Spannable threeDiffText(String content, int start1, int end1, int start2, int end2, int size1,
                                          int size2) {

        Spannable spanColor = new SpannableString(content);
        spanColor.setSpan(new AbsoluteSizeSpan(size1, true),
                start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 调整某个字符串的大小
        spanColor.setSpan(new AbsoluteSizeSpan(size2, true),
                start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanColor;
    }

    /**
     * Only the first character is tested, and only against ASCII A–Z and a–z, so accented letters
     * or a leading digit or space return false; empty text returns false, while null throws
     * NullPointerException.
     */
    public static boolean isEnglish(String text) {
        if (text.length() <= 0) {
            return false;
        }
        char firstChar = text.charAt(0);
        return (firstChar >= 'A' && firstChar <= 'Z') || (firstChar >= 'a' && firstChar <= 'z');
    }

    /**
     * 上次点击的时间
     */
    private static long lastClickTime;

    private static final int MIN_DELAY_TIME = 1000; // 两次点击间隔不能少于1000ms

    /**
     * Returns true when called less than MIN_DELAY_TIME ms after the previous call. lastClickTime
     * is updated on every call, including rejected ones, so the window slides: calls at 0, 500 and
     * 1200 ms give false, true, true, because 1200 is only 700 ms after 500. The very first call
     * sees lastClickTime 0 and returns false. The timestamp is shared by every caller, so a tap on
     * one control can mark a tap on another as fast.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    public static String getHours(long timeStamp) {
        // timeStamp is in seconds and is scaled to milliseconds for Date.
        long time = timeStamp * 1000;
        try {
            Date date = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            String formatSimple = sdf.format(date);//格式化时间戳
            // The pattern always yields 16 characters, so the last five are the HH:mm part;
            // formatting uses the device's default time zone, and any exception gives an empty
            // string.
            return formatSimple.substring(formatSimple.length() - 5, formatSimple.length());
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 精简商品小数点位不一样大小
     */
    public static Spannable chanleGoodPriceDiff(String price, int pointLocation, int textSize) {

        // 将文字设定到SpannableString中，以便对部分文字大小进行设定
        String priceString = "\u00A5" + formatPrice(Double.parseDouble(price));
        // price must parse as a double, or NumberFormatException escapes. The text is the U+00A5
        // sign plus a two-decimal value from formatPrice, whose String.format call uses the
        // default locale. For example 12.5 becomes a six-character string ending in "12.50"; the
        // first span covers 0 to pointLocation and the second resizes the last two characters,
        // "50", to 14 dp.
        Spannable WordtoSpan = new SpannableString(priceString);

        // 设定 WordtoSpan字体大小绝对值
        WordtoSpan.setSpan(new AbsoluteSizeSpan(textSize, true),
                0, pointLocation, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(14, true),
                priceString.length() - 2, priceString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return WordtoSpan;
    }

    /**
     * 格式化数字
     */
    public static String formatPrice(double price) {
        //200.000 显示为200.00 精确到 分
        return String.format("%.2f", price);
    }


    /**
     * 获取当前版本名称
     */
    public static String getVersionName(Context context) {
        // Falls back to an empty string if the lookup of the app's own package fails.
        String version = "";
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo;
        try {
            pkgInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = pkgInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    public static int getVersionCode(Context context) {
        // Reads the int versionCode field; 0 is returned if the package lookup fails.
        int version = 0;
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo;
        try {
            pkgInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    public static void openGooglePlayStore() {
        try {
            String packageName = "mirilor.android";
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            String url = "market://details?id=" + packageName;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            // Needed because the launch goes through the application context, not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MirilorApplication.getInstances().getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            Log.i("thx", "===>" + e.getMessage());
        }

    }

    /**
     * Same as the no-argument version but for any package; an empty or null name returns without
     * launching.
     */
    public static void openGooglePlayStore(String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            String url = "market://details?id=" + packageName;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MirilorApplication.getInstances().getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            Log.i("thx", "===>" + e.getMessage());
        }

    }


    public static Bitmap createVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network schemes use the overload that takes a header map, here empty; anything else
            // is treated as a local path. A null path throws NullPointerException here, which the
            // RuntimeException handler catches, so the method returns null.
            if (videoPath.startsWith("http://") || videoPath.startsWith("https://") || videoPath.startsWith("widevine://")) {
                retriever.setDataSource(videoPath, new Hashtable<>());
            } else {
                retriever.setDataSource(videoPath);
            }
            // Takes the sync frame closest to time 0.
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed on both success and failure;
                // release declares IOException on newer platform versions, hence the inner catch.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (bitmap == null) return null;
        // Scales and center-crops to 96 x 96 pixels; OPTIONS_RECYCLE_INPUT recycles the full-size
        // frame, so only the returned thumbnail stays usable.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        return bitmap;
    }


    /**
     * 判断 Wifi 是否连接
     *
     * @return boolean
     */
    public static boolean isWifi() {

        // Reports true for any available active network that is not cellular, so Ethernet or other
        // non-mobile types also count; no active network gives false.
        ConnectivityManager cm = (ConnectivityManager) MirilorApplication.getInstances().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) return false;
        if (info.isAvailable()) {
            return (info.getType() != android.net.ConnectivityManager.TYPE_MOBILE);
        } else {
            return false;
        }

    }

    /**
     * 手机网络是否可用
     */
    public static boolean isMobileNetwork() {

        // Mirror of isWifi: true only when the active network is available and of cellular type.
        ConnectivityManager cm = (ConnectivityManager) MirilorApplication.getInstances().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info == null) return false;
        if (info.isAvailable()) {
            return (info.getType() == android.net.ConnectivityManager.TYPE_MOBILE);
        } else {
            return false;
        }
    }

    /**
     * 获取当前设备屏幕宽、高；兼容api 17及以下版本
     */
    public static int[] getScreenSize(Context ctx) {
        int[] ViewSize = new int[2];
        // getMetrics reports the area usable by the app, which can exclude system bars; the
        // version-specific steps below try to replace it with the full display size.
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // 不包含navigation bar(状态栏)
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            // On API 14–16 the raw size comes from getRawWidth and getRawHeight through
            // reflection; any failure keeps the getMetrics values.
            try {
                widthPixels = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                heightPixels = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception ignored) {
            }
        }
        // 包含navigation bar(状态栏)
        if (Build.VERSION.SDK_INT >= 17) {
            // From API 17 getRealSize fills the point with the full display size; it is also
            // called reflectively, and a failure again keeps the earlier values.
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                widthPixels = realSize.x;
                heightPixels = realSize.y;
            } catch (Exception ignored) {
            }
        }

        // Index 0 is width and index 1 height, in pixels for the current orientation.
        ViewSize[0] = widthPixels;
        ViewSize[1] = heightPixels;
        return ViewSize;
    }


    public static Drawable getDrawable(Context context, int drawID) {
        // Delegates to ContextCompat so callers need no API-level check.
        return ContextCompat.getDrawable(context, drawID);
    }


    public static void hideKeyboard(Context ctx) {
        // ctx must be a BaseActivity, otherwise ClassCastException; if nothing has focus the call
        // does nothing.
        View view = ((BaseActivity) ctx).getCurrentFocus();
        if (null != view) {
            InputMethodManager inputMethodManager = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context ctx) {
        View view = ((BaseActivity) ctx).getCurrentFocus();
        if (null != view) {
            InputMethodManager inputMethodManager = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is a soft request the input method may decline, and it targets the
            // currently focused view.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Parses dateStr with startFormat in the default locale and re-formats it with endFormat in
     * the locale built from strReturnEmpty, which is used as a language code. If parsing fails the
     * error is logged and the input is returned unchanged. Both formatters use the default time
     * zone, so the instant is not shifted.
     */
    public static String getFormatedDateTime(String dateStr, String startFormat, String endFormat, String strReturnEmpty) {

        DateFormat dateFormatTemp = new SimpleDateFormat(startFormat, Locale.getDefault());

        DateFormat dateFormat = new SimpleDateFormat(endFormat, new Locale(strReturnEmpty));

        Date date = null;

        try {
            date = dateFormatTemp.parse(dateStr);
        } catch (ParseException e) {
            Log.e(TAG, "getFormatedDateTime", e);
        }

        String formattedDate = dateStr;

        if (date != null) {
            formattedDate = dateFormat.format(date);
        }

        return formattedDate;
    }

    /**
     * Formats with English month and day names regardless of the device locale; a null date throws
     * NullPointerException.
     */
    public static String getFormatedDateTime(Date dt, String endFormat) {
        DateFormat dateFormat = new SimpleDateFormat(endFormat, new Locale("en"));

        String formattedDate = dateFormat.format(dt);
        return formattedDate;
    }

    /**
     * Returns the language code of the default locale, such as en.
     */
    public static String language() {
        final Locale locale = Locale.getDefault();
        final String language = locale.getLanguage();
        return language;
    }

    public static int getColorWrapper(Context context, int colorId) {//兼容 API 23 以下获取颜色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return context.getColor(colorId);
        } else {
            return context.getResources().getColor(colorId);
        }
    }

    /**
     * A null address gives an empty string; ifFull chooses the multi-line form with name and
     * phones, otherwise the single-line postal form.
     */
    public static String getAddress(Addresse address, boolean ifFull) {
        String strAddress = "";
        if (address != null) {
            if (ifFull) {
                strAddress = getFullAddress(address);
            } else {
                strAddress = getNoFullAddress(address);
            }
        }
        return strAddress;
    }

    /**
     * Joins first and last names with one space; a missing part becomes empty, so a missing first
     * name leaves a leading space before the last name.
     */
    private static String getName(Addresse address) {
        String first_name = address.getFirst_name() != null ? address.getFirst_name() : "";
        String last_name = address.getLast_name() != null ? " " + address.getLast_name() : "";
        return first_name + last_name;
    }

    /**
     * Builds the parts in the order name, phone, second phone, first street line, city with region
     * on the same line, postcode, translated country. Each part is skipped when null or empty, but
     * every part after the name begins with a newline, so a missing name makes the result start
     * with a line break.
     */
    private static String getFullAddress(Addresse address) {
        String strFullAddress = "";
        String name = getName(address);
        if (!TextUtils.isEmpty(name)) {
            strFullAddress += name;
        }
        if (address.getTelephone() != null && !address.getTelephone().isEmpty()) {
            strFullAddress += "\n" + address.getTelephone();
        }
        // The second phone is added only when it differs from the first, so a duplicate number
        // appears once.
        if (address.getTelephone_two() != null && !address.getTelephone_two().isEmpty() && !address.getTelephone_two().equals(address.getTelephone())) {
            strFullAddress += "\n" + address.getTelephone_two();
        }
        if (address.getStreet() != null && !address.getStreet().isEmpty()) {
            // Only the first street entry is used; further lines are dropped.
            strFullAddress += "\n" + address.getStreet().get(0);
        }
        if (address.getCity() != null && !TextUtils.isEmpty(address.getCity())) {
            strFullAddress += "\n" + address.getCity();
        }
        if (address.getRegion() != null && !TextUtils.isEmpty(address.getRegion().getName())) {
            strFullAddress += " " + address.getRegion().getName();
        }
        if (address.getPostCode() != null && !TextUtils.isEmpty(address.getPostCode())) {
            strFullAddress += "\n" + address.getPostCode();
        }
        // The country id goes through AppTools.getTranslation for display text; an empty id still
        // adds the newline separator.
        if (address.getCountry_id() != null)
            strFullAddress += "\n" + AppTools.getTranslation(address.getCountry_id());
        return strFullAddress;
    }

    /**
     * Single-line form joined by spaces, in the same order as the full form but without name and
     * phones; a missing street leaves a leading space.
     */
    static String getNoFullAddress(Addresse address) {
        String strNoFullAddress = "";
        if (address.getStreet() != null && !address.getStreet().isEmpty()) {
            strNoFullAddress += address.getStreet().get(0);
        }
        if (address.getCity() != null && !TextUtils.isEmpty(address.getCity())) {
            strNoFullAddress += " " + address.getCity();
        }
        if (address.getRegion() != null && !TextUtils.isEmpty(address.getRegion().getName())) {
            strNoFullAddress += " " + address.getRegion().getName();
        }
        if (address.getPostCode() != null && !TextUtils.isEmpty(address.getPostCode())) {
            strNoFullAddress += " " + address.getPostCode();
        }
        if (address.getCountry_id() != null)
            strNoFullAddress += " " + AppTools.getTranslation(address.getCountry_id());
        return strNoFullAddress;
    }

    /**
     * Returns getName's result, or an empty string when that is empty; address must be non-null.
     */
    public static String getTName(Addresse address) {
        String strName = "";
        String name = getName(address);
        if (!TextUtils.isEmpty(name)) {
            strName += name;
        }
        return strName;
    }

    /**
     * Produces the same text as getNoFullAddress, but is public and has no null check on address.
     */
    public static String getTAddress(Addresse address) {
        String strAddress = "";
        if (address.getStreet() != null && !address.getStreet().isEmpty()) {
            strAddress += address.getStreet().get(0);
        }
        if (address.getCity() != null && !TextUtils.isEmpty(address.getCity())) {
            strAddress += " " + address.getCity();
        }
        if (address.getRegion() != null && !TextUtils.isEmpty(address.getRegion().getName())) {
            strAddress += " " + address.getRegion().getName();
        }
        if (address.getPostCode() != null && !TextUtils.isEmpty(address.getPostCode())) {
            strAddress += " " + address.getPostCode();
        }
        if (address.getCountry_id() != null)
            strAddress += " " + AppTools.getTranslation(address.getCountry_id());
        return strAddress;
    }


    /**
     * Returns the phone numbers separated by a newline, with the same duplicate rule as the full
     * address; a missing first phone leaves the second behind a leading newline.
     */
    public static String getTelephone(Addresse address) {
        String strTelephone = "";
        if (address.getTelephone() != null && !address.getTelephone().isEmpty()) {
            strTelephone += address.getTelephone();
        }
        if (address.getTelephone_two() != null && !address.getTelephone_two().isEmpty() && !address.getTelephone_two().equals(address.getTelephone())) {
            strTelephone += "\n" + address.getTelephone_two();
        }
        return strTelephone;
    }

    public static int getScreenWidthInDPs(Context ctx) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Divides pixels by the density scale and rounds; for example 1080 px at density 3.0 gives
        // 360 dp.
        return Math.round(outMetrics.widthPixels / outMetrics.density);
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the dp-to-px scale, 160 dpi being the baseline; 16 dp at 480 dpi
        // gives 16 * 3 = 48 px. The result is not rounded.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static boolean isInteger(String str) {
        try {
            // Any parse failure, including null, empty, decimals and values outside int range, is
            // caught and reported as false.
            int transid = Integer.parseInt(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 某个activity是否正在运行
     *
     * @param context       上下文
     * @param classActivity 被查询的Activity
     * @return true为正在运行，否则false
     */
    public static boolean isRunning(final Context context, Class classActivity) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only each task's base activity is compared, so an activity that is not at the bottom of
        // its task is not found. On newer platform versions getRunningTasks returns only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo info : list) {
            String ComponentName = info.baseActivity.getClassName();
            String activityName = classActivity.getCanonicalName();
            // Matches the component's fully qualified class name against the canonical name,
            // ignoring case.
            if (activityName.equalsIgnoreCase(ComponentName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 修复内存泄露
     * @param destContext 一般传入被泄露的Activity的context
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // InputMethodManager fields that can keep a View, and through it an Activity, reachable;
        // they are read and cleared through reflection.
        String [] arr = new String[] {"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try{
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // A field whose view belongs to destContext is set to null; as soon as a field
                // holds a view from another context the loop stops, leaving it and any later
                // fields alone. A field absent on this platform version only logs and moves on to
                // the next.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            }catch(NoSuchFieldException e){
                e.printStackTrace();
            }catch(IllegalAccessException e){
                e.printStackTrace();
            }
        }
    }

    public static void jumpAdv(Materials materials) {
        Intent intent = new Intent();
        // Picks the target screen by link type and puts the link under the key that screen reads;
        // unlisted types return without starting anything, and a null link type throws
        // NullPointerException from the string switch.
        switch (materials.getLink_type()) {
            case "brand":
                intent.setClass(MirilorApplication.getInstances().getApplicationContext(), ProductListActivity.class);
                intent.putExtra("brandId", materials.getLink());
                intent.putExtra("isBrand", true);
                break;
            case "product":
                intent.setClass(MirilorApplication.getInstances().getApplicationContext(), ProductDetailsActivity.class);
                intent.putExtra("productID", materials.getLink());
                break;
            case "category":
            case "sub_category":
                intent.setClass(MirilorApplication.getInstances().getApplicationContext(), ProductListActivity.class);
                intent.putExtra("categoryId", materials.getLink());
                break;
            case "static_link_page":
                // A link of exactly # means no destination, so nothing is opened.
                if ("#".equals(materials.getLink()))
                    return;
                intent.setClass(MirilorApplication.getInstances().getApplicationContext(), WapPageActivity.class);
                intent.putExtra("url", materials.getLink());
                break;
            default:
                return;
        }
        // NEW_TASK is needed because the launch comes from the application object rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MirilorApplication.getInstances().startActivity(intent);

    }

    /**
     * Same routing as the overload above, but the launch goes through the caller's context with no
     * NEW_TASK flag, and the static page case also passes the whole material record as JSON.
     */
    public static void jumpAdv(Context context, Materials materials) {
        Intent intent = new Intent();
        // As in the overload above, "sub_category" shares the "category" case.
        switch (materials.getLink_type()) {
            case "brand":
                intent.setClass(context.getApplicationContext(), ProductListActivity.class);
                intent.putExtra("brandId", materials.getLink());
                intent.putExtra("isBrand", true);
                break;
            case "product":
                intent.setClass(context.getApplicationContext(), ProductDetailsActivity.class);
                intent.putExtra("productID", materials.getLink());
                break;
            case "category":
            case "sub_category":
                intent.setClass(context.getApplicationContext(), ProductListActivity.class);
                intent.putExtra("categoryId", materials.getLink());
                break;
            case "static_link_page":
                if ("#".equals(materials.getLink()))
                    return;
                intent.setClass(context.getApplicationContext(), WapPageActivity.class);
                intent.putExtra("url", materials.getLink());

                Gson gson = new Gson();
                // The record is serialized with the instrumented toJson wrapper and sent under
                // picDetail alongside the url.
                String json = !(gson instanceof Gson) ? gson.toJson(materials) : GsonInstrumentation.toJson((Gson) gson, materials);

                intent.putExtra("picDetail", json);
                break;
            default:
                return;
        }
        context.startActivity(intent);

    }

    /**
     * 公用跳转
     */
    public static void commonJumpActivity(Context context, String name, MaterialsBean materials) {
        // Unlike jumpAdv, any link starting with # is ignored here, whatever its type.
        final String mLink = materials.getLink();
        if (!TextUtils.isEmpty(mLink) && mLink.startsWith("#")) {
            return;
        }
        // Only product, category and static_link_page types open a screen; any other type does
        // nothing.
        if ("product".equals(materials.getLink_type())) {
            Intent intent = new Intent();
            intent.putExtra("productID", mLink);
            intent.setClass(context, ProductDetailsActivity.class);
            context.startActivity(intent);
        } else if ("category".equals(materials.getLink_type())) {
            // The name argument is replaced by the record's own name before being used as the list
            // title.
            name = materials.getName();
            Intent intent = new Intent(context, ProductListActivity.class);
            intent.putExtra("categoryId", mLink);
            intent.putExtra("titleName", name);
            context.startActivity(intent);
        } else if (!"external_link".equals(materials.getLink_type()) && "static_link_page".equals(materials.getLink_type())) {
            Intent intent = new Intent();
            intent.setClass(context, WapPageActivity.class);
            intent.putExtra("url", mLink);
            Gson gson = new Gson();
            // Same picDetail JSON extra as in jumpAdv, built from this MaterialsBean record.
            String json = !(gson instanceof Gson) ? gson.toJson(materials) : GsonInstrumentation.toJson((Gson) gson, materials);
            intent.putExtra("picDetail", json);
            context.startActivity(intent);
        }
    }

    public static void changeCursor(EditText editText) {
        try {
            // Reflection on TextView's cursor resource field swaps in R.drawable.cursor_bg; if the
            // field is missing or blocked the exception is ignored and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, R.drawable.cursor_bg);
        } catch (Exception ignored) {
        }

    }

    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            // ANDROID_ID is tried first; an exception is logged and treated like a missing value.
            deviceId = getAndroidId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((deviceId == null || "".equals(deviceId)) && (deviceId == null || "".equals(deviceId))) {
            // The fallback is a fresh random 32-character hex string; nothing here stores it, so
            // each call that reaches this line returns a different id.
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return deviceId;
    }

    private static String getAndroidId(Context context) {
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return ANDROID_ID;
    }

    /**
     * Builds "35" followed by seven digits, each the length modulo 10 of one build field, giving 9
     * characters. Its hash and the serial's hash become the two halves of a UUID, so devices with
     * the same field lengths and serial share an id.
     */
    public static String getDeviceId() {
        //we make this look like a valid IMEI
        String m_szDevIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10;

        String serial = null;
        try {
            // Build.SERIAL is read by reflection; a missing field or null value throws, and the
            // catch substitutes a constant, leaving the id decided by the build-field digits
            // alone.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            // fixed fallback value when the serial is unavailable
            serial = "serial";
        }
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    // Get Tabby Current Date and Time
    public static String getTabbyData() {
        // Current instant in ISO-8601 form with a literal Z; the UTC time zone set below is what
        // makes that Z correct, and Locale.ENGLISH keeps the digits ASCII.
        String pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        DateFormat df = new SimpleDateFormat(pattern, Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date today = new Date();
        String tabbyData = df.format(today);
        Log.d("tamarataby", tabbyData);
        return tabbyData;
    }

    public static String getClientType() {
        return  "";
    }

    public static String getCountryMapping(String country){
        // Maps a lower-case two-letter code to a fixed string; matching is case-sensitive, a null
        // code throws NullPointerException, and iq, om and any unlisted code all give the same
        // fallback.
        if(country.equals("ae")){
            return "defaultandroid";
        }else if(country.equals("sa")){
            return "ksaandroid";
        }else if(country.equals("kw")){
            return "kuwaitandroid";
        }else if(country.equals("bh")){
            return "bahrainandroid";
        }else if(country.equals("iq")){
            return "string";
        }else if(country.equals("om")){
            return "string";
        }
        return "string";
    }


}
