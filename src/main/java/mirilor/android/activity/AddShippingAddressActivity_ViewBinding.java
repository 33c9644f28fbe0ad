/*
 * Butter Knife view binding for AddShippingAddressActivity. The constructor looks up the form
 * container, the scroll view and the nav bar by id under the given root and assigns them to the
 * activity's fields. Missing views fail during binding. unbind nulls the fields and may be called
 * only once.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class AddShippingAddressActivity_ViewBinding implements Unbinder {
    private AddShippingAddressActivity target;

    public AddShippingAddressActivity_ViewBinding(AddShippingAddressActivity target) {
        // The window's decor view is the lookup root, so binding must follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AddShippingAddressActivity_ViewBinding(AddShippingAddressActivity target, View source) {
        this.target = target;

        // No type cast is needed because the field is declared as a plain View.
        target.shippingAddressForm = Utils.findRequiredView(source, R.id.fragment_add_shipping_addressForm, "field 'shippingAddressForm'");
        target.scrollAddEditAddress = Utils.findRequiredViewAsType(source, R.id.scrollAddEditAddress, "field 'scrollAddEditAddress'", ScrollView.class);
        target.topNav = Utils.findRequiredViewAsType(source, R.id.add_address_nav, "field 'topNav'", StatusBar.class);
    }

    @Override
    public void unbind() {
        AddShippingAddressActivity target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shippingAddressForm = null;
        target.scrollAddEditAddress = null;
        target.topNav = null;
    }
}
