/*
 * Holder that binds nothing; it uses the raw type, so its model is Object.
 */
package mirilor.android.base;

import android.view.View;

public class EmptyViewHolder extends BaseViewHolder {


    public EmptyViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    protected void onBindItem() {

    }
}
