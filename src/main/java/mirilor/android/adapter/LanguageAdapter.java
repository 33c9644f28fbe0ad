/*
 * Plain RecyclerView adapter that inflates one language-setting row per entry. Binding is handed
 * to LanguageHolder with the position and its Language. setLanguages swaps the list and redraws
 * all rows.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.settings.Language;
import mirilor.android.viewholder.LanguageHolder;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageHolder> {
    private ArrayList<Language> languages;

    public LanguageAdapter(ArrayList<Language> languages) {
        this.languages = languages;
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_language, parent, false);
        return new LanguageHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        // The holder receives the position along with the entry, so its own binding can depend on
        // where the row sits.
        holder.bindView(position, languages.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return languages != null ? languages.size() : 0;
    }

    public void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
        // The whole list is redrawn because the new list may differ in size and order.
        notifyDataSetChanged();
    }
}
