/*
 * Shows the title and justified description of one content block in a list. bindViewData keeps the
 * block and sets each text only when that value is non-null.
 */
package mirilor.android.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mirilor.android.R;
import mirilor.android.bean.about.Block;

import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class BlockHolder extends RecyclerView.ViewHolder {
    /**
     * Stored from the constructor argument but not read by the methods shown here.
     */
    final Object context;

    Block block;

    @BindView(R.id.txt_description)
    JustifiedTextView mDescription;

    @BindView(R.id.txt_title)
    TextView mTitle;

    public BlockHolder(View v, Context context) {
        super(v);
        // Fields are bound before the constructor returns, so the views are ready as soon as the
        // holder exists.
        ButterKnife.bind(this, v);
        this.context = context;
    }

    public void bindViewData(Block block) {
        this.block = block;
        // A null block is stored but changes no text.
        if (block != null) {

            // A null title or content leaves that view's previous text in place, so a reused
            // holder keeps the text it last showed for that part.
            if (block.getTitle() != null)
                mTitle.setText(block.getTitle());

            if (block.getContent() != null)
                mDescription.setText(block.getContent());
        }
    }
}
