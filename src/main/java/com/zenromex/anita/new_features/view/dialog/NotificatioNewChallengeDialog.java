/*
 * Builds a two-button dialog in its constructor without showing it; the caller has to call show().
 * Both buttons only dismiss it, and nothing is reported back to the caller.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.DefaultImpl;

public class NotificatioNewChallengeDialog  extends Dialog implements DefaultImpl, View.OnClickListener {

    private Context context;
    Button okBtn, cancelBtn;
    RelativeLayout close_Rel;

    public NotificatioNewChallengeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_new_challenge);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        okBtn = (Button) findViewById(R.id.ok_btn);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);


    }

    @Override
    public void setListeners() {
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    /**
     * Nothing to set up: the layout holds no dynamic content.
     */
    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // OK and Cancel do the same thing, so the caller cannot tell which one was pressed.
            case R.id.ok_btn:
                dismiss();
                break;

            case R.id.cancel_btn:
                dismiss();
                break;
            default:
                break;
        }
    }
}
