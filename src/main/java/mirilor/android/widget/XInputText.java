/*
 * Builds an input field in code: an EditText, a delete icon at the end edge that shows while the
 * field has text, and an optional message line below the field. Each constructor needs an
 * AttributeSet, reads the XML attributes in getParmars and then builds the children in initViews,
 * which relies on those fields already being set. The other methods find the children by their
 * fixed ids to set the hint, text, message and listeners.
 */
package mirilor.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.util.Utils;
import mirilor.android.widget.verticaltablayout.util.DisplayUtil;

public class XInputText extends RelativeLayout {

    private TypedArray typedArray;

    /**
     * Heights and paddings are in pixels, while the two text sizes are passed to setTextSize and
     * so are in sp.
     */
    private int inputHeight, inputPaddingStart, inputPaddingEnd, inputValueSize, inputValueColor, inputMaxLength, hintColor, bottomTvSize, bottomTvColor, etInputType;

    private String bottomTvValue;

    private boolean useDefaultInputListener;
    /**
     * Default watcher, added only when useDefaultInputListener is true; it just toggles the delete
     * icon.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The icon is visible for one or more characters and gone for empty text.
            findViewById(R.id.XInputText_delImg).setVisibility(s != null && s.length() >= 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public XInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParmars(context, attrs);
        initViews(context);
    }

    public XInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getParmars(context, attrs);
        initViews(context);
    }

    public XInputText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getParmars(context, attrs);
        initViews(context);
    }

    /**
     * Attributes are read with getInteger, so dimensions given in XML are taken as plain pixel
     * counts. Only the defaults (56, 16 and 35 dp) are converted. The array is recycled at the end
     * and must not be read again afterwards.
     */
    public void getParmars(Context context, AttributeSet attrs) {
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.XInputText);
        inputHeight = typedArray.getInteger(R.styleable.XInputText_inputHeight, DisplayUtil.dp2px(context, 56));
        inputPaddingStart = typedArray.getInteger(R.styleable.XInputText_inputPadding_start, DisplayUtil.dp2px(context, 16));
        inputPaddingEnd = typedArray.getInteger(R.styleable.XInputText_inputPadding_end, DisplayUtil.dp2px(context, 35));
        hintColor = typedArray.getColor(R.styleable.XInputText_hintColor, Color.parseColor("#999999"));
        inputValueColor = typedArray.getColor(R.styleable.XInputText_inputValueColor, Color.parseColor("#333333"));
        bottomTvColor = typedArray.getColor(R.styleable.XInputText_bottomTvColor, Color.RED);
        inputValueSize = typedArray.getInteger(R.styleable.XInputText_inputValueSize, 16);
        bottomTvSize = typedArray.getInteger(R.styleable.XInputText_bottomTvSize, 12);
        bottomTvValue = typedArray.getString(R.styleable.XInputText_bottomTvValue);
        // 0 is plain text, 1 is a password and 2 is a number; any other value keeps the EditText's
        // default input type.
        etInputType = typedArray.getInteger(R.styleable.XInputText_etInputType, 0);
        // The default of Integer.MAX_VALUE places no practical limit on length.
        inputMaxLength = typedArray.getInteger(R.styleable.XInputText_inputMaxLength, Integer.MAX_VALUE);
        useDefaultInputListener = typedArray.getBoolean(R.styleable.XInputText_useDefaultInputListener, true);
        typedArray.recycle();
    }

    public void initViews(Context context) {
        //inputEt
        EditText inputEt = new EditText(context);
        // The fixed id is how setText, getText, setTextHint and setInputListener find this child,
        // and the message line is placed below it.
        inputEt.setId(R.id.XInputText_inputEt);
        inputEt.setTextSize(inputValueSize);
        inputEt.setHintTextColor(hintColor);
        inputEt.setTextColor(inputValueColor);
        // setFilters replaces the filter list, so the length filter is the only filter on the
        // field.
        inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLength)});
        inputEt.setPaddingRelative(inputPaddingStart, 0, inputPaddingEnd, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, inputHeight);
        inputEt.setBackground(context.getResources().getDrawable(R.drawable.more_inputet_bg));
        inputEt.setSingleLine();
        layoutParams.gravity = Gravity.START|Gravity.CENTER_VERTICAL;
        inputEt.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        inputEt.setTextAlignment(android.view.View.TEXT_ALIGNMENT_VIEW_START);
        inputEt.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        Utils.changeCursor(inputEt);
        addView(inputEt, layoutParams);
        //delImg
        ImageView delImg = new ImageView(context);
        delImg.setId(R.id.XInputText_delImg);
        RelativeLayout.LayoutParams delImgParmars = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        delImgParmars.setMargins(0, DisplayUtil.dp2px(context, 18), 0, 0);
        delImgParmars.setMarginEnd(DisplayUtil.dp2px(context, 11));
        delImgParmars.addRule(RelativeLayout.ALIGN_PARENT_END);
        delImg.setPadding(5, 5, 5, 5);
        delImg.setVisibility(GONE);
        delImg.setImageResource(R.drawable.search_et_img);
        addView(delImg, delImgParmars);
        //bottomTv
        TextView bottomTv = new TextView(context);
        bottomTv.setId(R.id.XInputText_bottomtv);
        bottomTv.setPaddingRelative(0, DisplayUtil.dp2px(context, 8), 0, 0);
        bottomTv.setTextColor(bottomTvColor);
        bottomTv.setTextSize(bottomTvSize);
        bottomTv.setVisibility(bottomTvValue == null || bottomTvValue.length() == 0 ? GONE : VISIBLE);
        bottomTv.setText(bottomTvValue);
        RelativeLayout.LayoutParams bottomTvParms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottomTvParms.addRule(RelativeLayout.ALIGN_PARENT_START);
        bottomTvParms.addRule(RelativeLayout.BELOW, R.id.XInputText_inputEt);
        addView(bottomTv, bottomTvParms);
        // When this is false, the delete icon never appears unless setInputListener adds its own
        // toggling watcher.
        if (useDefaultInputListener) {
            inputEt.addTextChangedListener(textWatcher);
        }
        switch (etInputType) {
            case 0:
                inputEt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                // Choosing a password input type switches the font to monospace, so the default
                // typeface is put back afterwards.
                inputEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                inputEt.setTypeface(Typeface.DEFAULT);
                break;
            case 2:
                inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }
    }

    /**
     * 设置默认文字
     */
    public void setTextHint(String hint) {
        ((EditText) findViewById(R.id.XInputText_inputEt)).setHint(hint);
    }

    /**
     * The cursor is placed at the end of the text as it stands after the length filter.
     */
    public void setText(String value) {
        ((EditText) findViewById(R.id.XInputText_inputEt)).setText(value);
        ((EditText) findViewById(R.id.XInputText_inputEt)).setSelection(((EditText) findViewById(R.id.XInputText_inputEt)).getText().length());
    }

    /**
     * Returns the current text, which is empty but never null, as the string of the EditText's
     * Editable.
     */
    public String getText() {
        return ((EditText) findViewById(R.id.XInputText_inputEt)).getText().toString();
    }

    /**
     * The icon has no built-in clear action, so whatever clearing happens on a tap is up to the
     * listener given here.
     */
    public void setTextDelListener(OnClickListener listener) {
        findViewById(R.id.XInputText_delImg).setOnClickListener(listener);
    }

    /**
     * A null or empty value hides the message line, and any other value shows it.
     */
    public void setBottomTextValue(String value) {
        ((TextView) findViewById(R.id.XInputText_bottomtv)).setText(value);
        findViewById(R.id.XInputText_bottomtv).setVisibility(value == null || value.length() < 1 ? GONE : VISIBLE);
    }

    /**
     * The color is also stored in bottomTvColor, keeping the field in step with what is shown.
     */
    public void setBottomTextColor(int color) {
        bottomTvColor = color;
        ((TextView) findViewById(R.id.XInputText_bottomtv)).setTextColor(bottomTvColor);
    }

    /**
     * Hides the message line by passing an empty value to setBottomTextValue.
     */
    public void hideBottomTextValue() {
        setBottomTextValue("");
    }

    /**
     * Wraps the caller's watcher so that the delete icon keeps toggling. Each call adds another
     * watcher and none are removed, and the default watcher stays active if it was enabled.
     */
    public void setInputListener(TextWatcher textWatcher) {
        ((EditText) findViewById(R.id.XInputText_inputEt)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each callback is passed straight through to the caller's watcher.
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                findViewById(R.id.XInputText_delImg).setVisibility(s != null && s.length() >= 1 ? View.VISIBLE : View.GONE);
                textWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }
        });
    }
}
