package mirilor.android.bean.home;

/**
 * The flash sale block of the home page. The page reads nothing from it.
 */
public class FlashSaleData {
}
