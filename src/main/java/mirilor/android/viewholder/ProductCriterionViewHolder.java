/*
 * Shows one configurable attribute as a label plus a spinner of its value labels, and writes the
 * user's choice back into the ConfigurableAttributesModel as a selected position. Each bind
 * installs the listener, a fresh adapter and the stored selection. Both listener interfaces store
 * the same index, so either spinner callback keeps the model current.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.product.AttributeValueModel;
import mirilor.android.bean.product.ConfigurableAttributesModel;
import mirilor.android.widget.MaterialSpinner;

public class ProductCriterionViewHolder extends BaseViewHolder<ConfigurableAttributesModel> implements AdapterView.OnItemSelectedListener, MaterialSpinner.OnItemSelectedListener {
    @BindView(R.id.item_product_criterionName)
    TextView nameTextView;
    @BindView(R.id.item_product_criterionSpinner)
    MaterialSpinner criterionSpinner;
    /**
     * Rebuilt on every bind from the model's value labels, with R.layout.item_spinner used for
     * each entry.
     */
    ArrayAdapter<AttributeValueModel> mChannelAdapter;
    public ProductCriterionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        nameTextView.setText(model.getAttributeLabel());
        criterionSpinner.setOnItemSelectedListener(this);
        mChannelAdapter = new ArrayAdapter<>(itemView.getContext(), R.layout.item_spinner, model.getAttributeValueLabel());
        criterionSpinner.setAdapter(mChannelAdapter);
        // Every bind sets the spinner to the selection the model already
        // holds.
        criterionSpinner.setSelectedIndex(model.getSelectedPosition());

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // i is a position in the label list, so it is stored unchanged.
        model.setSelectedPosition(i);
    }

    /**
     * The model keeps its previous selection when nothing is chosen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        model.setSelectedPosition(position);
    }
}
