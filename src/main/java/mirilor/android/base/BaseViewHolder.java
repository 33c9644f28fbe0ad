/*
 * Binds annotated fields to the item view at construction; bindView stores the position and model
 * and then calls onBindItem, so subclasses read both fields there.
 */
package mirilor.android.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected int position;
    protected T model;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindView(int position, T model) {
        this.position = position;
        this.model = model;
        onBindItem();
    }

    protected abstract void onBindItem();
}
