/*
 * Builds Google Tag Manager data-layer pushes for screen views, generic click events and ecommerce
 * product events (add to cart, remove from cart, product detail). Each method looks up the
 * TagManager singleton for the given context, takes its DataLayer and pushes one nested map.
 * DataLayer.mapOf reads its arguments as alternating keys and values. No state is kept between
 * calls, so the methods can be called in any order.
 */
package mirilor.android.util.gtm;

import android.content.Context;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

public class GtmUtils {

    /**
     * Private constructor: the class only offers static helpers.
     */
    private GtmUtils() {
    }

    /**
     * Reports a screen view: the pushed map carries event "openScreen" and the caller's screenType
     * under "screenName".
     */
    public static void pushEvent(Context context, String screenType) {
        TagManager tagManager = TagManager.getInstance(context);
        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.push(DataLayer.mapOf("event", "openScreen",
                "screenName", screenType));
    }


    /**
     * Reports a click under event "eventClick", with the category, action and label strings each
     * under its own key.
     */
    public static void pushEventAllScreen(Context context, String eventCategory, String eventAction, String eventLabel) {
        TagManager tagManager = TagManager.getInstance(context);
        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.push(DataLayer.mapOf("event", "eventClick",
                "eventCategory", eventCategory,
                "eventAction", eventAction,
                "eventLabel", eventLabel));
    }


    /**
     * Uses pushEvent, which takes the event name as its own argument instead of an "event" key in
     * the map. The product is nested as ecommerce.remove.products, a one-element list: for
     * example, quantity 2 yields products = [{name, id, price, brand, quantity: 2}], with the
     * price string passed as given.
     */
    public static void pushRemoveProductCart(Context context, String productName, String productId,
                                             String productPriceUsd, String brand, int quantity) {
        TagManager tagManager = TagManager.getInstance(context);
        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.pushEvent("removeFromCart",
                DataLayer.mapOf("ecommerce",
                        DataLayer.mapOf("remove",
                                DataLayer.mapOf("products",
                                        DataLayer.listOf(
                                                DataLayer.mapOf(
                                                        "name", productName,
                                                        "id", productId,
                                                        "price", productPriceUsd,
                                                        "brand", brand,
                                                        "quantity", quantity))))));
    }

    /**
     * Same shape as the remove push but under "add", with currencyCode placed beside "add" at the
     * ecommerce level rather than inside the product map.
     */
    public static void pushADDProductCart(Context context, String currencyCode, String productName, String productId,
                                          String productPriceUsd, String brand, int quantity) {
        TagManager tagManager = TagManager.getInstance(context);
        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.pushEvent("addToCart",
                DataLayer.mapOf("ecommerce",
                        DataLayer.mapOf(
                                "currencyCode", currencyCode,
                                "add",
                                DataLayer.mapOf("products",
                                        DataLayer.listOf(
                                                DataLayer.mapOf(
                                                        "name", productName,
                                                        "id", productId,
                                                        "price", productPriceUsd,
                                                        "brand", brand,
                                                        "quantity", quantity))))));
    }

    /**
     * Unlike the cart methods, this uses push with an explicit event "ecommerceClicks" and puts
     * eventCategory and eventAction at the top level next to ecommerce.detail. The detail holds
     * actionField.list from actionList and one product with no price or quantity.
     */
    public static void pushEventDetailProduct(Context context,
                                              String eventCategory, String eventAction,
                                              String name, String id, String variant,
                                              String actionList,String brand) {
        TagManager tagManager = TagManager.getInstance(context);
        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.push(DataLayer.mapOf("event", "ecommerceClicks",
                "eventCategory", eventCategory,
                "eventAction", eventAction,
                "ecommerce",
                DataLayer.mapOf("detail",
                        DataLayer.mapOf("actionField",
                                DataLayer.mapOf("list", actionList), "products",
                                DataLayer.listOf(
                                        DataLayer.mapOf(
                                                "name", name,
                                                "id", id,
                                                "brand", brand,
                                                "variant", variant))))
        ));
    }
}
