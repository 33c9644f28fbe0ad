package mirilor.android.listener;

import mirilor.android.bean.flashsale.SubFlashSaleBean;

/**
 * Told when a flash-sale product is tapped.
 */
public interface FlashSaleItemClickListener {

    void onProItemClickListener(SubFlashSaleBean bean);
}
