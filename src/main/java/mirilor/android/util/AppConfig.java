/*
 * Holds string constants that name application settings, grouped into nested holder classes per
 * integration, plus a few top-level keys. The strings are codes compared against stored setting
 * items; EditTextUtils, for example, passes SMS.ENABLE_SMS_VERIFICATION to
 * AppSettings.getValueForKey and checks whether the result equals "1". Neither the outer class nor
 * any nested class can be instantiated, since every constructor is private and throws.
 */
package mirilor.android.util;

public class AppConfig {
    public static final String ZENDESK_URL = "ZendeskURL";
    public static final String ZENDESK_ACCOUNT_KEY = "ZendeskChatAccountKey";
    public static final String ONE_SIGNAL_APP_ID = "OneSignalAppID";
    public static final String DEVELOPER_KEY = "YoutubeDeveloperKey";
    /**
     * Exception message shared by every private constructor below; the nested static classes can
     * read this private field because they are declared inside AppConfig.
     */
    private static String mUtilityClass = "Utility class";

    /**
     * Private and throwing, so the class cannot be built from outside, and even a reflective call
     * that bypasses the access check fails with IllegalStateException.
     */
    private AppConfig() {
        throw new IllegalStateException(mUtilityClass);
    }

    /**
     * Each nested group repeats the same pattern: public static final string keys and a private
     * throwing constructor, so callers write AppConfig.GROUP.KEY without creating any object.
     */
    public static class SMS {
        public static final String ENABLE_SHOW_SKIP_BUTTON = "EnableShowSkipButton";
        public static final String ENABLE_SMS_VERIFICATION = "EnableSMSVerification";
        public static final String TIME_TO_SHOW_SKIP_BUTTON = "TimeToShowSkipButton";
        /**
         * Lookups match on the string value, not the constant name, so renaming a constant is
         * harmless, but changing its string breaks matching against the stored codes.
         */
        public static final String CODE_LENGHT = "PinCodeLength";
        public static final String TiME_TO_GENERATE_PINS = "TimeToGeneratePins";
        private SMS() {
            throw new IllegalStateException(mUtilityClass);
        }
    }
    public static class YOUTUBE {
        public static final String YOUTUBE_APP_URL = "YoutubeAppUrlAndroid";
        public static final String YOUTUBE_PACKAGE = "YoutubePackage";
        public static final String YOUTUBE_WEB_URL = "YoutubeWebURL";
        private YOUTUBE() {
            throw new IllegalStateException(mUtilityClass);
        }
    }
    public static class INSTAGRAM {
        public static final String INSTAGRAM_APP_URL = "InstagramAppUrlAndroid";
        public static final String INSTAGRAM_PACKAGE = "InstagramPackage";
        public static final String INSTAGRAM_WEB_URL = "InstagramWebURL";
        private INSTAGRAM() {
            throw new IllegalStateException(mUtilityClass);
        }
    }
    public static class TWITTER {
        public static final String TWITTER_APP_URL = "TwitterAppUrlAndroid";
        public static final String TWITTER_PACKAGE = "TwitterPackage";
        public static final String TWITTER_WEB_URL = "TwitterWebURL";
        private TWITTER() {
            throw new IllegalStateException(mUtilityClass);
        }
    }
    public static class FACEBOOK {
        public static final String FACEBOOK_APP_URL = "FacebookAppUrlAndroid";
        public static final String FACEBOOK_PACKAGE = "FacebookPackage";
        public static final String FACEBOOK_WEB_URL = "FacebookWebURL";
        private FACEBOOK() {
            throw new IllegalStateException(mUtilityClass);
        }
    }
    /**
     * AppSettings.getValueForKey compares these keys with String.equals, which is case-sensitive,
     * so each string value must match the stored setting code exactly in spelling and case.
     */
    public static class PAYFORT {
        public static final String MERCHANT_IDENTIFIER = "PayfortMerchantIdentifier";
        public static final String ACCESS_CODE = "PayfortAccessCode";
        public static final String MERCHANT_PASS_PHASE = "PayfortMerchantPassphrase";
        public static final String SERVICE_COMMAND = "ServiceCommand";
        public static final String PAYFORT_TOKENISATION_URL = "PayfortTokenizationURL";
        public static final String RETURN_URL = "PayfortReturnUrl";
        private PAYFORT() {
            throw new IllegalStateException(mUtilityClass);
        }
    }
    public static class ALGOLIA {
        public static final String ALGOLIA_APP_ID = "AlgoliaAppIDAuto";
        public static final String ALGOLIA_API_KEY = "AlgoliaAPIKeyAuto";
        public static final String ALGOLIA_INDEX_NAME = "algoliaIndexName";
        public static final String ALGOLIA_INDEX_TYPE = "algoliaIndexType";
        private ALGOLIA() {
            throw new IllegalStateException(mUtilityClass);
        }
    }
    public static class PAYPAL {
        public static final String PAYPAL_ENVIRONNEMENT_CLIENT_ID = "PayPalEnvironmentClientID";
        public static final String PAYPAL_USER_AGREEMENT = "MerchantUserAgreementURLForPaypal";
        public static final String PAYPAL_MERCHANT_PRIVACY_POLICY = "MerchantPrivacyPolicyURLForPaypal";

        private PAYPAL() {
            throw new IllegalStateException(mUtilityClass);
        }
    }
    public static class SADAAD {
        public static final String SADAD_PATH = "SadadPath";
        public static final String SADAD_PASS = "SadadPassword";
        public static final String SADAD_LOGIN = "SadadLogin";
        private SADAAD() {
            throw new IllegalStateException(mUtilityClass);
        }
    }
}
