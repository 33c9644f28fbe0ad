/*
 * Lists selectable websites in settings, inflating item_setting_web_site for each row and binding
 * the entry at each position through WebSiteHolder. The list can be swapped after construction
 * through setWebsites.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.settings.WebSite;
import mirilor.android.viewholder.WebSiteHolder;

import java.util.ArrayList;

/**
 * <p>
 * 切换网址适配器
 * <p>
 */
public class WebSiteAdapter extends RecyclerView.Adapter<WebSiteHolder> {

    private ArrayList<WebSite> webSites;

    public WebSiteAdapter(ArrayList<WebSite> webSites) {
        this.webSites = webSites;
    }

    @Override
    public WebSiteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_web_site, parent, false);
        return new WebSiteHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WebSiteHolder holder, int position) {
        holder.bindView(position, webSites.get(position));
    }

    @Override
    public int getItemCount() {
        return (webSites != null) ? webSites.size() : 0;
    }

    /**
     * Replaces the whole list and redraws every row. Passing null empties the view, because
     * getItemCount then reports zero rows.
     */
    public void setWebsites(ArrayList<WebSite> webSites) {
        this.webSites = webSites;
        notifyDataSetChanged();
    }

}
