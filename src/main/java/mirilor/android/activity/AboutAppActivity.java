/*
 * Screen that shows the installed app's icon, label and version, all read from the package
 * manager. It has no presenter and makes no network call.
 */
package mirilor.android.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.IPresenter;
import mirilor.android.util.AppTools;

/**
 * About this app: its icon, name and installed version.
 */
public class AboutAppActivity extends BaseActivity {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about_app;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.changepwd_title);
        View backBtn = findViewById(R.id.backBtn);
        ImageView appIcon = findViewById(R.id.iv_app_icon);
        TextView appName = findViewById(R.id.tv_app_name);
        TextView version = findViewById(R.id.tv_version);

        // The title and the version prefix both use the "app_version" translation key.
        title.setText(AppTools.getTranslationForKey("app_version"));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appIcon.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
        appName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // Stays empty if the package lookup fails, so the line then shows only the translated
        // prefix and a space.
        String versionName = "";
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName can be null for a package that declares none, so null is shown as empty
        // text.
        version.setText(AppTools.getTranslationForKey("app_version") + " " + (versionName == null ? "" : versionName));
    }
}
