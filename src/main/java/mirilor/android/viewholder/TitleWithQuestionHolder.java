/*
 * Shows a titled section with a nested vertical list of its questions. bindViewData sets the
 * title, gives the inner RecyclerView a fresh layout manager and a new QuestionAdapter, and picks
 * the title's text direction from the stored language preference.
 */
package mirilor.android.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mirilor.android.R;
import mirilor.android.adapter.QuestionAdapter;
import mirilor.android.bean.faq.TitlewithQuestions;
import mirilor.android.util.SharedPreferenceManager;

public class TitleWithQuestionHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    LinearLayoutManager mLinearLayoutManager;
    QuestionAdapter mAdapter;
    TitlewithQuestions titlewithQuestions;
    /**
     * Used for the layout manager, the adapter and the preference lookup, rather than itemView's
     * context.
     */
    private final Context context;

    public TitleWithQuestionHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindViewData(TitlewithQuestions titlewithQuestions) {
        this.titlewithQuestions = titlewithQuestions;
        // A null section changes nothing, so the views keep the previous bind's content.
        if (titlewithQuestions != null) {

            if (titlewithQuestions.getTitle() != null) {
                mTitle.setText(titlewithQuestions.getTitle());
            }

            // A new layout manager and adapter are built on every bind, so a recycled holder does
            // not carry over the last section's list.
            mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mRecycler.setLayoutManager(mLinearLayoutManager);
            mRecycler.setHasFixedSize(false);
            // Null or empty questions leave the list with no adapter.
            if (titlewithQuestions.getQuestions() != null && !titlewithQuestions.getQuestions().isEmpty()) {
                mAdapter = new QuestionAdapter(titlewithQuestions.getQuestions(), context);
                mRecycler.setAdapter(mAdapter);
            } else {
                mRecycler.setAdapter(null);
            }

            // Only the exact value ar_SA gives right-to-left; any other stored value, including
            // the default when the key is unset, gives left-to-right.
            if (SharedPreferenceManager.getInstance(context).getValue("language", "").equals("ar_SA")) {
                mTitle.setTextDirection(android.view.View.TEXT_DIRECTION_RTL);
            } else {
                mTitle.setTextDirection(android.view.View.TEXT_DIRECTION_LTR);

            }

        }
    }
}
