/*
 * Shows the chat row of the drawer menu with a fixed chat icon and the model's name. On click it
 * logs home_menu_chat to Firebase and opens the Zendesk messaging screen with the chat engine and
 * agent availability turned on. The two branches differ only in the pre-chat form, which is
 * skipped for a logged-in user and shown otherwise, as UserInfoUtil.isLogin decides at click time.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.menu.MenuItemModel;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.UserInfoUtil;

import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.messaging.MessagingActivity;

public class DrawerMenuZendeskViewHolder extends BaseViewHolder<MenuItemModel> {

    @BindView(R.id.item_menu_phone_text)
    TextView txtChat;
    @BindView(R.id.img_phone)
    AppCompatImageView imgPhone;

    public DrawerMenuZendeskViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        imgPhone.setImageResource(R.drawable.icon_chat_us);
        // The label is left as it was when the model or its name is null, while the icon is set on
        // every bind.
        if (this.model != null && this.model.getName() != null){
            txtChat.setText(model.getName());
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseUtils.firebaseLogEvent(itemView.getContext(), "home_menu_chat", null);
                // Login state is read on each click rather than at bind time, so logging in or out
                // after the drawer is built still picks the matching form.
                if(UserInfoUtil.isLogin(itemView.getContext())) {
                    ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                            .withAgentAvailabilityEnabled(true)
                            .withPreChatFormEnabled(false)
                            .build();
                    MessagingActivity.builder()
                            .withEngines(ChatEngine.engine())
                            .show(itemView.getContext(), chatConfiguration);
                }else {
                    ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                            .withAgentAvailabilityEnabled(true)
                            .withPreChatFormEnabled(true)
                            .build();
                    MessagingActivity.builder()
                            .withEngines(ChatEngine.engine())
                            .show(itemView.getContext(), chatConfiguration);
                }
            }
        });
    }
}
