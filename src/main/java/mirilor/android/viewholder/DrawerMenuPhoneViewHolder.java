/*
 * Shows a phone entry in the drawer menu and saves the shown name under the preference key tel on
 * each bind. On click it posts a CallEvent carrying that name to the default EventBus for a
 * subscriber to handle.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.menu.MenuItemModel;
import mirilor.android.event.CallEvent;
import mirilor.android.util.SharedPreferenceManager;

import org.greenrobot.eventbus.EventBus;

public class DrawerMenuPhoneViewHolder extends BaseViewHolder<MenuItemModel> {

    @BindView(R.id.item_menu_phone_text)
    TextView txtPhone;

    public DrawerMenuPhoneViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        if (this.model != null && this.model.getName() != null){
            txtPhone.setText(model.getName());
            // The value is written only when both the model and its name are non-null, so a
            // missing name leaves any earlier stored value unchanged.
            SharedPreferenceManager.getInstance(itemView.getContext()).setValue("tel", model.getName());
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CallEvent(model.getName()));
            }
        });
    }
}
