/*
 * Binds the three views of InstallmentHolder for Butter Knife. The constructor looks each view up
 * by id in the item view and assigns it to the holder's field, and unbind nulls them. A lookup
 * throws, naming the field, if the id is absent or the view type does not match.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class InstallmentHolder_ViewBinding implements Unbinder {
    private InstallmentHolder target;

    public InstallmentHolder_ViewBinding(InstallmentHolder target, View source) {
        this.target = target;

        target.labelSadadNumber = Utils.findRequiredViewAsType(source, R.id.label_card_number, "field 'labelSadadNumber'", TextView.class);
        target.editSadadNumber = Utils.findRequiredViewAsType(source, R.id.edit_card_number, "field 'editSadadNumber'", EditText.class);
        target.requiredSadad = Utils.findRequiredViewAsType(source, R.id.label_card_number_required, "field 'requiredSadad'", TextView.class);
    }

    @Override
    public void unbind() {
        InstallmentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call throw at the check above.
        this.target = null;

        target.labelSadadNumber = null;
        target.editSadadNumber = null;
        target.requiredSadad = null;
    }
}
