/*
 * Binds the name label, check image and row layout of LanguageHolder for Butter Knife. Each view
 * is looked up by id in the source view, and a missing id or a mismatched type throws with the
 * field named. unbind sets all three fields back to null.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class LanguageHolder_ViewBinding implements Unbinder {
    private LanguageHolder target;

    public LanguageHolder_ViewBinding(LanguageHolder target, View source) {
        this.target = target;

        target.mLanguage = Utils.findRequiredViewAsType(source, R.id.txt_language, "field 'mLanguage'", TextView.class);
        target.mCheck = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheck'", ImageView.class);
        target.mItem = Utils.findRequiredViewAsType(source, R.id.item, "field 'mItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LanguageHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields means a repeated unbind call throws at the check
        // above.
        this.target = null;

        target.mLanguage = null;
        target.mCheck = null;
        target.mItem = null;
    }
}
