package mirilor.android.bean.account;

import mirilor.android.bean.home.tvpage.Materials;

/**
 * One advert of the account page carousel. It is a material like the other advert slots.
 */
public class AccountCarouselBean extends Materials {
}
