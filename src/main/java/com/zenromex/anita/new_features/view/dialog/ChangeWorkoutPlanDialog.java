/*
 * Asks the user to confirm a change of workout plan. The close area dismisses the dialog. Done
 * dismisses it and then calls onChangeWorkoutPlan on the interactor.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.ChangeWorkoutPlanInteractor;

/**
 * {@link ChangeWorkoutPlanDialog} asks the user to confirm a change of the workout plan.
 */
@SuppressWarnings("ALL")
public class ChangeWorkoutPlanDialog extends Dialog implements DefaultImpl, View.OnClickListener {
    private TextView btnNo;
    private RelativeLayout relative_Close;
    private TextView deny_Btn;
    private TextView done_Btn;
    private Context context;
    private ChangeWorkoutPlanInteractor changeWorkoutPlanInteractor;

    /**
     * The views are built in the constructor rather than in onCreate, so they exist as soon as the
     * dialog is created.
     */
    public ChangeWorkoutPlanDialog(@NonNull Context context, ChangeWorkoutPlanInteractor changeWorkoutPlanInteractor) {
        super(context);
        this.context = context;
        this.changeWorkoutPlanInteractor = changeWorkoutPlanInteractor;
        init();
        findViews();
        setListeners();
        setOperations();
    }
    @Override
    public void init() {
        // The window feature must be requested before the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_change_plan_like_ios);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A back press dismisses the dialog without calling the interactor, the same as the close
        // area.
        this.setCancelable(true);
    }

    @Override
    public void findViews() {
        relative_Close = (RelativeLayout) findViewById(R.id.cancel_change_plan_dialog_close);
        done_Btn = (TextView) findViewById(R.id.change_plan_dialog_done);
    }

    @Override
    public void setListeners() {
        relative_Close.setOnClickListener(this);
        done_Btn.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View v) {
        // There is no default branch, so any other click is ignored.
        switch (v.getId()) {
            case R.id.cancel_change_plan_dialog_close:
                dismiss();
                break;
            case R.id.change_plan_dialog_done:
                // The dialog is dismissed before the interactor is told about the change.
                dismiss();
                changeWorkoutPlanInteractor.onChangeWorkoutPlan();
                break;
        }
    }
}
