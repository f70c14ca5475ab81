/*
 * Lets the user pick a week on a wheel of 52 labels, "Week1" to "Week52", and on done reports the
 * label with the caller's val through OnWeekSelected. The constructor builds everything at once,
 * and init fills weekArray before setOperations gives it to the wheel adapter. onChanged keeps
 * selectedWeek in step with the wheel, so done reads that field rather than asking the wheel.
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
import com.zenromex.anita.adapters.WheelViewAdapter;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.WeekDialogInteractor;
import com.zenromex.anita.wheel.AbstractWheel;
import com.zenromex.anita.wheel.OnWheelChangedListener;

public class WeekDialog extends Dialog implements DefaultImpl, View.OnClickListener,
        OnWheelChangedListener {

    RelativeLayout close_Rel;
    Button done;
    String weightVal = "";
    /**
     * Equals weekArray[0], the item the wheel starts on, so pressing done without scrolling
     * reports "Week1".
     */
    String selectedWeek = "Week1";
    private WeekDialogInteractor dialogInteractor;
    /**
     * Value from the caller that is passed back unchanged with the selection.
     */
    private int val;

    private AbstractWheel wheelWeek;
    private String[] weekArray = new String[52];
    private Context context;


    public WeekDialog(@NonNull Context context, WeekDialogInteractor dialogInteractor, int val) {
        super(context);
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_week);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(true);
        initializeWeekArray();
    }

    /**
     * Index i holds week i+1, for example index 0 is "Week1" and index 51 is "Week52", so wheel
     * positions map directly to labels.
     */
    private void initializeWeekArray() {
        for (int i = 0; i < weekArray.length; i++) {
            weekArray[i] = "Week" + (i + 1);
        }
    }

    @Override
    public void findViews() {
        close_Rel = findViewById(R.id.weight_dialog_close);
        done = findViewById(R.id.week_dialog_done);
        wheelWeek = findViewById(R.id.week_view);
    }

    @Override
    public void setListeners() {
        done.setOnClickListener(this);
        close_Rel.setOnClickListener(this);
        wheelWeek.addChangingListener(this);
    }

    @Override
    public void setOperations() {
        try {
            // Any exception while setting up the wheel is printed, not rethrown, so the dialog
            // still opens.
            WheelViewAdapter adapterWeek = new WheelViewAdapter(context, weekArray, 0,
                    weekArray.length);
            wheelWeek.setViewAdapter(adapterWeek);
            wheelWeek.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weight_dialog_close:
                dismiss();
                break;
            case R.id.week_dialog_done:
                dismiss();
                // The callback runs after dismiss with the label last set by onChanged.
                dialogInteractor.OnWeekSelected(selectedWeek, val);
                break;

        }
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

        if (wheel.getId() == R.id.week_view) {
            // newValue is the wheel index, so moving to position 3 sets "Week4".
            selectedWeek = weekArray[newValue];
            System.out.println("======wweeekkk====" + selectedWeek);
        }

    }
}
