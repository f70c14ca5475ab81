/*
 * Shows a three-wheel year/month/day picker and reports the picked date to a
 * WorkHistoryDialogInteractor, together with the caller's val. The constructor runs init,
 * findViews, setListeners and setOperations in that order, and setOperations calls show(), so
 * constructing the dialog is enough to display it. The content view has to be in place before
 * findViews looks up the wheels, and the wheels before CustomWheelTime is built over them. Done
 * sends the date as yyyy-MM-dd, or an empty string when it is later than now. The close icon
 * dismisses without any callback.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.CustomWheelTime;
import com.bigkoo.pickerview.view.WheelTime;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.WorkHistoryDialogInteractor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSelectorDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    CustomWheelTime fromDatePicker;
    WheelView fromYear, fromMonth, fromDay;
    ImageView iv_cross;
    private Button submit;
    private Context context;
    /**
     * Opaque caller value, handed back unchanged as the second argument of every selectedDate call
     * so the caller can tell which field the date is for.
     */
    private int val;
    View fromTimePickerView;
    private WorkHistoryDialogInteractor workHistoryDialogInteractor;

    public DateSelectorDialog(@NonNull Context context, WorkHistoryDialogInteractor dateSelectorInteractor, int val) {
        super(context);
        this.context = context;
        workHistoryDialogInteractor = dateSelectorInteractor;
        this.val = val;
        init();
        findViews();
        setListeners();
        setOperations();
    }


    @Override
    public void init() {
        // Android requires window features to be requested before setContentView, so this line has
        // to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_date_selector);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public void findViews() {
        submit = (Button) findViewById(R.id.date_dialog_done);
        fromTimePickerView = findViewById(R.id.fromDatePicker);
        fromYear = (WheelView) findViewById(R.id.year);
        fromMonth = (WheelView) findViewById(R.id.month);
        fromDay = (WheelView) findViewById(R.id.day);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
    }

    @Override
    public void setListeners() {
        submit.setOnClickListener(this);
        iv_cross.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        // The dialog shows itself here, so callers only construct it and never call show().
        show();
        // Binds the three wheel views to one picker in year-month-day mode; it starts from the
        // values passed to setPicker below.
        fromDatePicker = new CustomWheelTime(fromTimePickerView, TimePickerView.Type.YEAR_MONTH_DAY, fromYear, fromMonth, fromDay);
        fromDatePicker.setCyclic(false);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and is passed on as is, so 15 March gives year, 2, 15.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // Starts the wheels on today's date.
        fromDatePicker.setPicker(year, month, day);


    }

    /**
     * Formats the current moment as a four-digit year, two-digit month and two-digit day joined by
     * hyphens, the same pattern onClick uses for the result.
     */
    String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(c.getTime());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.date_dialog_done:

                // d4 is taken at click time with its time of day, so the picked date is compared
                // against the current instant rather than against the start of today.
                Date d1 = null, d4 = new Date();

                try {
                    // The picker returns its selection as text, which is parsed back into a Date
                    // with the format WheelTime itself uses.
                    d1 = WheelTime.dateFormat.parse(fromDatePicker.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("fromDate", d1.toLocaleString());

                // A future date is reported as empty
                if (d1.after(d4)) {
                    workHistoryDialogInteractor.selectedDate("", val);

                } else {
                    // Reformats to yyyy-MM-dd whatever pattern WheelTime.dateFormat uses, so the
                    // interactor always gets this one shape.
                    String strDate = new SimpleDateFormat("yyyy-MM-dd").format(d1);
                    workHistoryDialogInteractor.selectedDate(
                            strDate
                            , val);
                }

                // Reached on both branches, so the dialog closes after exactly one selectedDate
                // call.
                dismiss();
                break;
            // Closing through the cross sends nothing to the interactor.
            case R.id.iv_cross:
                dismiss();

                break;

        }

    }
}
