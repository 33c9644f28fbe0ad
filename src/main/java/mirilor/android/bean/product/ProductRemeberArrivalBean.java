package mirilor.android.bean.product;

/**
 * Body of a back-in-stock reminder request.
 */
public class ProductRemeberArrivalBean {
}
