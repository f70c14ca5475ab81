/*
 * Asks the user to confirm removing a challenge and calls onYes on a
 * RemoveChallengeDialogInteractor only when Yes is pressed. The constructor builds the dialog but
 * leaves showing it to the caller. No, back or an outside touch close it without any callback.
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

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.RemoveChallengeDialogInteractor;

public class RemoveChallengeDialog extends Dialog implements DefaultImpl, View.OnClickListener{
    private Context context;
    private RemoveChallengeDialogInteractor challengeDialogInteractor;
    private Button yes_btn, no_btn;

    public RemoveChallengeDialog(@NonNull Context context, RemoveChallengeDialogInteractor challengeDialogInteractor) {
        super(context);
        this.context = context;
        this.challengeDialogInteractor = challengeDialogInteractor;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_remove_challenge);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so back or an outside touch acts like No.
        setCancelable(true);
    }

    @Override
    public void findViews() {
        yes_btn = findViewById(R.id.quit_dialog_yes);
        no_btn = findViewById(R.id.quit_dialog_no);
    }

    @Override
    public void setListeners() {
        yes_btn.setOnClickListener(this);
        no_btn.setOnClickListener(this);
    }

    /**
     * The layout holds no dynamic content to prepare.
     */
    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quit_dialog_yes:
                // The interactor runs before dismissing, while the dialog is still on screen.
                challengeDialogInteractor.onYes();
                dismiss();
                break;
            case R.id.quit_dialog_no:
                dismiss();
                break;
            default:
                break;
        }

    }
}
