/*
 * Shows notification entries in a RecyclerView with two row layouts: entries whose click type is
 * "order" use an order-status layout without an image, and all others use a layout with a picture.
 * getItemViewType picks the type from each bean, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills the title, text, time and unread dot. Both holders handle clicks the
 * same way. Tapping the content row of an entry with status 0 passes its id and position to the
 * presenter, while any other status asks the hosting NotificationActivity to open the page.
 * Tapping delete opens a confirmation dialog that passes the id and position to the presenter. The
 * list is held by reference, so positions from the holders always index into the caller's list.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.activity.NotificationActivity;
import mirilor.android.bean.notification.NotificationBean;
import mirilor.android.presenter.NotificationPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.SlideXLayout;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for presenter calls and dialogs, and cast to NotificationActivity when a tapped entry's
     * status is not 0, so it must be that activity or the tap throws ClassCastException.
     */
    private Context mContext;
    private NotificationPresenter mPresenter;
    /**
     * Kept by reference, not copied; holder click handlers index it with getAdapterPosition, so
     * the caller must notify the adapter whenever it changes the list.
     */
    private ArrayList<NotificationBean.DataBean> mDataSet;

    public NotificationsAdapter(Context context, NotificationPresenter presenter, ArrayList<NotificationBean.DataBean> dataSet) {
        this.mContext = context;
        this.mPresenter = presenter;
        this.mDataSet = dataSet;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the constant means a null click_type gives type 1 instead of an
        // exception; for example "order" gives 0, while null or any other value gives 1.
        if ("order".equals(mDataSet.get(position).getClick_type())) {
            return 0;
        } else {
            return 1;
        }
    }

