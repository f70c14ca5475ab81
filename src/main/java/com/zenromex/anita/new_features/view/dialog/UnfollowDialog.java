/*
 * Yes/no confirmation for unfollowing: yes calls onUnfolowYes on the interactor and then
 * dismisses, and no only dismisses. The constructor builds the layout and attaches the listeners
 * at once, so the buttons are wired before show() is called.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.UnfollowDialogInteractor;

public class UnfollowDialog extends Dialog implements DefaultImpl, View.OnClickListener {
    private Button yes_btn, no_btn;
    private Context context;
    private UnfollowDialogInteractor unfollowDialogInteractor;

    public UnfollowDialog(@NonNull Context context, UnfollowDialogInteractor unfollowDialogInteractor) {
        super(context);
        this.context = context;
        this.unfollowDialogInteractor = unfollowDialogInteractor;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_unfollow);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The back key can close the dialog without either button being pressed, and then the
        // interactor is not told.
        setCancelable(true);
    }

    @Override
    public void findViews() {
        yes_btn = findViewById(R.id.unfollow_dialog_yes);
        no_btn = findViewById(R.id.unfollow_dialog_no);
    }

    @Override
    public void setListeners() {
        yes_btn.setOnClickListener(this);
        no_btn.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View view) {
        // Ids other than the two buttons match no case and do nothing.
        switch (view.getId()) {
            case R.id.unfollow_dialog_yes:
                unfollowDialogInteractor.onUnfolowYes();
                dismiss();

                break;

            case R.id.unfollow_dialog_no:
                dismiss();
                break;
        }
    }
}
