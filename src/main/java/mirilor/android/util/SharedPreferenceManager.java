/*
 * Persists app state in one private SharedPreferences file, as primitives under caller-chosen keys
 * and as Gson JSON under fixed keys for the user, card, carts, addresses, payment data, home
 * lists, settings and category tree. One instance, made by getInstance, owns a single editor that
 * every setter uses and commits at once. Object getters parse their key only while a matching
 * field is null and then return that field, so the fields act as an in-memory cache that each
 * setter replaces together with the stored JSON and that clear empties. The country SMS helpers
 * parse the COUNTRY_SMS array afresh on every call and look entries up by website code or country
 * code.
 */
package mirilor.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import mirilor.android.R;
import mirilor.android.bean.CountrySMSBean;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.payment.CreditCardInformations;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.home.HomeModel;
import mirilor.android.bean.home.ProductCategoryResponse;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.User;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.settings.SettingResult;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreferenceManager {

    /**
     * Set by the first getInstance call and reused afterwards, so the preference file chosen then
     * stays in use for the rest of the process.
     */
    private static SharedPreferenceManager instance = null;

    private SharedPreferences mSettings;
    /**
     * Shared by every setter; each put is followed straight away by commit, which writes
     * synchronously, so no setter leaves a pending change for a later call to write.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Cache for the userinfo key, filled by getUserProfil and setUserProfil; getUserInfo ignores
     * it and reads storage each time.
     */
    private User mCurentUserProfil;
    private CreditCardInformations mCurrentCreditCardInformation;
    private CartResponse mCurrentCartResponse;

    private ShoppingCartBean mCurrentNewCartResponse;

    /**
     * Starts as null, and getHomeValues reads storage only while this field is null.
     */
    private ArrayList response = null;
    /**
     * Starts as null, and getRecentlyAiredHome reads storage only while this field is null.
     */
    private ArrayList<ProductDetailModel> mRecentlyAiredHome = null;

    /**
     * Starts as null, and getCategoryList reads storage only while this field is null.
     */
    private ArrayList<ProductDetailModel> mCategory = null;

    /**
     * Backs the APP_SETTING key, while mCurrentSetiing backs the separate APP_SETTINGG key, so the
     * two SettingResult values are stored and cached independently of each other.
     */
    private SettingResult mCurrentAppSetiing;
    /**
     * Each of these three address caches has its own key, so setting one address leaves the other
     * two, both stored and cached, untouched.
     */
    private Addresse addresse;
    private Addresse checkOutAddresse;
    private Addresse checkOutPhoneAddresse;

    private ProductCategoryResponse mCurrentCategory;

    private SettingResult mCurrentSetiing;

    private PaymentMethodResult mCurrentPaymentMethodResult;

    //PaymentMethodsInput  
    private PaymentMethodsInput mPaymentMethodsInput;

    /**
     * MODE_PRIVATE keeps the file to this app; the editor is created once here and kept for all
     * later writes.
     */
    private SharedPreferenceManager(Context context, String prefName) {
        this.mSettings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
    }

    /**
     * The first context decides the file name through R.string.app_name; every later call returns
     * that same instance and uses its context only if no instance exists yet.
     */
    public static SharedPreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceManager(context, context.getString(R.string.app_name));
        }
        return instance;
    }


    public void setValue(String key, String value) {
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public void setBooleanValue(String key, Boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public void setValue(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public void setValue(String key, float value) {
        mEditor.putFloat(key, value);
        mEditor.commit();
    }

    /**
     * Saved as a string, so it must be read back with getValue(key, String) and parsed by the
     * caller; for example 2.5 is stored as "2.5".
     */
    public void setValue(String key, double value) {
        setValue(key, Double.toString(value));
    }

    public void setValue(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    /**
     * Primitive getters read the file directly with no caching and return the given default when
     * the key is absent.
     */
    public String getValue(String key, String defaultValue) {
        return mSettings.getString(key, defaultValue);
    }

    public Boolean getBooleanValue(String key, Boolean defaultValue) {
        return mSettings.getBoolean(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return mSettings.getInt(key, defaultValue);
    }


    /**
     * Reads the same stored boolean as getBooleanValue, only with a primitive default and result.
     */
    public boolean getValue(String key, boolean defaultValue) {
        return mSettings.getBoolean(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public void clear() {
        // The file and the cached fields are cleared, so the getters read storage again.
        mEditor.clear().commit();
        mCurentUserProfil = null;
        mCurrentCreditCardInformation = null;
        mCurrentCartResponse = null;
        mCurrentNewCartResponse = null;
        response = null;
        mRecentlyAiredHome = null;
        mCategory = null;
        mCurrentAppSetiing = null;
        addresse = null;
        checkOutAddresse = null;
        checkOutPhoneAddresse = null;
        mCurrentCategory = null;
        mCurrentSetiing = null;
        mCurrentPaymentMethodResult = null;
        mPaymentMethodsInput = null;
    }

    /**
     * Reads addressinfo into the addresse cache, which the checkout getters do not share.
     */
    public Addresse getAddresseShipment() {
        // Gson returns null for a null string, so with nothing stored the cache stays null and
        // storage is read again on the next call; every object getter here behaves this way.
        if (addresse == null) {
            Gson gson = new Gson();
            String json = mSettings.getString("addressinfo", null);
            addresse = gson.fromJson(json, Addresse.class);
        }
        // Returns the cached object itself, so a caller's edits show up in later calls but reach
        // storage only when a setter is called with it.
        return addresse;
    }

    /**
     * Writes addressinfo and replaces the cached addresse.
     */
    public void setAddresseShipment(Addresse addresse) {
        this.addresse = addresse;
        Gson gson = new Gson();
        // Gson writes a null argument as the JSON text null, which reads back as null after the
        // cache is cleared.
        String json = gson.toJson(addresse);
        mEditor.putString("addressinfo", json);
        mEditor.commit();
    }

    public void setCheckOutAddresseShipment(Addresse addresse) {
        // Replaces the checkout cache only.
        this.checkOutAddresse = addresse;
        Gson gson = new Gson();
        String json = gson.toJson(addresse);
        mEditor.putString("checkoutaddressinfo", json);
        mEditor.commit();
    }

    public Addresse getCheckOutAddresseShipment() {
        if (checkOutAddresse == null) {
            Gson gson = new Gson();
            String json = mSettings.getString("checkoutaddressinfo", null);
            checkOutAddresse = gson.fromJson(json, Addresse.class);
        }
        return checkOutAddresse;
    }

    /**
     * Writes checkoutphoneaddressinfo and replaces the checkout phone cache.
     */
    public void setCheckOutPhoneAddresseShipment(Addresse addresse) {
        this.checkOutPhoneAddresse = addresse;
        Gson gson = new Gson();
        String json = gson.toJson(addresse);
        mEditor.putString("checkoutphoneaddressinfo", json);
        mEditor.commit();
    }

    public Addresse getCheckOutPhoneAddresseShipment() {
        if (checkOutPhoneAddresse == null) {
            Gson gson = new Gson();
            String json = mSettings.getString("checkoutphoneaddressinfo", null);
            checkOutPhoneAddresse = gson.fromJson(json, Addresse.class);
        }
        return checkOutPhoneAddresse;
    }

    public PaymentMethodsInput getPaymentMethodsInput() {
        if (mPaymentMethodsInput == null) {
            Gson gson = new Gson();
            // Uses the paymentMethods key, separate from the paymentMethodResult key read by
            // getPaymentMethodResult.
            String json = mSettings.getString("paymentMethods", null);
            mPaymentMethodsInput = gson.fromJson(json, PaymentMethodsInput.class);
        }
        return mPaymentMethodsInput;
    }

    public void setPaymentMethodsInput(PaymentMethodsInput mPaymentMethodsInput) {
        this.mPaymentMethodsInput = mPaymentMethodsInput;
        Gson gson = new Gson();
        String json = gson.toJson(mPaymentMethodsInput);
        mEditor.putString("paymentMethods", json);
        mEditor.commit();
    }

    public User getUserProfil() {
        if (mCurentUserProfil == null) {
            Gson gson = new Gson();
            String json = mSettings.getString("userinfo", null);
            mCurentUserProfil = gson.fromJson(json, User.class);
        }
        return mCurentUserProfil;
    }

    /*
     * get user info, or an empty user when none is stored
     *
     * */
    public User getUserInfo() {
        Gson gson = new Gson();
        String json = mSettings.getString("userinfo", null);
        // With nothing stored this returns a new empty User rather than null, unlike
        // getUserProfil; a stored value is parsed into a fresh object on each call and the cache
        // is left alone.
        if (null == json) {
            return new User();
        }
        User user = gson.fromJson(json, User.class);
        return user;
    }

    public void setUserProfil(User currentUserProfil) {
        // The cache is replaced before the JSON is written, so getUserProfil returns this exact
        // object from now on, not a copy parsed from storage.
        this.mCurentUserProfil = currentUserProfil;
        Gson gson = new Gson();
        String json = gson.toJson(mCurentUserProfil);
        mEditor.putString("userinfo", json);
        mEditor.commit();
    }

    public CreditCardInformations getCreditCardInfo() {
        if (mCurrentCreditCardInformation == null) {
            Gson gson = new Gson();
            String json = mSettings.getString("cardinfo", null);
            mCurrentCreditCardInformation = gson.fromJson(json, CreditCardInformations.class);
        }
        return mCurrentCreditCardInformation;
    }

    public void setCreditCardInfo(CreditCardInformations currentCreditCardInformations) {
        this.mCurrentCreditCardInformation = currentCreditCardInformations;
        Gson gson = new Gson();
        String json = gson.toJson(mCurrentCreditCardInformation);
        mEditor.putString("cardinfo", json);
        mEditor.commit();
    }

    public CartResponse getCartResponse() {
        if (mCurrentCartResponse == null) {
            Gson gson = new Gson();
            String json = mSettings.getString("cart_response", null);
            mCurrentCartResponse = gson.fromJson(json, CartResponse.class);
        }
        return mCurrentCartResponse;
    }

    public void setCartResponse(CartResponse currentCartResponse) {
        this.mCurrentCartResponse = currentCartResponse;
        Gson gson = new Gson();
        String json = gson.toJson(mCurrentCartResponse);
        mEditor.putString("cart_response", json);
        mEditor.commit();
    }
    //getPaymentMethodResult  

    public PaymentMethodResult getPaymentMethodResult() {
        if (mCurrentPaymentMethodResult == null) {
            Gson gson = new Gson();
            String json = mSettings.getString("paymentMethodResult", null);
            mCurrentPaymentMethodResult = gson.fromJson(json, PaymentMethodResult.class);
        }
        return mCurrentPaymentMethodResult;
    }

    public void setPaymentMethodResult(PaymentMethodResult mCurrentPaymentMethodResult) {
        this.mCurrentPaymentMethodResult = mCurrentPaymentMethodResult;
        Gson gson = new Gson();
        String json = gson.toJson(mCurrentPaymentMethodResult);
        mEditor.putString("paymentMethodResult", json);
        mEditor.commit();
    }

    public ShoppingCartBean getNewCartResponse() {
        if (mCurrentNewCartResponse == null) {
            Gson gson = new Gson();
            String json = mSettings.getString("newcart_response", null);
            mCurrentNewCartResponse = gson.fromJson(json, ShoppingCartBean.class);
        }
        return mCurrentNewCartResponse;
    }

    public void setNewCartResponse(ShoppingCartBean currentCartResponse) {
        this.mCurrentNewCartResponse = currentCartResponse;
        Gson gson = new Gson();
        String json = gson.toJson(mCurrentNewCartResponse);
        mEditor.putString("newcart_response", json);
        mEditor.commit();
    }

    /**
     * Once the cache is null, home_values must hold a JSON array. Nothing stored gives an empty
     * list.
     */
    public ArrayList<HomeModel> getHomeValues() {
        // Once filled, the list is returned even when it is empty, since an empty list is not
        // null; only setHomeValues or clear replaces it.
        if (response == null) {
            Gson gson = new Gson();
            String json = mSettings.getString("home_values", null);
            HomeModel[] brandModel = gson.fromJson(json, HomeModel[].class);
            // Arrays.asList is a fixed-size view over the array, so it is copied into a new
            // ArrayList that callers can add to or remove from.
            List<HomeModel> brand = brandModel == null ? new ArrayList<HomeModel>() : Arrays.asList(brandModel);
            response = new ArrayList<HomeModel>(brand);

        }
        return response;
    }

    public void setHomeValues(ArrayList<HomeModel> home) {
        // Keeps the caller's list itself as the cache, so later changes to that list appear in
        // getHomeValues without being written to storage.
        this.response = home;
        Gson gson = new Gson();
        String json = gson.toJson(response);
        mEditor.putString("home_values", json);
        mEditor.commit();
    }

    public ArrayList<ProductDetailModel> getRecentlyAiredHome() {
        if (mRecentlyAiredHome == null) {
            Gson gson = new Gson();
            String json = mSettings.getString("home_values_recentlyAired", null);
            ProductDetailModel[] productDetailModels = gson.fromJson(json, ProductDetailModel[].class);
            // A missing key parses to a null array, which becomes an empty list that is cached, so
            // storage is not read again until the cache is cleared.
            List<ProductDetailModel> raw = productDetailModels == null ? new ArrayList<ProductDetailModel>() : Arrays.asList(productDetailModels);
            mRecentlyAiredHome = new ArrayList<ProductDetailModel>(raw);

        }
        return mRecentlyAiredHome;
    }

    public void setRecentlyAiredHome(ArrayList<ProductDetailModel> mRecentlyAiredHome) {
        this.mRecentlyAiredHome = mRecentlyAiredHome;
        Gson gson = new Gson();
        String json = gson.toJson(mRecentlyAiredHome);
        mEditor.putString("home_values_recentlyAired", json);
        mEditor.commit();
    }

    public ArrayList<ProductDetailModel> getCategoryList() {
        if (mCategory == null) {
            Gson gson = new Gson();
            // Reads the same home_values_recentlyAired key as getRecentlyAiredHome, and
            // setCategoryList writes that key too, so whichever of setRecentlyAiredHome and
            // setCategoryList ran last decides what both getters load once their caches are empty.
            String json = mSettings.getString("home_values_recentlyAired", null);
            ProductDetailModel[] productDetailModels = gson.fromJson(json, ProductDetailModel[].class);
            List<ProductDetailModel> raw = productDetailModels == null ? new ArrayList<ProductDetailModel>() : Arrays.asList(productDetailModels);
            mCategory = new ArrayList<ProductDetailModel>(raw);

        }
        return mCategory;
    }

    public void setCategoryList(ArrayList<ProductDetailModel> mCategory) {
        this.mCategory = mCategory;
        Gson gson = new Gson();
        String json = gson.toJson(mCategory);
        mEditor.putString("home_values_recentlyAired", json);
        mEditor.commit();
    }

    public SettingResult getAppSettings() {
        if (mCurrentAppSetiing == null) {
            Gson gson = new Gson();
            String json = mSettings.getString("APP_SETTING", null);
            mCurrentAppSetiing = gson.fromJson(json, SettingResult.class);
        }
        return mCurrentAppSetiing;
    }

    public void setAppSettings(SettingResult mCurrentAppSetiing) {
        this.mCurrentAppSetiing = mCurrentAppSetiing;
        Gson gson = new Gson();
        String json = gson.toJson(mCurrentAppSetiing);
        mEditor.putString("APP_SETTING", json);
        mEditor.commit();
    }

    public SettingResult getSettings() {
        if (mCurrentSetiing == null) {
            Gson gson = new Gson();
            // APP_SETTINGG is a different key from APP_SETTING, so getAppSettings and getSettings
            // never see each other's value.
            String json = mSettings.getString("APP_SETTINGG", null);
            mCurrentSetiing = gson.fromJson(json, SettingResult.class);
        }
        return mCurrentSetiing;
    }

    public void setSettings(SettingResult mCurrentAppSetiing) {
        this.mCurrentSetiing = mCurrentAppSetiing;
        Gson gson = new Gson();
        String json = gson.toJson(mCurrentSetiing);
        mEditor.putString("APP_SETTINGG", json);
        mEditor.commit();
    }

    public ProductCategoryResponse getDefaultTreeCategory() {
        if (mCurrentCategory == null) {
            Gson gson = new Gson();
            String json = mSettings.getString("DEFAULT_CATEGORY_TREE", null);
            mCurrentCategory = gson.fromJson(json, ProductCategoryResponse.class);
        }
        return mCurrentCategory;
    }

    public void setDefaultTreeCategory(ProductCategoryResponse currentCategoryResponse) {
        this.mCurrentCategory = currentCategoryResponse;
        Gson gson = new Gson();
        String json = gson.toJson(mCurrentCategory);
        mEditor.putString("DEFAULT_CATEGORY_TREE", json);
        mEditor.commit();
    }

    /**
     * Nothing is cached here; each call parses COUNTRY_SMS again and builds a new list.
     */
    public ArrayList<CountrySMSBean> getCountrySms() {
        ArrayList<CountrySMSBean> list = new ArrayList<>();
        Gson gson = new Gson();
        String json = mSettings.getString("COUNTRY_SMS", null);
        JsonParser parser = new JsonParser();
        // The stored value must be a JSON array; each element is then converted on its own into a
        // CountrySMSBean, in stored order.
        JsonArray array = parser.parse(json).getAsJsonArray();
        for (final JsonElement element : array) {
            CountrySMSBean entity = gson.fromJson(element, CountrySMSBean.class);
            list.add(entity);
        }
        return list;
    }


    /**
     * 当前选择的国家和区号 是否需要验证
     */
    public boolean getCurrectCountryNeedVerified(Context context) {
        // getInstance returns the shared singleton, so the website value comes from the same file
        // that this instance reads.
        SharedPreferenceManager manager = SharedPreferenceManager.getInstance(context);
        String countryCode = manager.getValue("website", "");
        boolean isNeedVerified = false;
        List<CountrySMSBean> list = getCountrySms();
        for (int i = 0; i < list.size(); i++) {

            // The first entry whose website code equals the stored website decides the result, and
            // only a need_verified of "1" gives true; with no match the result stays false, for
            // example when website is unset and read as "".
            if (countryCode.equals(list.get(i).getWebsite_code())) {
                isNeedVerified = "1".equals(list.get(i).getNeed_verified()) ? true : false;
                break;
            }

        }
        return isNeedVerified;
    }


    public String getChangeNumTitle(Context mActivity, User model) {
        // A non-null, non-empty phone picks the change_or_verifynumber translation; a null or
        // empty phone picks additional_information.
        if (null != model.getPhone() && model.getPhone().length() > 0) {

            return AppTools.getTranslation("change_or_verifynumber");
        }
        return AppTools.getTranslation("additional_information");
    }

    /**
     * 默认选中的国家
     */
    public int getDefaultChooseCountry(Context context, User model) {

        SharedPreferenceManager manager = SharedPreferenceManager.getInstance(context);
        String countryCode = manager.getValue("website", "");
        int position = 0;
        List<CountrySMSBean> list = getCountrySms();
        // Gives the index of the first entry with the stored website code, or 0 when none matches,
        // so the first list entry is the fallback choice.
        for (int i = 0; i < list.size(); i++) {

            if (countryCode.equals(list.get(i).getWebsite_code())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 通过country_id[国家简写]来寻找对应的区号
     */
    public String findPrefixById(String country_id) {

        List<CountrySMSBean> list = getCountrySms();

        for (CountrySMSBean socialCountryBean : list) {

            // The comparison ignores case, so "us" finds an entry whose country code is "US"; the
            // first matching entry wins.
            if (country_id.equalsIgnoreCase(socialCountryBean.getCountry_code())) {
                return socialCountryBean.getPrefix();
            }
        }
        // With no match the first entry's prefix is the fallback, so the stored list must hold at
        // least one entry or get(0) throws IndexOutOfBoundsException.
        return list.get(0).getPrefix();
    }
}
