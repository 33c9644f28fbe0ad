/*
 * Shows FAQ sections, each a title with its questions, by inflating faq_big_item for each row.
 * TitleWithQuestionHolder binds the section at that position, using the context given at
 * construction.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.faq.TitlewithQuestions;
import mirilor.android.viewholder.TitleWithQuestionHolder;

import java.util.ArrayList;

public class TitleWithQuestionAdapter extends RecyclerView.Adapter<TitleWithQuestionHolder> {

    private final ArrayList<TitlewithQuestions> titlewithQuestionses;
    private final Context mContext;

    public TitleWithQuestionAdapter(ArrayList<TitlewithQuestions> titlewithQuestionses, Context context) {
        this.titlewithQuestionses = titlewithQuestionses;
        mContext = context;
    }

    /**
     * Returns the adapter's own list reference, not a copy. Changes made through it alter what the
     * adapter shows, but they appear only after the caller notifies the adapter.
     */
    public ArrayList<TitlewithQuestions> getVisibleObjects() {
        return titlewithQuestionses;
    }

    @Override
    public TitleWithQuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_big_item, parent, false);
        return new TitleWithQuestionHolder(itemView, mContext);
    }

    @Override
    public void onBindViewHolder(TitleWithQuestionHolder holder, int position) {
        holder.bindViewData(titlewithQuestionses.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list means no rows, so binding never indexes into it.
        return titlewithQuestionses != null ? titlewithQuestionses.size() : 0;
    }

}
