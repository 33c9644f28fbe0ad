/*
 * Drives the navigation drawer list. getItemViewType maps each MenuItemModel's type string to a
 * view-type constant, onCreateViewHolder uses that constant to pick a layout and holder class, and
 * onBindViewHolder hands the position and model to the holder's bindView. "internallink" and
 * "zendesk" share one layout and holder, while "phone" and "whatsapp" share a layout but use
 * different holders.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.menu.MenuItemModel;
import mirilor.android.viewholder.DrawerMenuAccountViewHolder;
import mirilor.android.viewholder.DrawerMenuCategoryViewHolder;
import mirilor.android.viewholder.DrawerMenuPhoneViewHolder;
import mirilor.android.viewholder.DrawerMenuWhatsAppViewHolder;
import mirilor.android.viewholder.DrawerMenuZendeskViewHolder;

import java.util.ArrayList;

/**
 * Drawer导航栏 adapter
 */
public class DrawerMenuAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View-type codes returned by getItemViewType. The fallback value 6, used for unrecognised
     * type strings, has no constant and no case in onCreateViewHolder.
     */
    private static final int TYPE_ACCOUNT = 0;
    private static final int TYPE_CATEGORY = 1;
    private static final int TYPE_PHONE = 2;
    private static final int TYPE_CHAT = 3;
    private static final int TYPE_WHATSAPP = 4;
    private static final int TYPE_ZENDESK = 5;

    /**
     * Held by reference as passed in. Count and binding read it directly.
     */
    ArrayList<MenuItemModel> items;

    public DrawerMenuAdapter(ArrayList<MenuItemModel> items) {
        super();
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The chain starts at 6, and each later line replaces the result only when its string
        // matches, so at most one line takes effect. For example, "whatsapp" stays 6 through the
        // phone, internallink and category checks, then becomes 4. getType() must be non-null, or
        // equals throws.
        int type = (items.get(position).getType().equals("account")) ? TYPE_ACCOUNT : 6;
        type = (items.get(position).getType().equals("phone")) ? TYPE_PHONE : type;
        type = (items.get(position).getType().equals("internallink")) ? TYPE_CHAT : type;
        type = (items.get(position).getType().equals("category")) ? TYPE_CATEGORY : type;
        type = (items.get(position).getType().equals("whatsapp")) ? TYPE_WHATSAPP : type;
        type = (items.get(position).getType().equals("zendesk")) ? TYPE_ZENDESK : type;
        return type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        switch (viewType) {

            case TYPE_ACCOUNT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_account, parent, false);
                return new DrawerMenuAccountViewHolder(view);

            case TYPE_PHONE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_phone, parent, false);
                return new DrawerMenuPhoneViewHolder(view);

            // WhatsApp entries inflate the phone layout but are bound by their own holder class.
            case TYPE_WHATSAPP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_phone, parent, false);
                return new DrawerMenuWhatsAppViewHolder(view);

            // Both chat ("internallink") and Zendesk entries share the Zendesk layout and holder.
            case TYPE_CHAT:
            case TYPE_ZENDESK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_zendesk, parent, false);
                return new DrawerMenuZendeskViewHolder(view);

            case TYPE_CATEGORY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_category, parent, false);
                return new DrawerMenuCategoryViewHolder(view);

        }

        // Reached only for view types without a case, which here means 6 from an unrecognised type
        // string.
        return null;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MenuItemModel item = items.get(position);
        holder.bindView(position, item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever requested from it.
        return (items != null) ? items.size() : 0;
    }

}
