/*
 * Holds one FAQ row whose answer expands and collapses when the question area is tapped. The
 * constructor binds the annotated views through ButterKnife. bindViewData writes the title and
 * content and resets the row to collapsed, and onClick flips the answer's visibility and swaps the
 * arrow between down and up. The holder itself is the click listener for the question layout.
 */
package mirilor.android.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mirilor.android.R;
import mirilor.android.bean.faq.Question;

import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class QuestionHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    @BindView(R.id.txt_question) TextView mQuestion;
    @BindView(R.id.txt_answer) JustifiedTextView mAnswer;
    @BindView(R.id.question_arrow) ImageView mArrow;
    @BindView(R.id.layout_question) RelativeLayout mQuestionLayout;

    final Context context;
    Question question;

    public QuestionHolder(View itemView, Context context) {
        super(itemView);
        // ButterKnife.bind must run before any bound view field is used, so it comes first in the
        // constructor.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * Only non-null values are written, so a null question, title or content leaves the previous
     * text in place; the collapse below still happens.
     */
    public void bindViewData(Question question){
        this.question = question;
        if (question != null) {

            if(question.getTitle() != null){
                mQuestion.setText(question.getTitle());
            }

            if(question.getContent() != null){
                mAnswer.setText(question.getContent());
            }
        }

        // The expanded state lives only in the answer view's visibility, not in Question, so it
        // is reset to collapsed when the holder is reused.
        mAnswer.setVisibility(View.GONE);
        mArrow.setImageResource(R.drawable.arrow_down);
        mQuestionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the question layout id is handled; any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.layout_question:
                // The answer's visibility is the state: GONE means collapsed, so a tap expands it
                // and shows the up arrow, and the next tap reverses both.
                if(mAnswer.getVisibility() == View.GONE){
                    mAnswer.setVisibility(View.VISIBLE);
                    mArrow.setImageResource(R.drawable.arrow_up);
                }else {
                    mAnswer.setVisibility(View.GONE);
                    mArrow.setImageResource(R.drawable.arrow_down);
                }
                break;
        }
    }
}
