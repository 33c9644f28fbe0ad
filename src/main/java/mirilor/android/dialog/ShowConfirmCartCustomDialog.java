/*
 * Confirms that a product was added to the cart and offers two actions: continue, which only
 * closes the dialog, or go to cart, which also logs a Firebase analytics event and opens
 * MainActivity on the cart tab. Both labels register this dialog as their click listener, so every
 * click arrives in onButtonClick.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.activity.MainActivity;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;

public class ShowConfirmCartCustomDialog extends BaseDialog {

    @Override
    protected void initDialog() {
        setContentView(R.layout.dialog_confirmation_custom);
        TextView txtMessage = findViewById(R.id.txt_dialog_message);
        TextView txtGoToCart = findViewById(R.id.txt_dialog_go_to_cart);
        TextView txtContinue = findViewById(R.id.txt_dialog_continue);
        AppTools.setTextForLabel(txtMessage, "product_successfully_added");
        AppTools.setTextForLabel(txtContinue, "CONTINUE");
        // The go-to-cart text is looked up by key and any underscores in the translation become
        // spaces, so a value such as "Go_to_cart" shows as "Go to cart".
        txtGoToCart.setText(AppTools.getTranslationForKey("go_to_cart").replace("_", " "));
        txtGoToCart.setOnClickListener(this);
        txtContinue.setOnClickListener(this);
    }

    @Override
    public void showDialog() {
        show();
    }

    @Override
    protected void onButtonClick(View v) {
        // Dismissed first for either label; continue needs nothing more, and go to cart reuses the
        // inherited mContext after dismissal.
        dismiss();
        if (v.getId() == R.id.txt_dialog_go_to_cart){
            FirebaseUtils.firebaseLogEvent(mContext, "product_added_cart", null);
            Intent i = new Intent(mContext, MainActivity.class);
            // open the main screen on the cart tab
            i.putExtra("tabIndex", MainActivity.CART_PAGE);
            mContext.startActivity(i);
        }

    }

    public ShowConfirmCartCustomDialog(Context context, int resource) {
        super(context, resource);
    }

    public ShowConfirmCartCustomDialog(Context context) {
        super(context);
    }
}
