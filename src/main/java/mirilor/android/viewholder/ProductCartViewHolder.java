/*
 * Binds one cart line from a CartResponse to an editable cart row and reports user actions on the
 * default EventBus. onBindItem fills text, image and listeners through verifyCart, sets gift,
 * quantity-button and stock visibility through verifyCtvFreeGift, and then restores the selection
 * color and checkbox state. onClick edits the displayed quantity and posts the new value, and
 * onCheckedChanged posts selection changes. The productQty text serves as the working count
 * between clicks and is compared with initialQuantity, which is captured at bind time.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.CartProduct;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.Item;
import mirilor.android.event.ChangeProductQuantityEvent;
import mirilor.android.event.cart.CartItemClick;
import mirilor.android.event.cart.CartItemOutOfStockEvent;
import mirilor.android.event.cart.SelectCartItemEvent;
import mirilor.android.event.cart.UpdateCartButtonVisibilityEvent;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.glide.GlideUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * ViewHolder for Product
 */
public class ProductCartViewHolder
        extends BaseViewHolder<CartResponse>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.item_cart_product_currentPrice)
    TextView currentPriceTextView;
    @BindView(R.id.item_cart_product_oldPrice)
    TextView oldPriceTextView;
    @BindView(R.id.item_cart_product_descriptionTextView)
    TextView descriptionTextView;
    @BindView(R.id.item_cart_product_titleTextView)
    TextView titleTextView;
    @BindView(R.id.item_cart_product_qty)
    TextView qtyTextView;
    @BindView(R.id.product_qty)
            TextView productQty;
    @BindView(R.id.item_cart_product_draweeView)
    ImageView thumbnailDraweeView;
    @BindView(R.id.checkbox_delete)
    CheckBox closeImageView;

    @BindView(R.id.img_deincrement_quantity)
    ImageView deincrementQuantity;
    @BindView(R.id.img_increment_quantity)
    ImageView incrementQuantity;
    @BindView(R.id.item)
    RelativeLayout item;

    @BindView(R.id.txt_out_of_stock)
    TextView txtOutOfStock;
    @BindView(R.id.layout_quantity)
    LinearLayout layoutQuantity;

    /**
     * Filled by verifyCart from the current line and the cart currency, and read only inside
     * verifyCart.
     */
    String unitPrice;
    String quoteCurrency;
    /**
     * Product type that marks a free gift line; such lines hide the delete checkbox, the price and
     * the quantity buttons, and skip the out-of-stock state.
     */
    public static final String CTV_FREE_GIFT="ctv_free_gift";

    /**
     * Quantity at the last bind; the click handlers compare the edited count with it to decide
     * whether the cart button should show.
     */
    private int initialQuantity;

    public ProductCartViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        AppTools.setTextForLabel(qtyTextView,"quantity_label");
        AppTools.setTextForLabel(txtOutOfStock,"OUT_OF_STOCK");

        // A stored language of ar_SA rotates the plus and minus arrows by 180 degrees so they
        // point the other way.
        if (SharedPreferenceManager.getInstance(itemView.getContext()).getValue("language","").equals("ar_SA")){
            incrementQuantity.setRotation(180);
            deincrementQuantity.setRotation(180);
        }

        // verifyCart runs first because it attaches the checkbox listener, which the setChecked
        // call at the end of this block then triggers.
        if (model != null) {
            verifyCart();
            // Captured after verifyCart so that clicks measure change from the bound value; for
            // example, bound at 3, one increment gives 4, which differs, so the button is shown.
            initialQuantity = model.getCartItems().get(position).getQuantity();

            // The delete checkbox appears only when the cart allows deleting and the line is not a
            // free gift.
            if (model.isWithDeleteButton() ){
                if (  model.getCartItems().get(position).getProduct_type().equals(CTV_FREE_GIFT)) {
                    closeImageView.setVisibility(View.GONE);
                }else {
                    closeImageView.setVisibility(View.VISIBLE);
                }
            } else {

                closeImageView.setVisibility(View.GONE);
            }
            verifyCtvFreeGift();



            // Background and checkbox are set from the item's selected flag so a reused row does
            // not keep another line's look; because the listener is already attached, a
            // checked-state change here also runs onCheckedChanged and posts SelectCartItemEvent.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), model.getCartItems().get(position).isSelected() ? R.color.GREEN_1AA0E05C : R.color.white));
            closeImageView.setChecked(model.getCartItems().get(position).isSelected());
        }
    }

    /**
     * Fills the row from the line at position and attaches listeners, but only when the cart has
     * items; a missing field becomes an empty string, and the price is the unit price and the
     * translated currency code joined by one space, e.g. "10.00" and "X" give "10.00 X".
     */
    private void verifyCart() {
        if (model.getCartItems() != null && !model.getCartItems().isEmpty()) {
            titleTextView.setText(model.getCartItems().get(position).getManufacturer() != null ? model.getCartItems().get(position).getManufacturer() : "");
            unitPrice = model.getCartItems().get(position).getUnit_price() != null ? model.getCartItems().get(position).getUnit_price() : "";
            quoteCurrency = model.getQuote_currency_code() != null ?  AppTools.getTranslation(model.getQuote_currency_code()) : "";
            currentPriceTextView.setText(unitPrice + " " + quoteCurrency);
            oldPriceTextView.setText(model.getCartItems().get(position).getOldPrice() != null ? model.getCartItems().get(position).getOldPrice() : "");
            productQty.setText(String.valueOf(model.getCartItems().get(position).getQuantity()));
            descriptionTextView.setText(model.getCartItems().get(position).getName() != null ? model.getCartItems().get(position).getName() : "");
            GlideUtils.getInstance().display(itemView.getContext(),
                    model.getCartItems().get(position).getImage() != null ? model.getCartItems().get(position).getImage() : "", R.drawable.loading_square, -1, thumbnailDraweeView);

            // Listeners are attached on every bind; the holder itself handles the checkbox, both
            // quantity buttons and the row tap.
            closeImageView.setOnCheckedChangeListener(this);
            incrementQuantity.setOnClickListener(this);
            deincrementQuantity.setOnClickListener(this);
            item.setOnClickListener(this);

        }

    }

    /**
     * Gift lines disable the row and hide the price; the quantity buttons show only when the cart
     * allows quantity changes and the line is not a gift.
     */
    private void verifyCtvFreeGift(){
        if (  model.getCartItems().get(position).getProduct_type().equals(CTV_FREE_GIFT)) {
            itemView.setEnabled(false);
            currentPriceTextView.setVisibility(View.GONE);


        }else {
            itemView.setEnabled(true);
            currentPriceTextView.setVisibility(View.VISIBLE);

        }
        if (model.isCanChangeQantity()) {

            if (  model.getCartItems().get(position).getProduct_type().equals(CTV_FREE_GIFT)){
                incrementQuantity.setVisibility(View.GONE);
                deincrementQuantity.setVisibility(View.GONE);
            }
            else {
                incrementQuantity.setVisibility(View.VISIBLE);
                deincrementQuantity.setVisibility(View.VISIBLE);
            }
        } else {
            incrementQuantity.setVisibility(View.GONE);
            deincrementQuantity.setVisibility(View.GONE);
        }
        // For a non-gift line that is out of stock, the out-of-stock label replaces the quantity
        // controls and CartItemOutOfStockEvent(true) is posted on that bind; gift lines skip the
        // stock check.
        if (!model.getCartItems().get(position).getProduct_type().equals(CTV_FREE_GIFT)) {
            if (model.getCartItems().get(position).isStock_status()) {
                txtOutOfStock.setVisibility(View.GONE);
                layoutQuantity.setVisibility(View.VISIBLE);
            } else {
                txtOutOfStock.setVisibility(View.VISIBLE);
                layoutQuantity.setVisibility(View.GONE);
                EventBus.getDefault().post(new CartItemOutOfStockEvent(true));
            }
        } else {
            txtOutOfStock.setVisibility(View.GONE);
            layoutQuantity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The current count is parsed from the productQty text, so that text must hold a plain
        // integer, as set by verifyCart.
        switch (view.getId()) {
            case R.id.img_deincrement_quantity: {
                // Decrement stops at 1: at "1", nothing changes and nothing is posted; at "3", the
                // text becomes "2" and an Item built from the item id and 2 is posted.
                if (Integer.valueOf(productQty.getText().toString()) > 1) {
                    productQty.setText(String.valueOf(Integer.valueOf(productQty.getText().toString()) - 1));
                    Item item = new Item(Integer.valueOf(model.getCartItems().get(position).getItem_id()), Integer.valueOf(productQty.getText().toString()));
                    EventBus.getDefault().post(new ChangeProductQuantityEvent(item));
                    // Posted sticky so a subscriber that registers later still gets the latest
                    // state: true when the count differs from initialQuantity and false when it is
                    // back to it, e.g. bound at 3, down to 2 gives true, and back up to 3 gives
                    // false.
                    if (initialQuantity != Integer.valueOf(productQty.getText().toString())) {
                        EventBus.getDefault().postSticky(new UpdateCartButtonVisibilityEvent(true));
                    } else {

                        EventBus.getDefault().postSticky(new UpdateCartButtonVisibilityEvent(false));
                    }


                }
            }
            break;
            case R.id.img_increment_quantity: {
                // Increment has no upper limit here; the new count is posted in a
                // ChangeProductQuantityEvent, as in the decrement case.
                productQty.setText(String.valueOf(Integer.valueOf(productQty.getText().toString()) + 1));
                Item item = new Item(Integer.valueOf(model.getCartItems().get(position).getItem_id()), Integer.valueOf(productQty.getText().toString()));
                EventBus.getDefault().post(new ChangeProductQuantityEvent(item));
                if (initialQuantity != Integer.valueOf(productQty.getText().toString())) {
                    EventBus.getDefault().postSticky(new UpdateCartButtonVisibilityEvent(true));
                } else {

                    EventBus.getDefault().postSticky(new UpdateCartButtonVisibilityEvent(false));
                }
            }
            break;
            case R.id.item: {
                // A tap on the row posts a CartItemClick carrying the line's product id.
                EventBus.getDefault().post(new CartItemClick(model.getCartItems().get(position).getProduct_id()));

            }
            break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), b ? R.color.GREEN_1AA0E05C : R.color.white));

        EventBus.getDefault().post(new SelectCartItemEvent(model.getCartItems().get(position), b));

    }
}
