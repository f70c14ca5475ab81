/*
 * Dialog for editing the weight, week and date of a before or after entry. The values come from
 * the constructor and are shown in value labels. Tapping a label or its title opens WeightDialog,
 * WeekDialog or DateSelectorDialog with this dialog as listener, and their callbacks update the
 * stored field and its label. Done passes wt, week, date and checkVal to the
 * BeforeAfterDataInteractor and then dismisses. onCreate runs init before findViews, because the
 * views exist only after the content view is set.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.BeforeAfterDataInteractor;
import com.zenromex.anita.new_features.interactor.WeekDialogInteractor;
import com.zenromex.anita.new_features.interactor.WeightDialogInteractor;
import com.zenromex.anita.new_features.interactor.WorkHistoryDialogInteractor;

/**
 * {@link BeforeAfterDataDialog} lets the user pick weight, week and date for a before or after entry.
 */
@SuppressWarnings("ALL")
public class BeforeAfterDataDialog extends Dialog implements DefaultImpl, View.OnClickListener, WeightDialogInteractor,
        WeekDialogInteractor, WorkHistoryDialogInteractor {
    TextView weightTv;
    TextView weightValTv;
    TextView weekTv;
    TextView weekValTv;
    TextView dateTv;
    TextView dateValTv;
    Button doneBtn;
    TextView beforeHeaderTv;
    RelativeLayout closeDialog;
    /**
     * Current values sent on Done. Picker callbacks overwrite them, and closing the dialog
     * discards them.
     */
    private String week;
    private String wt;
    /**
     * 1 sets the header to Before and 2 sets it to After. Any other value leaves the layout's
     * header text. The value is passed back unchanged on Done.
     */
    private int checkVal;
    private RelativeLayout closeRelative;
    private Context context;
    private BeforeAfterDataInteractor dataInteractor;
    private String date;
    /**
     * Tag used only for logging clicks that match no case.
     */
    private String TAG = "tagcontinuequitworkoutdialog";

    /**
     * Only stores the arguments. The views are built later in onCreate, when the dialog is first
     * shown.
     */
    public BeforeAfterDataDialog(@NonNull Context context, BeforeAfterDataInteractor dataInteractor,
                                 String week, String wt, String date,
                                 int checkVal) {
        super(context);
        this.context = context;
        this.dataInteractor = dataInteractor;
        this.week = week;
        this.wt = wt;
        this.date = date;
        this.checkVal = checkVal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: init sets the content view, findViews looks up views inside it,
        // setListeners needs those views, and setOperations writes values into them.
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.new_dialog_before_after_data);
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside taps dismiss the dialog without calling the interactor.
        this.setCancelable(true);
    }

    @Override
    public void findViews() {
        beforeHeaderTv = (TextView) findViewById(R.id.before_txt);
        weightTv = (TextView) findViewById(R.id.weight_tv);
        weightValTv = (TextView) findViewById(R.id.weight_val_tv);
        weekTv = (TextView) findViewById(R.id.week_tv);
        weekValTv = (TextView) findViewById(R.id.week_val_tv);
        dateTv = (TextView) findViewById(R.id.date_tv);
        dateValTv = (TextView) findViewById(R.id.date_val_tv);
        doneBtn = (Button) findViewById(R.id.done_btn);
        closeDialog = (RelativeLayout) findViewById(R.id.weight_dialog_close);
    }

    @Override
    public void setListeners() {
        weightTv.setOnClickListener(this);
        weightValTv.setOnClickListener(this);
        weekTv.setOnClickListener(this);
        weekValTv.setOnClickListener(this);
        dateTv.setOnClickListener(this);
        dateValTv.setOnClickListener(this);
        doneBtn.setOnClickListener(this);
        closeDialog.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

        if (checkVal == 1) {
            beforeHeaderTv.setText("Before");
        } else if (checkVal == 2) {
            beforeHeaderTv.setText("After");
        }
        // The labels show the values exactly as passed in.
        weightValTv.setText(wt);
        weekValTv.setText(week);
        dateValTv.setText(date);

        // Only the stored field is converted, with AppConstants.reversefullmonthDateYear and the
        // yyyy-MM-dd pattern. The label keeps the text as passed. A null date skips the
        // conversion, and Done sends null unless a date is picked.
        if(date!=null)
        date = AppConstants.reversefullmonthDateYear(date, "yyyy-MM-dd");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.week_tv:
            case R.id.week_val_tv:
                // Each picker gets this dialog as its listener and the value 1 as its third
                // argument. Its result arrives in the matching callback below.
                WeekDialog weekDialog = new WeekDialog(context, this, 1);
                weekDialog.show();
                break;
            case R.id.done_btn:
                // Sends the current fields whether or not anything changed, then closes the
                // dialog.
                dataInteractor.data(wt, week, date, checkVal);
                dismiss();
                break;
            case R.id.date_tv:
            case R.id.date_val_tv:
                DateSelectorDialog dateSelectorDialog = new DateSelectorDialog(context, this, 1);
                dateSelectorDialog.show();
                break;
            case R.id.weight_tv:
            case R.id.weight_val_tv:
                WeightDialog weightDialog = new WeightDialog(context, this, 1);
                weightDialog.show();
                break;
            case R.id.weight_dialog_close:
                // Closes without calling the interactor, so any picked values are dropped.
                dismiss();
                break;
            default:
                AppConstants.showLog(TAG, "default click");
                break;

        }

    }

    /**
     * Unselect events leave the stored weight and its label unchanged.
     */
    @Override
    public void onWeightUnselected(String unselect) {

    }

    @Override
    public void onWeekUnselected(String unselect) {

    }

    @Override
    public void OnWeightSelected(String weightValue, int select) {
        // The picked value is stored and shown as given. The select argument is ignored.
        wt = weightValue;
        weightValTv.setText(wt);
    }

    @Override
    public void OnWeekSelected(String weekValue, int select) {
        // The picked week is stored and shown as given. The select argument is ignored.
        week = weekValue;
        weekValTv.setText(week);
    }


    @Override
    public void selectedDate(String date, int value) {
        // An empty date is not stored, so done keeps sending the previous value. The label
        // keeps the last date shown, and a future-date toast is shown instead.
        if (!date.equals("")) {
            // The date is stored in the form the selector sent. Only the label is reformatted,
            // with the MMMM dd, yyyy pattern.
            this.date = date;
            dateValTv.setText(AppConstants.fullmonthDateYear(date, "MMMM dd, yyyy"));
        } else
            Toast.makeText(context, R.string.future_date, Toast.LENGTH_SHORT).show();
    }
}
