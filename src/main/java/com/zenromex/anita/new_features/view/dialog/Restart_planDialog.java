/*
 * Asks the user to confirm restarting a plan, building the dialog in its constructor without
 * showing it. The done button dismisses and then calls onRestartPlan on the RestartPlanInteractor.
 * The cancel button, back or an outside touch only close it.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.RestartPlanInteractor;

public class Restart_planDialog extends Dialog implements DefaultImpl, View.OnClickListener{

    /**
     * Both buttons are TextViews used as clickable actions.
     */
    private TextView btnCancelChangePlan, btnChangePlan;
    private RestartPlanInteractor restartPlanInteractor ;


    public Restart_planDialog(@NonNull Context context, RestartPlanInteractor restartPlanInteractor) {
        super(context);
        this.restartPlanInteractor = restartPlanInteractor;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.restart_new_plan);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);

    }

    @Override
    public void findViews() {
        btnCancelChangePlan = (TextView) findViewById(R.id.cancel_change_plan_dialog_close);
        btnChangePlan = (TextView) findViewById(R.id.change_plan_dialog_done);
    }

    @Override
    public void setListeners() {
        btnCancelChangePlan.setOnClickListener(this);
        btnChangePlan.setOnClickListener(this);
    }

    /**
     * Nothing dynamic to set up; the layout supplies all of the text.
     */
    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_change_plan_dialog_close:
                 dismiss();
                break;
            case R.id.change_plan_dialog_done:
                dismiss();
                // Called after dismiss, so any new screen or dialog the interactor opens does not
                // appear under this one.
                restartPlanInteractor.onRestartPlan();
                break;
        }
    }
}
