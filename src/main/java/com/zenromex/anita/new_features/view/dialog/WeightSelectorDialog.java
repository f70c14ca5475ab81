/*
 * Shows a dialog with a scrolling wheel of whole-number weights from 80 to 400, and closes when
 * the done button or the cross is tapped. The constructor builds the dialog right away, in a fixed
 * order. First it sets up the window and the layout, then it looks up the views, then it attaches
 * the click listeners, and last it fills the wheel. Each step needs the one before it: views can
 * only be found once the layout is set, and listeners and the adapter need those views.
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
import android.widget.ImageView;

import com.bigkoo.pickerview.view.CustomWheelTime;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.WheelViewAdapter;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.WorkHistoryDialogInteractor;
import com.zenromex.anita.wheel.AbstractWheel;

public class WeightSelectorDialog extends Dialog implements DefaultImpl, View.OnClickListener {
    CustomWheelTime fromDatePicker;
    View fromTimePickerView;
    ImageView iv_cross;
    private Context context;
    private Button submit;
    /**
     * Sized to hold exactly one entry for each value from 80 to 400 inclusive, which is 321
     * entries.
     */
    private String weightArray[] = new String[321];
    private AbstractWheel wheelWeight;
    private WorkHistoryDialogInteractor workHistoryDialogInteractor;


    public WeightSelectorDialog(@NonNull Context context) {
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
        // Must come after requestWindowFeature, which Android accepts only before any content is
        // set.
        setContentView(R.layout.new_dialog_weight_selector);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void findViews() {
        submit = (Button) findViewById(R.id.date_dialog_done);
         fromTimePickerView  = (View) findViewById(R.id.weightPicker);
        wheelWeight = (AbstractWheel)findViewById(R.id.wheel_height);
        iv_cross = (ImageView)findViewById(R.id.iv_cross);
    }

    @Override
    public void setListeners() {
        submit.setOnClickListener(this);
        iv_cross.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        try{
            // weights 80..400
            int j = 0;
            for (int i = 80; i < 401; i++) {
                // The index is always i - 80. For example, index 0 holds "80", index 100 holds
                // "180" and index 320 holds "400".
                weightArray[j] = i + "";
                j++;
            }

            // The adapter gets the range 0 to 321, which covers the whole array.
            wheelWeight.setViewAdapter(new WheelViewAdapter(context, weightArray, 0, weightArray.length));

            // The wheel starts on index 0, so it first shows 80.
            wheelWeight.setCurrentItem(0);
        }
        catch (Exception e)
        {
            // If filling or binding the wheel fails, the error is only printed and the dialog
            // still shows.
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {
        // Both buttons only dismiss the dialog.
        switch (v.getId()) {
            case R.id.date_dialog_done:
                dismiss();
                break;

            case R.id.iv_cross:
                dismiss();
                break;
        }
    }
}
