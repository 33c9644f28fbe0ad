/*
 * Serves a spinner from the list passed to the constructor instead of ArrayAdapter's internal
 * storage. The superclass is built without the list, so getCount and getItem are overridden to
 * read countryModels directly, and the item id is just the position.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import mirilor.android.bean.country.CountryModel;

import java.util.ArrayList;

public class CountrySpinnerAdapter extends ArrayAdapter<CountryModel> {

    ArrayList<CountryModel> countryModels;


    public CountrySpinnerAdapter(Context context, int textViewResourceId, ArrayList<CountryModel> list) {

        super(context, textViewResourceId);
        countryModels = list;

    }



    @Override
    public int getCount() {

        // A null list gives zero entries, so getItem is not reached for a null list through normal
        // adapter use.
        return countryModels != null ? countryModels.size() : 0;

    }



    @Override
    public CountryModel getItem(int position) {

        return countryModels.get(position);

    }



    @Override
    public long getItemId(int position) {

        return position;

    }


}
