/*
 * Fills one team-member row: the constructor attaches the three annotated views through
 * ButterKnife and keeps a Context, then bindViewData copies the member's name, position and image
 * into those views, skipping each property that is null.
 */
package mirilor.android.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mirilor.android.R;
import mirilor.android.bean.about.TeamMember;
import mirilor.android.util.glide.GlideUtils;

public class TeamHolder extends RecyclerView.ViewHolder  {
    @BindView(R.id.picture)
    ImageView mPicture;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.txt_name)
    TextView mName;
    String mPictureUri;
    final Context mContext;
    TeamMember mTeamMember;

    public TeamHolder(View itemView, Context context) {
        super(itemView);
        // Must run before bindViewData, since it assigns mPicture, txtPosition and mName; until
        // then they are null.
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    /**
     * A null member, or any null property, leaves the matching view showing whatever an earlier
     * bind put there.
     */
    public void bindViewData(TeamMember teamMember) {
       this.mTeamMember = teamMember;
        if (mTeamMember!=null){

            if (teamMember.getName()!=null){
                mName.setText(teamMember.getName());
            }

            if (teamMember.getPosition()!=null){
                txtPosition.setText(teamMember.getPosition());
            }

            if (teamMember.getImage()!=null){
                GlideUtils.getInstance().display(itemView.getContext(),teamMember.getImage(), R.drawable.loading_square, R.drawable.ellipse_tv_team,mPicture);
            }

        }

    }
}
