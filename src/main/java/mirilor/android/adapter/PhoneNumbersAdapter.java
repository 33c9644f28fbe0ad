/*
 * Shows a list of phone entries, one item_phone_numbers row per PhoneModel. Each PhoneHolder gets
 * the Context supplied to the adapter and is bound to the model at its position.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.PhoneModel;
import mirilor.android.viewholder.PhoneHolder;

import java.util.List;

public class PhoneNumbersAdapter extends RecyclerView.Adapter<PhoneHolder> {

    private final List<PhoneModel> phoneList;
    private final Context mContext;

    public PhoneNumbersAdapter(List<PhoneModel> phoneList, Context context) {
        this.phoneList = phoneList;
        this.mContext = context;
    }

    @Override
    public PhoneHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone_numbers, viewGroup, false);
        // Holders get the context passed to the constructor, not the parent view's context.
        return new PhoneHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(PhoneHolder viewHolder, int position) {
        // phoneList is read without a null check here. A null list still gives a count of 0, so
        // this line is never reached for it.
        viewHolder.bindViewData(phoneList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of throwing.
        return phoneList != null ? phoneList.size() : 0;
    }
}