//    呼叫onBindViewHolder之前，先取得一個指定的ViewHolder，這邊用LayoutInflater.from(parent.getContext())來取得inflater。
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 matches the "order" case in getItemViewType; every other value falls to the
        // generic layout, so only 0 and 1 are ever used.
        if (viewType == 0) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_orderstatus, parent, false);
            return new NotificationViewOrderStatusHolder(itemView);
        } else {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notfication, parent, false);
            return new NotificationsViewHolder(itemView);
        }
    }

    //這邊可以從已取得的ViewHolder上取得需要的部分，再來設定呈現在TextView/ImageView等的內容。
    // 這邊方法中帶入的「int position」參數，對應在呼叫時資料在List中的索引值。
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Recomputing the type from the position instead of checking the holder's class works
        // because RecyclerView created this holder using getItemViewType for the same position, so
        // the casts below match.
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            NotificationViewOrderStatusHolder NotificationHolderOS = (NotificationViewOrderStatusHolder) holder;
            final NotificationBean.DataBean bean = mDataSet.get(position);
            NotificationHolderOS.tv_title.setText(bean.getHead());

            NotificationHolderOS.tv_subtitle.setText(bean.getContent());

            // A null time is cleared explicitly because holders are recycled; without the else the
            // row would keep the previous entry's time.
            if (bean.getCreatetime() != null) {
                NotificationHolderOS.item_notifications_time.setText(bean.getCreatetime());
            } else {
                NotificationHolderOS.item_notifications_time.setText("");
            }

            // Status 0 is the unread state that shows the red dot, and any other value hides it;
            // both branches are set so a recycled holder never keeps a stale dot.
            if (bean.getStatus() == 0) {
                NotificationHolderOS.iv_red_point.setVisibility(View.VISIBLE);
            } else {
                NotificationHolderOS.iv_red_point.setVisibility(View.GONE);
            }

            // The delete label is translated on every bind by key rather than taken from the
            // layout.
            NotificationHolderOS.txtDelete.setText(AppTools.getTranslationForKey("delete"));
        } else if (viewType == 1) {

            NotificationsViewHolder NotificationHolder = (NotificationsViewHolder) holder;
            if (mDataSet == null || mDataSet.isEmpty()) return;
            final NotificationBean.DataBean bean = mDataSet.get(position);

            NotificationHolder.txtDelete.setText(AppTools.getTranslationForKey("delete"));

            // Null head and content are replaced with empty text so a reused holder does not show
            // another entry's text.
            if (bean.getHead() != null) {
                NotificationHolder.txtTitle.setText(bean.getHead());
            } else {
                NotificationHolder.txtTitle.setText("");
            }

            // The image is loaded with the holder's own view context, and the same loading
            // drawable is passed for both drawable arguments.
            GlideUtils.getInstance().display(NotificationHolder.itemView.getContext(), bean.getImage(), R.drawable.loading_square, R.drawable.loading_square, NotificationHolder.image);

            if (bean.getContent() != null) {
                NotificationHolder.txtDescription.setText(bean.getContent());
            } else {
                NotificationHolder.txtDescription.setText("");
            }

            if (bean.getCreatetime() != null) {
                NotificationHolder.txtTime.setText(bean.getCreatetime());
            } else {
                NotificationHolder.txtTime.setText("");
            }

            if (bean.getStatus() == 0) {
                NotificationHolder.iv_red_point.setVisibility(View.VISIBLE);
            } else {
                NotificationHolder.iv_red_point.setVisibility(View.GONE);
            }
        }
    }

    //    元素個數的方法，換句話說，就是onBindViewHolder方法中的position的最大值。RecyclerView會需要知道資料有多少，才知道最大到哪裡即可。
    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never calls onBindViewHolder for it.
        return mDataSet != null ? mDataSet.size() : 0;
    }

    /**
     * Holder for the generic layout with a picture; the constructor looks up its views and
     * attaches the shared click listener.
     */
    class NotificationsViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTime;
        private TextView txtTitle;
        private TextView txtDescription;
        private ImageView image;
        private TextView txtDelete;
        private RelativeLayout rlContent;
        private ImageView iv_red_point;
        private SlideXLayout slideXLayout;

        //        在建構子內取得各元素
        NotificationsViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTime = itemView.findViewById(R.id.item_notifications_time);
            txtTitle = itemView.findViewById(R.id.item_notifications_title);
            txtDescription = itemView.findViewById(R.id.item_notifications_description);
            image = itemView.findViewById(R.id.fragment_notification_picture);
            txtDelete = itemView.findViewById(R.id.tv_delete);
            rlContent = itemView.findViewById(R.id.rl_content);
            slideXLayout = itemView.findViewById(R.id.slide_layout);
            iv_red_point = itemView.findViewById(R.id.iv_red_point);

            // The content row and the delete label share one listener, which dispatches on the
            // clicked view's id.
            rlContent.setOnClickListener(contentClick);
            txtDelete.setOnClickListener(contentClick);
        }

        /**
         * As a field initializer this runs after super() and before the rest of the constructor
         * body, so contentClick is already set when the constructor attaches it.
         */
        View.OnClickListener contentClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_content:
                        // NO_POSITION (-1) means the holder no longer maps to an item, for example
                        // during removal; without this guard mDataSet.get(-1) would throw.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) break;
                        // Status 0, the same value that shows the red dot, sends the entry's id
                        // and current position to the presenter; any other status goes straight to
                        // jumpPage with the position.
                        if (mDataSet.get(getAdapterPosition()).getStatus() == 0) {
                            mPresenter.cancelNoMark(mContext, mDataSet.get(getAdapterPosition()).getNotification_customer_id(), getAdapterPosition());
                        } else {
                            ((NotificationActivity) mContext).jumpPage(getAdapterPosition());
                        }
                        break;
                    case R.id.tv_delete:
                        popDeleteDialog();
                        break;
                }
            }
        };

        /**
         * The dialog cannot be cancelled, so only its two buttons close it; the buttons and
         * message are translated by key each time it opens.
         */
        private void popDeleteDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MAlertDialog);
            builder.setMessage(AppTools.getKeyValue("your_notification_data_will_be_deleted")).setCancelable(false).setPositiveButton(AppTools.getKeyValue("agree2"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The position is read when confirm is pressed, not when the dialog opened, so
                    // the lookup uses the holder's position at that moment.
                    NotificationBean.DataBean bean = mDataSet.get(getAdapterPosition());
                    mPresenter.deleteNotificationData(mContext, bean.getNotification_customer_id(), getAdapterPosition());
                }
            }).setNegativeButton(AppTools.getKeyValue("cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * Holder for the order-status layout, with title, subtitle, time, unread dot and delete label
     * but no image.
     */
    class NotificationViewOrderStatusHolder extends RecyclerView.ViewHolder {
        private TextView txtDelete;
        private TextView tv_title;
        private TextView tv_subtitle;
        private TextView item_notifications_time;
        private RelativeLayout rlContent;
        private ImageView iv_red_point;

        public NotificationViewOrderStatusHolder(@NonNull View itemView) {
            super(itemView);
            iv_red_point = itemView.findViewById(R.id.iv_red_point);

            txtDelete = itemView.findViewById(R.id.tv_delete);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            item_notifications_time = itemView.findViewById(R.id.item_notifications_time);
            rlContent = itemView.findViewById(R.id.rl_content);

            txtDelete.setOnClickListener(contentClick);
            rlContent.setOnClickListener(contentClick);

        }

        /**
         * Same click logic as NotificationsViewHolder's listener; a change to click handling has
         * to be made in both holders to keep the two layouts consistent.
         */
        View.OnClickListener contentClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_content:
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) break;
                        if (mDataSet.get(getAdapterPosition()).getStatus() == 0) {
                            mPresenter.cancelNoMark(mContext, mDataSet.get(getAdapterPosition()).getNotification_customer_id(), getAdapterPosition());
                        } else {
                            ((NotificationActivity) mContext).jumpPage(getAdapterPosition());
                        }
                        break;
                    case R.id.tv_delete:
                        popDeleteDialog();
                        break;
                }
            }
        };

        /**
         * Same confirmation flow as the other holder: a non-cancellable dialog whose confirm
         * button reads the current position and passes the entry's id to the presenter.
         */
        private void popDeleteDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MAlertDialog);
            builder.setMessage(AppTools.getKeyValue("your_notification_data_will_be_deleted")).setCancelable(false).setPositiveButton(AppTools.getKeyValue("agree2"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NotificationBean.DataBean bean = mDataSet.get(getAdapterPosition());
                    mPresenter.deleteNotificationData(mContext, bean.getNotification_customer_id(), getAdapterPosition());
                }
            }).setNegativeButton(AppTools.getKeyValue("cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }

    }
}
