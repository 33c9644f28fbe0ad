/*
 * Backs a spinner of Region entries with the caller's list instead of ArrayAdapter's internal
 * storage.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import mirilor.android.bean.login.Region;

import java.util.ArrayList;

/**
 * <p>
 * Spinner适配器
 * <p>
 */
public class StateSpinnerAdapter extends ArrayAdapter<Region> {

    ArrayList<Region> states;

    public StateSpinnerAdapter(Context context, int resource, ArrayList<Region> listData) {
        // No items are passed to the superclass, so its own list stays empty. getCount and getItem
        // are overridden to read states instead, and ArrayAdapter's default view building asks
        // getItem for each position.
        super(context, resource);
        this.states = listData;
    }

    @Override
    public int getCount() {
        return states != null ? states.size() : 0;
    }

    @Override
    public Region getItem(int position) {
        return states.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
