package com.jalbenex.payment.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalbenex.payment.channel.PaymentCore;
import com.jalbenex.payment.input.TextInputFilter;

/**
 * Sign-in to the MOLPoints wallet: account name and password -> onInputFinish; Cancel or back -> onCancel.
 */
public final class InputDialog extends AlertDialog {

    public InputDialog(Context context, final PaymentCore paymentCore) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(context);
        name.setId(android.R.id.text1);
        name.setHint("MOLPoints account (e-mail)");
        name.setSingleLine();
        name.setFilters(new InputFilter[] { new TextInputFilter(name) });
        final EditText password = new EditText(context);
        password.setId(android.R.id.text2);
        password.setHint("Password");
        password.setSingleLine();
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setFilters(new InputFilter[] { new TextInputFilter(password) });
        layout.addView(name);
        layout.addView(password);

        setTitle("MOLPoints Wallet");
        setView(layout);
        setButton(BUTTON_POSITIVE, "Login", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                paymentCore.onInputFinish(name.getText().toString().trim(), password.getText().toString());
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                paymentCore.onCancel();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                paymentCore.onCancel();
            }
        });
    }
}
