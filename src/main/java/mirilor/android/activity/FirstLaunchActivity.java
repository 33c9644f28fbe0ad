/*
 * Shows the offered languages and websites, tracks the user's pick of each, and saves both before
 * starting the app over. initData fills both lists at once from the stored app settings, then,
 * when online, asks for the store list and redraws with the reply. The row events and the confirm
 * button share only the two selected codes: each event replaces one code, and markSelected reflags
 * every row against both. Confirm needs both codes set, writes them to preferences and clears the
 * task.
 */
package mirilor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.EventBusManager;
import mirilor.android.R;
import mirilor.android.adapter.LanguageAdapter;
import mirilor.android.adapter.WebSiteAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.IPresenter;
import mirilor.android.bean.settings.Language;
import mirilor.android.bean.settings.SettingResult;
import mirilor.android.bean.settings.WebSite;
import mirilor.android.contract.FirstLaunchContract;
import mirilor.android.event.WebsiteSelectedEvent;
import mirilor.android.event.language.LanguageSelectedEvent;
import mirilor.android.event.setting.SettingChangeEvent;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.AppTools;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.SharedPreferenceManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Language and website (market) choice. The lists come from the store list; a row tap selects it
 * through LanguageSelectedEvent or WebsiteSelectedEvent. Confirming stores "language" and
 * "website" and starts the app again from the splash screen, which loads the settings, menu and
 * translations of the new choice.
 * <p>
 * Started with "ContainCountry" false when the stored website is no longer offered; the user must
 * then pick a website before going on.
 */
public class FirstLaunchActivity extends BaseActivity implements FirstLaunchContract.View, View.OnClickListener {

    /**
     * Sent with the stored language on each store list request made here.
     */
    private static final String APP_SECRET_KEY = "YOUR_APP_SECRET_KEY";

    private TextView changepwd_title;
    private View backBtn;
    private TextView tvWebsiteTitle;
    private RecyclerView rvLanguage;
    private RecyclerView rvWebsite;
    private Button btnConfirm;

    private ArrayList<Language> languages = new ArrayList<>();
    private ArrayList<WebSite> webSites = new ArrayList<>();
    private LanguageAdapter languageAdapter;
    private WebSiteAdapter webSiteAdapter;

    /**
     * Codes, not list positions, so the choice survives a list being replaced by the server's
     * reply.
     */
    private String selectedLanguage;
    private String selectedWebsite;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_first_launch;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        changepwd_title = findViewById(R.id.changepwd_title);
        backBtn = findViewById(R.id.backBtn);
        tvWebsiteTitle = findViewById(R.id.tv_website_title);
        rvLanguage = findViewById(R.id.rv_language);
        rvWebsite = findViewById(R.id.rv_website);
        btnConfirm = findViewById(R.id.btn_confirm);

        changepwd_title.setText(AppTools.getTranslationForKey("myAccount_edit_language_settings"));
        tvWebsiteTitle.setText(AppTools.getTranslationForKey("address_country"));
        btnConfirm.setText(AppTools.getTranslationForKey("confirm"));
        btnConfirm.setOnClickListener(this);

        // Without a supported website there is nothing to go back to.
        boolean containCountry = getIntent().getBooleanExtra("ContainCountry", true);
        if (containCountry) {
            backBtn.setOnClickListener(this);
        } else {
            backBtn.setVisibility(View.INVISIBLE);
        }

        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(this);
        selectedLanguage = preferences.getValue("language", "");
        // With ContainCountry false the website starts empty, so confirm does nothing until a
        // website row is tapped.
        selectedWebsite = containCountry ? preferences.getValue("website", "") : "";

        languageAdapter = new LanguageAdapter(languages);
        rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        rvLanguage.setAdapter(languageAdapter);
        webSiteAdapter = new WebSiteAdapter(webSites);
        rvWebsite.setLayoutManager(new LinearLayoutManager(this));
        rvWebsite.setAdapter(webSiteAdapter);

        // The stored settings show at once; the fresh store list replaces them.
        showSettings(preferences.getAppSettings());
        // Offline, only the stored settings show and no loading dialog opens.
        if (NetworkUtils.isInternetExist(this)) {
            showLoading();
            // The loading dialog opened just above is closed in both onSuccess and onError.
            ApiMethods.getStoreList(this, APP_SECRET_KEY, selectedLanguage).subscribe(new NetObserver<SettingResult>() {
                @Override
                public void onSuccess(SettingResult settingResult) {
                    hideLoading();
                    showSettings(settingResult);
                }

                @Override
                public void onError(ApiException e) {
                    // A failed request keeps the stored settings on screen.
                    hideLoading();
                }
            });
        }
    }

    private void showSettings(SettingResult settingResult) {
        // A null result leaves both lists and their marks unchanged.
        if (settingResult == null) {
            return;
        }
        // A null or empty list keeps the rows already shown, so a reply with languages but no
        // websites replaces only the languages.
        if (settingResult.getLanguages() != null && !settingResult.getLanguages().isEmpty()) {
            languages.clear();
            languages.addAll(settingResult.getLanguages());
        }
        if (settingResult.getWebsites() != null && !settingResult.getWebsites().isEmpty()) {
            webSites.clear();
            webSites.addAll(settingResult.getWebsites());
        }
        markSelected();
    }

    /**
     * Every row is reflagged, so only rows whose code equals the current code stay marked and a
     * row marked earlier is cleared; a code in neither list marks nothing.
     */
    private void markSelected() {
        for (Language language : languages) {
            language.setSelected(language.getCode() != null && language.getCode().equals(selectedLanguage));
        }
        for (WebSite webSite : webSites) {
            webSite.setSelected(webSite.getCode() != null && webSite.getCode().equals(selectedWebsite));
        }
        // Both lists redraw in full after any change, since either selection may have moved.
        languageAdapter.notifyDataSetChanged();
        webSiteAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered while this screen is registered; earlier sticky copies are not replayed.
     */
    @Subscribe
    public void onLanguageSelected(LanguageSelectedEvent event) {
        // An event without a language is ignored; one whose code is null clears the choice, and
        // confirm then refuses because TextUtils.isEmpty(null) is true.
        if (event.getLanguage() != null) {
            selectedLanguage = event.getLanguage().getCode();
            markSelected();
        }
    }

    @Subscribe
    public void onWebsiteSelected(WebsiteSelectedEvent event) {
        if (event.getWebSite() != null) {
            selectedWebsite = event.getWebSite().getCode();
            markSelected();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        // Returns with no message shown, so the screen simply stays as it is.
        if (TextUtils.isEmpty(selectedLanguage) || TextUtils.isEmpty(selectedWebsite)) {
            return;
        }
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(this);
        preferences.setValue("language", selectedLanguage);
        preferences.setValue("website", selectedWebsite);
        // The whole app starts again so every screen reads the new language and website.
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity of the task, so the splash screen becomes
        // its only activity and back cannot return to screens built with the old choice.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // The rows post their choices as sticky events; they must not reach the next visit.
        EventBusManager.getInstance().removeStickyEvent(LanguageSelectedEvent.class);
        EventBusManager.getInstance().removeStickyEvent(WebsiteSelectedEvent.class);
        // The sticky SettingChangeEvent is cleared too, so no screen registered later receives one
        // left over from this visit.
        EventBusManager.getInstance().removeStickyEvent(SettingChangeEvent.class);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
