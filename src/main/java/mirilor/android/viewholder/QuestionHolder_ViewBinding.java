/*
 * Fills QuestionHolder's four view fields, including the JustifiedTextView answer, by looking up
 * their ids in source, and unbind clears them. Each lookup fails with an error that names the
 * field when the view is missing or has another type. Unbind works only once: target is nulled
 * first, so a second call throws IllegalStateException.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class QuestionHolder_ViewBinding implements Unbinder{
    /**
     * The holder whose fields are filled; null once unbind has run.
     */
    private QuestionHolder target;

    public QuestionHolder_ViewBinding(QuestionHolder target, View source) {
        this.target = target;
        target.mQuestion = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'mQuestion'", TextView.class);
        target.mAnswer = Utils.findRequiredViewAsType(source, R.id.txt_answer, "field 'mAnswer'", JustifiedTextView.class);
        target.mArrow = Utils.findRequiredViewAsType(source, R.id.question_arrow, "field 'mArrow'", ImageView.class);
        // The question layout is looked up as a RelativeLayout, so the layout must use that type
        // for this id.
        target.mQuestionLayout = Utils.findRequiredViewAsType(source, R.id.layout_question, "field 'mQuestionLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        QuestionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuestion = null;
        target.mAnswer = null;
        target.mArrow = null;
        target.mQuestionLayout = null;
    }
}
