package mirilor.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import mirilor.android.http.network.netstate.NetStateChangeReceiver;
import mirilor.android.util.SharedPreferenceManager;

import java.util.Locale;

public class MirilorApplication extends Application {

    public static MirilorApplication instances;
    public static LocaleManager localeManager = new LocaleManager();
    /**
     * Set once the launch ad was shown, so it is fetched once per process.
     */
    public static boolean popOnceDialog = false;
    /**
     * Cleared once the home banner dialog was shown, so it shows once per process.
     */
    public static boolean popOnceHomeBannerDialog = true;

    public static MirilorApplication getInstances() {
        return instances;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        // The dynamic links and analytics calls need the default Firebase app.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
        // The Facebook app events and sign-in calls need the SDK started.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(this);
        }
        NetStateChangeReceiver.registerReceiver(this);
    }

    /**
     * Applies the language stored under "language" (e.g. "en_GB", "ar_SA") to a context, and makes
     * it the default locale. With nothing stored the context is returned as it is.
     */
    public static class LocaleManager {

        public Context setLocale(Context context) {
            String language = SharedPreferenceManager.getInstance(context).getValue("language", "");
            if (TextUtils.isEmpty(language)) {
                return context;
            }
            String[] parts = language.split("_");
            Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
            Locale.setDefault(locale);
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            return context.createConfigurationContext(configuration);
        }
    }
}
