/*
 * Keeps a clear-text control's visibility in step with an EditText's content and wires the control
 * to empty the field. Each method sets the initial visibility from the current text, then adds a
 * click listener and a TextWatcher. Clearing the text through the click fires the watcher, which
 * hides the control again. The number variant also shows or hides a separate button, but only
 * while the SMS verification setting is "1".
 */
package mirilor.android.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import mirilor.android.MirilorApplication;

/**
 * Utilities for EditText clear buttons
 */

public class EditTextUtils {

    /**
     * <b> Display the clear button and remove the text on click it</b>
     *
     * @param et             that is correlated with the button
     * @param clearImageView the clear image view button
     */

    public static void clearButtonListener(final EditText et, final View clearImageView) {
        // Needed because the watcher reacts only to later edits; without this, a prefilled field
        // would keep the control's initial layout visibility.
        if (TextUtils.isEmpty(et.getText().toString())) {
            clearImageView.setVisibility(View.INVISIBLE);
        } else {
            clearImageView.setVisibility(View.VISIBLE);
        }
        clearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
                et.requestFocusFromTouch();
            }
        });
        // addTextChangedListener adds rather than replaces, so calling this twice on one EditText
        // stacks two watchers.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    clearImageView.setVisibility(View.INVISIBLE);
                } else {
                    clearImageView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public static void clearButtonNumberListener(final EditText et, final View clearImageView, final Button btn) {
        if (TextUtils.isEmpty(et.getText().toString())) {
            clearImageView.setVisibility(View.INVISIBLE);
        } else {
            clearImageView.setVisibility(View.VISIBLE);
        }
        clearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
                et.requestFocusFromTouch();
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The setting is read again on every text change. When it is not "1", btn keeps
                // whatever visibility it already had, and this method never sets btn's initial
                // state.
                if (!"1".equals(AppSettings.getValueForKey(MirilorApplication.getInstances().getApplicationContext(),
                        AppConfig.SMS.ENABLE_SMS_VERIFICATION))) {
                    return;
                }
                if (s.toString().isEmpty()) {
                    btn.setVisibility(View.GONE);
                } else {
                    btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    clearImageView.setVisibility(View.INVISIBLE);
                } else {
                    clearImageView.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
