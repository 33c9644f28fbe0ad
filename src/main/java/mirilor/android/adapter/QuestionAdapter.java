/*
 * Shows FAQ questions as faq_small_item rows, one QuestionHolder per Question, each bound to the
 * question at its position. Callers can reach the underlying list through getVisibleObjects.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.faq.Question;
import mirilor.android.viewholder.QuestionHolder;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionHolder> {

    private final Context mContext;
    private final ArrayList<Question> questions;

    public QuestionAdapter(ArrayList<Question> questions, Context mContext) {
        this.questions = questions;
        this.mContext = mContext;
    }

    /**
     * Returns the same list object the adapter draws from, not a copy. Changes made through it
     * alter the rows once the adapter is notified.
     */
    public ArrayList<Question> getVisibleObjects() {
        return questions;
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.faq_small_item, viewGroup, false);
        // Each holder is given the context stored at construction.
        return new QuestionHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(QuestionHolder viewHolder, int position) {
        viewHolder.bindViewData(questions.get(position));
    }

    @Override
    public int getItemCount() {
        // A null question list gives zero rows.
        return questions != null ? questions.size() : 0;
    }
}
