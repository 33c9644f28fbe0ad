/*
 * Integer codes and a payment enum for the cart classes: the type of each row in the cart list,
 * action codes for loading, updating, deleting and applying or cancelling a discount code, and a
 * fixed array of seven thumbnail image addresses.
 */
package mirilor.android.bean.cart.newcart;

public class Constants {
    /**
     * These pager values reuse 1 to 3, the same numbers as ITEM, DISCOUNTCODE and OTHERS below, so
     * the two sets cannot share one switch.
     */
    public static final int ITEM_TV_BRAND_PAGER = 1;
    public static final int ITEM_TV_VIDEO_PAGER = 2;
    public static final int ITEM_TV_CUSTOM_PAGER = 3;
    /**
     * Row types returned by SellerTreeBean.getItemType, which falls back to ITEM when no positive
     * type is set and picks GIFT for free-gift sellers.
     */
    public static final int ITEM = 1;
    public static final int DISCOUNTCODE = 2;
    public static final int OTHERS = 3;
    public static final int GIFT = 4;
    public static final int ADDRESS = 5;
    public static final int PAYMENT = 6;


    /**
     * @describe：加载列表
     */
    public static final int REQUESTLIST_ACTION = 11;
    /**
     * @describe：更新列表
     */
    public static final int UPDATELIST_ACTION = 12;
    /**
     * @describe：删除
     */
    public static final int DELETEGOODS_ACTION = 13;
    /**
     * @describe：使用折扣码
     */
    public static final int DISCOUNTCODE_ACTION = 14;
    /**
     * @describe：取消折扣码
     */
    public static final int CANCELDISCOUNTCODE_ACTION = 15;

    public enum MODEOFPAYMENT {
        none,
        cashondelivery,//货到付款
        payfort_fort_cc,//信用卡
        mobile_paypal,
        sadad	// Sadad

    }

    public static String[] thumbs = {
            "https://cdn.example/upload/a3c90669098f1d069a0937ffbb0f696eed45fb53.png",
            "https://cdn.example/upload/45e4bca7ff63d48b3dc9e88a9217aa9dbd10966a.png",
            "https://cdn.example/upload/9050bc734a5e7c05752d1f771e91b5d10e180d2b.png",
            "https://cdn.example/upload/db52db4603be9156dd7c1b603251bf3b8d0389fc.png",
            "https://cdn.example/upload/ee1dc11e1c34aa64c3fcfd5f04b133f68881d3e2.png",
            "https://cdn.example/upload/6ad52061ab28ae46a1e53e7692e38693d898438d.png",
            "https://cdn.example/upload/dca705aba4ba09730e3835d6956b393d23480b2e.png"
    };
}
