/*
 * A compound view that inflates item_order_account and shows an icon, a label and a count badge.
 * The icon comes from the first OrderItemView XML attribute, while setText and setCount update the
 * label and badge afterwards.
 */
package mirilor.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mirilor.android.R;
import mirilor.android.util.UIUtil;

public class OrderItemView extends FrameLayout {

    private TextView textCount;
    private TextView textView;
    private ImageView imageView;

    public OrderItemView(@NonNull Context context) {
        this(context, null);
    }

    public OrderItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_account, null);
        textView = view.findViewById(R.id.tv_txt);
        imageView = view.findViewById(R.id.img);
        textCount = view.findViewById(R.id.count);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderItemView);
        // Falls back to R.drawable.all when the attribute is absent.
        int resourceId = typedArray.getResourceId(0, R.drawable.all);
        imageView.setImageResource(resourceId);
        // The TypedArray has to be recycled after reading and must not be used again.
        typedArray.recycle();
        addView(view);

    }

    public void setText(String string) {
        // Null or empty text is ignored, which leaves the previous label in place.
        if (!TextUtils.isEmpty(string)) {
            textView.setText(string);
        }
    }

    public void setCount(int count) {
        if (count > 0) {
            textCount.setVisibility(View.VISIBLE);
            // Counts above 9 show as "9+". For 15 the text is "9+", and the spans over index 1 to
            // 2 shrink the plus sign to 12sp and raise it as a superscript.
            if (count > 9) {
                String text = Integer.toString(9) + "+";
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(text);
                // + 特殊处理
                builder.setSpan(new AbsoluteSizeSpan(UIUtil.sp2px(getContext(), 12)), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new SuperscriptSpan(), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textCount.setText(builder);
            } else {
                String text = Integer.toString(count);
                textCount.setText(text);
            }
        } else {
            // Zero or negative counts hide the badge without clearing its text.
            textCount.setVisibility(View.GONE);
        }

    }


}
