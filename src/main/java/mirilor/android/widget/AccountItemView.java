/*
 * Inflates a row layout holding a text view and a divider and wraps it in this frame, so callers
 * can change the text afterwards. The divider is hidden once, at construction, when the view's
 * first styled attribute is true; after that, setText is the only change callers can make.
 */
package mirilor.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import mirilor.android.R;

public class AccountItemView extends FrameLayout {

    private TextView txt;
    private View divider;

    public AccountItemView(Context context) {
        this(context, null);
    }

    public AccountItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflated without a parent, so the layout params on the layout's root are not applied;
        // addView below attaches it with this frame's default params.
        View view= LayoutInflater.from(context).inflate(R.layout.item_account,null);
        txt=view.findViewById(R.id.txt);
        divider=view.findViewById(R.id.divider);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AccountItemView);
        // first attribute of the AccountItemView styleable: hides the divider on the last item
        boolean lastItem = a.getBoolean(0, false);

        if (lastItem) {
            divider.setVisibility(GONE);
        }

        // The TypedArray must be recycled once it is read, and must not be read after this.
        a.recycle();

        addView(view);
    }

    public void setText(String text){
        // Null or empty text is ignored, and the text view keeps whatever it already shows.
        if (!TextUtils.isEmpty(text)){
            txt.setText(text);
        }
    }
}
