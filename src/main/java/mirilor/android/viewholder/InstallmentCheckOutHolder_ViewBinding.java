/*
 * Binds the three views of InstallmentCheckOutHolder for Butter Knife. The constructor looks each
 * view up by id in the item view and assigns it to the holder's field, and unbind clears them
 * again. A lookup throws if the id is missing or the view has another type, and the message names
 * the field.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class InstallmentCheckOutHolder_ViewBinding implements Unbinder {
    private InstallmentCheckOutHolder target;

    public InstallmentCheckOutHolder_ViewBinding(InstallmentCheckOutHolder target, View source) {
        this.target = target;

        target.labelSadadNumber = Utils.findRequiredViewAsType(source, R.id.label_card_number, "field 'labelSadadNumber'", TextView.class);
        target.editSadadNumber = Utils.findRequiredViewAsType(source, R.id.edit_card_number, "field 'editSadadNumber'", EditText.class);
        target.requiredSadad = Utils.findRequiredViewAsType(source, R.id.label_card_number_required, "field 'requiredSadad'", TextView.class);
    }

    @Override
    public void unbind() {
        InstallmentCheckOutHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call fails the check above
        // and throws.
        this.target = null;

        target.labelSadadNumber = null;
        target.editSadadNumber = null;
        target.requiredSadad = null;
    }
}
