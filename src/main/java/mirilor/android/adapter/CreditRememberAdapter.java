package mirilor.android.adapter;

import androidx.annotation.Nullable;

import mirilor.android.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Card numbers remembered from earlier payments. Tapping the number picks it and the close icon
 * forgets it; both reach the caller through the item-child click listener.
 */
public class CreditRememberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CreditRememberAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.textView, R.id.imgClose);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.textView, item);
    }
}
