/*
 * Lets the user pick a weight from 80 to 400 on a number picker and on done reports it through
 * OnWeightSelected, as text ending in " lbs" along with the caller's val. The constructor builds
 * the labels, the PauseDialog-themed layout and the listeners at once. The picker shows the
 * weightList labels instead of raw numbers, and its change listener keeps weightVal in the same
 * format for the done button.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.WeightDialogInteractor;
import com.shawnlin.numberpicker.NumberPicker;

public class WeightDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    RelativeLayout close_Rel;
    Button done;
    /**
     * Equals the picker's lowest value, so pressing done without scrolling reports "80 lbs".
     */
    String weightVal = "80";
    String TAG = WeightDialog.class.getName();
    NumberPicker numberPicker;
    private WeightDialogInteractor dialogInteractor;
    private int val;
    /**
     * 321 slots, one for each whole value from 80 to 400 inclusive, which matches the picker's
     * range.
     */
    private String[] weightList = new String[400 - 79];

    private Context context;

    public WeightDialog(@NonNull Context context, WeightDialogInteractor dialogInteractor, int val) {
        super(context, R.style.PauseDialog);
        this.context = context;
        this.dialogInteractor = dialogInteractor;
        this.val = val;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // The labels are built first because they do not need the layout and must exist before
        // setOperations gives them to the picker.
        setWeights();
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.new_dialog_weight);
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            setCancelable(true);
        } catch (Exception e) {

        }
    }

    @Override
    public void findViews() {
        numberPicker = findViewById(R.id.weight_number_picker);
        close_Rel = findViewById(R.id.weight_dialog_close);
        done = findViewById(R.id.weight_dialog_done);
    }

    @Override
    public void setListeners() {
        close_Rel.setOnClickListener(this);
        done.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        numberPicker.setMaxValue(400);
        numberPicker.setMinValue(80);
        numberPicker.setWrapSelectorWheel(false);
        // There is one label for each value in 80..400, so the top of the picker shows "400+"
        // instead of 400.
        numberPicker.setDisplayedValues(weightList);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // The top value stands for an open-ended range, for example 400 becomes "400+"
                // while 215 stays "215".
                if (newVal == 400) {
                    weightVal = newVal + "+";

                } else {
                    weightVal = "" + newVal;

                }

            }
        });
    }

    private void setWeights() {

        int j = 0;
        // j starts at 0 while i starts at 80, so weightList[0] is "80" and weightList[320] is
        // "400+".
        for (int i = 80; i <= 400; i++) {
            if (i == 400) {
                weightList[j] = String.valueOf(i) + "+";
            } else {
                weightList[j] = String.valueOf(i);

            }
            j++;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weight_dialog_close:
                dismiss();
                break;
            case R.id.weight_dialog_done:
                dismiss();
                // Sent after dismiss, for example "400+ lbs" at the top of the range.
                dialogInteractor.OnWeightSelected(weightVal + " lbs", val);
                break;

        }
    }
}
