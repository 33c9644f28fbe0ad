/*
 * Looks up the phone holder's two views by id from a root view and sets them back to null on
 * unbind.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class PhoneHolder_ViewBinding implements Unbinder {
    private PhoneHolder target;

    /**
     * Both lookups throw if the id is missing or the view has the wrong class.
     */
    public PhoneHolder_ViewBinding(PhoneHolder target, View source) {
        this.target = target;

        target.ivCountryThumb = Utils.findRequiredViewAsType(source, R.id.iv_country_thumb, "field 'ivCountryThumb'", ImageView.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    }

    @Override
    public void unbind() {
        PhoneHolder target = this.target;
        // Clearing the target first makes a second unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCountryThumb = null;
        target.tvPhoneNum = null;
    }
}
