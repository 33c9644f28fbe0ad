/*
 * Shows shipping addresses for choosing one at checkout and keeps the chosen index in
 * selectedIndex. The first getItemCount call preselects the default shipping address. Each
 * ShipmentViewHolder gets a reference to this adapter so it can read or change the selection, and
 * getSelectedAddress returns the address at the chosen index.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.login.Addresse;
import mirilor.android.viewholder.ShipmentViewHolder;

import java.util.ArrayList;

@SuppressWarnings("all")
public class ShipmentAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    /**
     * Index into addresses of the chosen row. It starts at 0 until the first count call looks for
     * a default.
     */
    private int selectedIndex = 0;
    private ArrayList<Addresse> addresses;
    /**
     * Makes the default preselection happen only once. Later count calls keep whatever index a
     * holder has set.
     */
    private boolean first = true;

    public ShipmentAdapter(ArrayList<Addresse> addresses) {
        this.addresses = addresses;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shipping_address2, viewGroup, false);
        // The holder receives this adapter so it can call getSelectedIndex and setSelectedIndex.
        return new ShipmentViewHolder(view, false, ShipmentAdapter.this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        viewHolder.bindView(position, addresses.get(position));

    }


    @Override
    public int getItemCount() {
        // Preselect the default shipping address on the first call
        if (first) {
            first = false;
            selectedIndex = 0;
            if (addresses != null) {
                // The loop does not stop at the first match, so the last default wins. For
                // defaults at indices 1 and 2, selectedIndex ends as 2, and with no default it
                // stays 0.
                for (int i = 0; i < addresses.size(); i++) {
                    if (addresses.get(i).isDefault_shipping()) {
                        selectedIndex = i;
                    }
                }
            }
        }
        // A null address list gives zero rows, though the flag is still used up.
        return addresses != null ? addresses.size() : 0;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The index is stored without a range check.
     */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    /**
     * Needs a non-null list with selectedIndex in range. An empty list throws even at the starting
     * index 0.
     */
    public Addresse getSelectedAddress() {
        return addresses.get(selectedIndex);
    }

}
