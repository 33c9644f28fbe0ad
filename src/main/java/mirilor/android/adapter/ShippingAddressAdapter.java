/*
 * Shows the user's saved addresses, one item_shipping_address row per Addresse. Every
 * ShippingAddressHolder gets the ManageAddress callback that was set when the holder was created,
 * and is bound with its position and address.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.login.Addresse;
import mirilor.android.viewholder.ShippingAddressHolder;

import java.util.ArrayList;

@SuppressWarnings("all")
public class ShippingAddressAdapter extends RecyclerView.Adapter<ShippingAddressHolder> {

    private ArrayList<Addresse> addresses;
    /**
     * Handed to every holder for address actions. It may be null if the setter has not been
     * called.
     */
    private ShippingAddressHolder.ManageAddress manageAddressCallBack;

    public ShippingAddressAdapter(ArrayList<Addresse> addresses) {

        this.addresses = addresses;
    }

    /**
     * Call this before the list first lays out. Holders store the callback at creation, so holders
     * that already exist keep the old value.
     */
    public void setManageAddressCallBack(ShippingAddressHolder.ManageAddress manageAddressCallBack) {
        this.manageAddressCallBack = manageAddressCallBack;
    }

    @Override
    public ShippingAddressHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shipping_address, viewGroup, false);
        // The callback is captured here by value, which is why the order of calls to the setter
        // matters.
        ShippingAddressHolder holder = new ShippingAddressHolder(view, manageAddressCallBack);
        return holder;
    }

    @Override
    public void onBindViewHolder(ShippingAddressHolder viewHolder, int position) {
        viewHolder.bindView(position, addresses.get(position));

    }

    @Override
    public int getItemCount() {
        // A null address list gives zero rows.
        return addresses != null ? addresses.size() : 0;
    }


}
