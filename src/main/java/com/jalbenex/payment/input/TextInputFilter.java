/*
 * Android InputFilter for one EditText. When InputUtils.isBlocked flags the incoming text, it
 * either drops that text and moves the cursor to the edit start, or, if dstart is negative, trims
 * the text so the total fits in 100 characters.
 */
package com.jalbenex.payment.input;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public final class TextInputFilter implements InputFilter {

    private final EditText editText;

    public TextInputFilter(EditText et) {
        editText = et;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {

        if (InputUtils.isBlocked(source.toString())) {
            if (dstart >= 0) {
                editText.setSelection(dstart);
                source = "";
            } else {
                // Example: with 95 characters in dest and 10 incoming, only the first 5 characters
                // from start are kept.
                if ((source.length() + dest.length()) > 100) {
                    source = source.subSequence(start, start
                        + 100 - dest.length());
                }
            }
        }
        return source;
    }
}
