/*
 * Shows team members in a list, inflating item_about_team for each row and letting TeamHolder fill
 * it from the member at that position. The context given to the constructor, not the parent view's
 * context, is handed to every holder.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.about.TeamMember;
import mirilor.android.viewholder.TeamHolder;

import java.util.ArrayList;

/**
 * <p>
 * 专家团队适配器
 * <p>
 */
public class TeamAdapter extends RecyclerView.Adapter<TeamHolder> {

    private final ArrayList<TeamMember> team;
    private final Context mContext;

    public TeamAdapter(ArrayList<TeamMember> team, Context context) {
        this.team = team;
        mContext = context;
    }

    @Override
    public TeamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_about_team, parent, false);
        return new TeamHolder(itemView, mContext);
    }

    @Override
    public void onBindViewHolder(TeamHolder holder, int position) {
        holder.bindViewData(team.get(position));
    }

    @Override
    public int getItemCount() {
        // A null team list yields zero rows, so onBindViewHolder never indexes into it.
        return team != null ? team.size() : 0;
    }

}
