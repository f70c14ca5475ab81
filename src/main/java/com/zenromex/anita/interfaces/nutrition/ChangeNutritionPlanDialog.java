/*
 * A yes/cancel dialog for nutrition plans. The public constructor uses the plan-change title and
 * message, while the protected one lets subclasses supply their own string resources. onCreate
 * builds a titleless window with a transparent background from dialog_nutrition_plan and routes
 * both buttons to onClick, which always dismisses and calls the interactor only for yes.
 */
package com.zenromex.anita.interfaces.nutrition;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenromex.anita.R;

/**
 * Asks whether to leave the nutrition plan the user follows for the one just started. Yes tells
 * the interactor; cancel only closes.
 */
public class ChangeNutritionPlanDialog extends Dialog implements View.OnClickListener {

    private ChangeNutritionPlanInteractor mInteractor;
    /**
     * These are string resource ids that are applied only in onCreate, so they must be set in the
     * constructor before the dialog is shown.
     */
    private int mTitleRes, mMessageRes;

    public ChangeNutritionPlanDialog(Activity activity, ChangeNutritionPlanInteractor interactor) {
        this(activity, interactor, R.string.change_nutrition_plan_title, R.string.change_nutrition_plan_message);
    }

    protected ChangeNutritionPlanDialog(Activity activity, ChangeNutritionPlanInteractor interactor, int titleRes, int messageRes) {
        super(activity);
        this.mInteractor = interactor;
        this.mTitleRes = titleRes;
        this.mMessageRes = messageRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_nutrition_plan);
        // A transparent window background means only the layout's own background is drawn, not the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        ((TextView) findViewById(R.id.dialog_title_tv)).setText(mTitleRes);
        ((TextView) findViewById(R.id.dialog_message_tv)).setText(mMessageRes);
        findViewById(R.id.yes_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the check closes the dialog on both buttons, and it stays closed even
        // if the interactor then throws.
        dismiss();
        if (v.getId() == R.id.yes_tv) {
            mInteractor.onConfirmPlanChangeSelected();
        }
    }
}
