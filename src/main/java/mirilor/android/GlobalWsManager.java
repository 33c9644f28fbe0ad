/*
 * Loads app configuration through one chained RxJava sequence and keeps the results in a lazily
 * created singleton. makeSettngWSCall first requests the store list and saves settings, phone and
 * currency to SharedPreferenceManager, choosing a default website and language when none is
 * stored. It then requests country SMS data, the full settings for that website and language, and
 * finally the menu. Translations and menu items are stored in fields and also posted as sticky
 * EventBus events, and the observer's onError posts a sticky ServerDownEvent. With no connection,
 * a retry dialog is shown instead, and its button restarts the same call.
 */
package mirilor.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import mirilor.android.activity.FirstLaunchActivity;
import mirilor.android.bean.CountrySMSBean;
import mirilor.android.bean.home.HomeModel;
import mirilor.android.bean.menu.MenuItemModel;
import mirilor.android.bean.settings.SettingResult;
import mirilor.android.bean.settings.WebSite;
import mirilor.android.bean.translation.TranslationItemModel;
import mirilor.android.event.MenuResponseReadyEvent;
import mirilor.android.event.ServerDownEvent;
import mirilor.android.event.TranslationResponseReady;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.SharedPreferenceManager;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GlobalWsManager {

    private static final String TAG = "GlobalWsManager";
    /**
     * This is the single shared instance; the dialog's retry button also goes through getInstance,
     * so every path updates the same fields.
     */
    private static GlobalWsManager instance;
    /**
     * Set only when the menu response is non-null and non-empty; otherwise it keeps the previous
     * list, or null.
     */
    ArrayList<MenuItemModel> menuItems;
    /**
     * Starts as an empty list. setHomeModelResponse appends rather than replaces, so two calls
     * with 3 items each leave 6 entries.
     */
    ArrayList<HomeModel> homeModelResponse = new ArrayList<>();
    /**
     * Holds the store-list result from the first step of makeSettngWSCall, not the later
     * getSetting response.
     */
    private SettingResult settingResult;
    /**
     * Null until the settings step runs, and reset to null when that response has no translations,
     * so getTranslationItems may return null.
     */
    private ArrayList<TranslationItemModel> translationItems;

    /**
     * Constructs the instance on the first call and returns that same object on every later call.
     */
    public static GlobalWsManager getInstance() {
        if (instance == null) {
            instance = new GlobalWsManager();
        }
        return instance;
    }

    /**
     * Builds a title-less dialog showing the connection message in English and in Arabic. Tapping
     * the button runs makeSettngWSCall on the singleton and then dismisses the dialog. If the
     * network is still absent, that call opens another dialog, so each retry can show a new one.
     */
    public static void checkConnection(Context context) {
        final Dialog openDialog = new Dialog(context);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(mirilor.android.R.layout.dialog_connection);
        Button ib = openDialog.findViewById(mirilor.android.R.id.btn_dialog_connection);
        TextView tv = openDialog.findViewById(mirilor.android.R.id.txt_dialog_connection);
        TextView tvArab = openDialog.findViewById(mirilor.android.R.id.txt_dialog_connection_arabic);
        tvArab.setVisibility(View.VISIBLE);
        tv.setText(context.getResources().getString(mirilor.android.R.string.check_connection));
        tvArab.setText(context.getResources().getString(mirilor.android.R.string.check_connection_arabic));
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalWsManager.getInstance().makeSettngWSCall(context);
                openDialog.dismiss();
            }
        });
        openDialog.show();
    }

    /**
     * Needs a usable Context, which may be used to start FirstLaunchActivity.
     * FLAG_ACTIVITY_NEW_TASK below lets a non-activity Context do that.
     */
    public void makeSettngWSCall(final Context context) {
        if (NetworkUtils.isInternetExist(context)) {
            // This same key is passed to the store-list, settings and menu requests.
            final String appSecretKey = "YOUR_APP_SECRET_KEY";
            // Read once here, before the defaults below are written, so the store-list request
            // carries whatever language was stored beforehand.
            final String mLang = SharedPreferenceManager.getInstance(context).getValue("language", "");

            ApiMethods.getStoreList(context, appSecretKey, mLang).
                    flatMap(new Function<SettingResult, ObservableSource<ArrayList<CountrySMSBean>>>() {
                        @Override
                        public ObservableSource<ArrayList<CountrySMSBean>> apply(SettingResult result) throws Exception {
                            // Kept on the singleton and saved to preferences before any
                            // defaulting, so even a run that ends at FirstLaunchActivity has
                            // stored these settings.
                            setSettingResult(result);
                            SharedPreferenceManager.getInstance(context).setAppSettings(result);

                            //储存代表电话号码
                            boolean containCountry = false;

                            // The null and emptiness checks guard get(0) and getValue(); if any of
                            // them fails, the stored phone keeps its old value.
                            if (result.getPhone() != null && !result.getPhone().isEmpty() && result.getPhone().get(0) != null && result.getPhone().get(0).getValue() != null)
                                SharedPreferenceManager.getInstance(context).setValue("phone", result.getPhone().get(0).getValue());

                            if (result.getCurrent_currency() != null) {
                                SharedPreferenceManager.getInstance(context).setValue("mCurrency", result.getCurrent_currency().getCode());
                            }

                            // Runs only when both website and language are empty. The website
                            // always takes the first website code, and an empty websites list
                            // makes get(0) throw, which raises an error through the chain.
                            if (TextUtils.isEmpty(SharedPreferenceManager.getInstance(context).getValue("website", "")) &&
                                    TextUtils.isEmpty(SharedPreferenceManager.getInstance(context).getValue("language", ""))) {
                                // On the first such run the splash flag is false, so the language
                                // becomes en_GB and the flag is set. On a later run with both
                                // values still empty, the first language code in the result is
                                // used.
                                if (!SharedPreferenceManager.getInstance(context).getBooleanValue("splash", false)){
                                    SharedPreferenceManager.getInstance(context).setValue("language", "en_GB");
                                    SharedPreferenceManager.getInstance(context).setBooleanValue("splash", true);
                                }else{
                                    SharedPreferenceManager.getInstance(context).setValue("language", result.getLanguages().get(0).getCode());
                                }
                                SharedPreferenceManager.getInstance(context).setValue("website", result.getWebsites().get(0).getCode());
                            }
                            // Reached when both values are set, either by the block above or from
                            // earlier runs. If only one of the two is stored, the chain ends empty
                            // and the SMS, settings and menu requests never run.
                            if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance(context).getValue("website", ""))
                                    && !TextUtils.isEmpty(SharedPreferenceManager.getInstance(context).getValue("language", ""))) {
                                for (WebSite webSite : result.getWebsites()) {
                                    String webSiteCode = webSite.getCode();
                                    if (SharedPreferenceManager.getInstance(context).getValue("website", "").equals(webSiteCode)) {
                                        containCountry = true;
                                        break;
                                    }
                                }
                                // A stored website that is missing from the current list sends the
                                // user to FirstLaunchActivity in a fresh task with the back stack
                                // cleared. Returning empty then stops the rest of the chain.
                                if (!containCountry) {
                                    Intent intent = new Intent(context, FirstLaunchActivity.class);
                                    // The extra is always false here, because this branch runs
                                    // only when no website matched.
                                    intent.putExtra("ContainCountry", containCountry);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                    return Observable.empty();
                                }
                                return ApiMethods.getCountrySMS(context);
                            } else {
                                return Observable.empty();
                            }
                        }
                    }).flatMap(new Function<ArrayList<CountrySMSBean>, ObservableSource<SettingResult>>() {
                @Override
                public ObservableSource<SettingResult> apply(ArrayList<CountrySMSBean> models) throws Exception {
                    // Saves the SMS list as JSON under COUNTRY_SMS, then requests full settings
                    // for the website and language now in preferences, which may be the defaults
                    // just written.
                    Gson gson = new Gson();
                    SharedPreferenceManager.getInstance(context).setValue("COUNTRY_SMS", gson.toJson(models));
                    return ApiMethods.getSetting(context, appSecretKey, SharedPreferenceManager.getInstance(context).getValue("website", ""), SharedPreferenceManager.getInstance(context).getValue("language", ""));
                }
            }).flatMap(new Function<SettingResult, ObservableSource<ArrayList<MenuItemModel>>>() {
                @Override
                public ObservableSource<ArrayList<MenuItemModel>> apply(SettingResult settingResultModel) throws Exception {
                    // Both branches pass the value of getTranslations(), so a sticky event is
                    // posted either way and any earlier translation list is replaced.
                    if (settingResultModel.getTranslations() != null) {
                        setTranslationItems(settingResultModel.getTranslations());
                    } else {
                        setTranslationItems(null);
                    }

                    if (settingResultModel.getCurrent_app_settings() != null)
                        SharedPreferenceManager.getInstance(context).setValue("nation_flag", settingResultModel.getCurrent_app_settings().getThumbnail());

                    // Overwrites the store-list settings saved in the first step with this
                    // response, and re-saves phone and currency under the same rules, so this
                    // response's values are the ones that stay.
                    SharedPreferenceManager.getInstance(context).setAppSettings(settingResultModel);
                    if (settingResultModel.getPhone() != null && !settingResultModel.getPhone().isEmpty() && settingResultModel.getPhone().get(0) != null && settingResultModel.getPhone().get(0).getValue() != null)
                        SharedPreferenceManager.getInstance(context).setValue("phone", settingResultModel.getPhone().get(0).getValue());

                    if (settingResultModel.getCurrent_currency() != null) {
                        SharedPreferenceManager.getInstance(context).setValue("mCurrency", settingResultModel.getCurrent_currency().getCode());
                    }

                    // The name is copied only when non-null and the id only when non-zero, so an
                    // absent field keeps FooterMainManager's previous value. has_sub_categories is
                    // always overwritten.
                    if (settingResultModel.getFooter() != null) {
                        if (settingResultModel.getFooter().getName() != null) {
                            FooterMainManager.getInstance().setName(settingResultModel.getFooter().getName());
                        }
                        if (settingResultModel.getFooter().getId() != 0) {
                            FooterMainManager.getInstance().setId(settingResultModel.getFooter().getId());
                        }
                        FooterMainManager.getInstance().setHas_sub_categories(settingResultModel.getFooter().isHas_sub_categories());
                    }

                    return ApiMethods.getMenu(context, appSecretKey, SharedPreferenceManager.getInstance(context).getValue("website", ""), SharedPreferenceManager.getInstance(context).getValue("language", ""));
                }
            }).subscribe(new NetObserver<ArrayList<MenuItemModel>>() {
                @Override
                public void onSuccess(ArrayList<MenuItemModel> menuItemModels) {
                    // A null or empty menu leaves menuItems and the sticky menu event unchanged,
                    // so subscribers keep the last menu posted.
                    if (menuItemModels != null && !menuItemModels.isEmpty()) {
                        setMenuItems(menuItemModels);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // Because the event is sticky, a subscriber that registers after the failure
                    // still receives it.
                    EventBus.getDefault().postSticky(new ServerDownEvent());
                }
            });
        } else {
            checkConnection(context);
        }
    }

    /**
     * postSticky replaces the earlier sticky event of the same type, so a subscriber that
     * registers late receives only the newest menu.
     */
    private void setMenuItems(ArrayList<MenuItemModel> menuItems) {
        this.menuItems = menuItems;
        EventBus.getDefault().postSticky(new MenuResponseReadyEvent(menuItems));
    }

    /**
     * Called on every settings response, including with null, so subscribers must handle a null
     * list in TranslationResponseReady.
     */
    private void setTranslationItems(ArrayList<TranslationItemModel> translationItems) {
        this.translationItems = translationItems;
        EventBus.getDefault().postSticky(new TranslationResponseReady(translationItems));
    }

    public void setSettingResult(SettingResult settingResult) {
        this.settingResult = settingResult;
    }

    public void setHomeModelResponse(ArrayList<HomeModel> homeModelResponse) {
        this.homeModelResponse.addAll(homeModelResponse);
    }

    public ArrayList<TranslationItemModel> getTranslationItems() {
        return translationItems;
    }


}
