/*
 * Shows a WhatsApp contact row in the drawer with a fixed icon and the model's name as its label.
 * On click it logs a home_whatsapp event through both the Facebook and Firebase helpers. It then
 * builds an intent aimed at the com.whatsapp package, using the link stored under the whatsappLink
 * app setting. If no installed activity resolves that intent, the Play Store page for the package
 * opens instead.
 */
package mirilor.android.viewholder;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.menu.MenuItemModel;
import mirilor.android.util.AppSettings;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.Utils;

public class DrawerMenuWhatsAppViewHolder extends BaseViewHolder<MenuItemModel> {

    @BindView(R.id.item_menu_phone_text)
    TextView txtChat;
    @BindView(R.id.img_phone)
    AppCompatImageView imgPhone;

    public DrawerMenuWhatsAppViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        imgPhone.setImageResource(R.drawable.whatsapp);
        if (this.model != null && this.model.getName() != null){
            txtChat.setText(model.getName());
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaceBookUtils.faceBookLogEvent(view.getContext(), "home_whatsapp", null);
                FirebaseUtils.firebaseLogEvent(view.getContext(), "home_whatsapp", null);
                Intent intent = new Intent();
                intent.setPackage("com.whatsapp");
                intent.setData(Uri.parse(AppSettings.getValueForKey(itemView.getContext(), "whatsappLink")));
                PackageManager pm = itemView.getContext().getPackageManager();
                // resolveActivity returns null when no installed app can handle the intent, such
                // as when WhatsApp is absent; in that case the user is sent to the store instead
                // of startActivity throwing.
                if (intent.resolveActivity(pm) == null) {
                    Utils.openGooglePlayStore("com.whatsapp");
                }else {
                    itemView.getContext().startActivity(intent);
                }
            }
        });
    }
}
