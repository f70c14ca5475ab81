/*
 * Shows one message with an OK button that dismisses the dialog, and the layout is built in
 * onCreate.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenromex.anita.R;

public class SimpleMessageDialog extends Dialog {
    final String errorMessage;
    public SimpleMessageDialog(Context context, String erroMessage) {
        super(context);
        this.errorMessage=erroMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_dialog_simple_message);
        // TextUtils.isEmpty is true for null as well as "", so either one leaves the layout's
        // default text in place.
        if (!TextUtils.isEmpty(errorMessage)){
            TextView errorTextView=findViewById(R.id.error_text);
            errorTextView.setText(errorMessage);
        }

        // OK only dismisses and reports no result to the caller.
        findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
