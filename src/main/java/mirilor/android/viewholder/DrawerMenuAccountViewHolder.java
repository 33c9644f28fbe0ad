package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.EventBusManager;
import mirilor.android.R;
import mirilor.android.activity.MainActivity;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.menu.MenuItemModel;
import mirilor.android.event.ChangeTabEvent;
import mirilor.android.util.FirebaseUtils;

/**
 * Drawer row for the account entry. It shows the model's name and, when tapped, closes the drawer
 * and switches the main screen to the account tab.
 */
public class DrawerMenuAccountViewHolder extends BaseViewHolder<MenuItemModel> {

    /**
     * Index of the account page in MainActivity's tab list.
     */
    private static final int ACCOUNT_TAB = 4;

    @BindView(R.id.item_menu_account_text)
    TextView accountTextView;

    public DrawerMenuAccountViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        // A null model or name keeps the text the layout already shows.
        if (this.model != null && this.model.getName() != null) {
            accountTextView.setText(model.getName());
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseUtils.firebaseLogEvent(itemView.getContext(), "home_menu_account", null);
                // The drawer is hosted by MainActivity only.
                ((MainActivity) itemView.getContext()).closewhithoutanimation();
                EventBusManager.getInstance().post(new ChangeTabEvent(ACCOUNT_TAB));
            }
        });
    }
}
