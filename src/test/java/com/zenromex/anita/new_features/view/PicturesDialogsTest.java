/*
 * Checks what the weight, privacy and caption dialogs report, by pressing their views directly on
 * a bare Activity with no network. Every interactor callback appends a string to calls, so each
 * test asserts the whole sequence of reports at once.
 */
package com.zenromex.anita.new_features.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.zenromex.anita.R;
import com.zenromex.anita.new_features.interactor.CaptionInteractor;
import com.zenromex.anita.new_features.interactor.PrivacyDialogInteractor;
import com.zenromex.anita.new_features.interactor.WeightDialogInteractor;
import com.zenromex.anita.new_features.view.dialog.CaptionDialog;
import com.zenromex.anita.new_features.view.dialog.PrivacyUpdateDialog;
import com.zenromex.anita.new_features.view.dialog.WeightDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The value rules of the pictures part's dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesDialogsTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own host Activity and an empty
     * calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void weightDialogSendsThePickedWeightInLbs() {
        WeightDialogInteractor interactor = new WeightDialogInteractor() {
            public void OnWeightSelected(String weight, int select) { calls.add(weight + "/" + select); }
            public void onWeightUnselected(String unselect) { calls.add("unselected"); }
        };
        // The third argument is echoed back as the callback's select value, giving "/1" here and
        // "/0" below.
        WeightDialog dialog = new WeightDialog(activity, interactor, 1);
        dialog.show();
        // Done without a pick reports the starting weight, "80 lbs".
        dialog.findViewById(R.id.weight_dialog_done).performClick();
        dialog = new WeightDialog(activity, interactor, 0);
        dialog.show();
        com.shawnlin.numberpicker.NumberPicker picker = dialog.findViewById(R.id.weight_number_picker);
        // setValue alone does not notify the dialog.
        picker.setValue(400);
        // the platform picker reports changes made by the user; this is what a scroll to the end reports
        android.widget.NumberPicker.OnValueChangeListener listener = org.robolectric.util.ReflectionHelpers.getField(picker, "mOnValueChangeListener");
        // Old 80 and new 400 are what the picker would report after a scroll to the end; the
        // dialog reports this as "400+ lbs".
        listener.onValueChange(picker, 80, 400);
        dialog.findViewById(R.id.weight_dialog_done).performClick();
        assertEquals("[80 lbs/1, 400+ lbs/0]", calls.toString());
    }

    @Test
    public void privacyDialogSendsTheLastPickOnlyOnDone() {
        PrivacyDialogInteractor interactor = new PrivacyDialogInteractor() {
            public void OnPublicSuccess(String privacy) { calls.add(privacy); }
            public void onPublicError(String error) { calls.add("error"); }
        };
        PrivacyUpdateDialog dialog = new PrivacyUpdateDialog(activity, interactor);
        dialog.show();
        // Done with no pick reports "public".
        dialog.findViewById(R.id.privacy_update_dialog_done).performClick();
        dialog = new PrivacyUpdateDialog(activity, interactor);
        dialog.show();
        dialog.findViewById(R.id.privacy_dialog_linear_frds).performClick();
        // Of two picks, only the last, "private", is reported when Done is pressed.
        dialog.findViewById(R.id.privacy_dialog_linear_private).performClick();
        dialog.findViewById(R.id.privacy_update_dialog_done).performClick();
        dialog = new PrivacyUpdateDialog(activity, interactor);
        dialog.show();
        dialog.findViewById(R.id.privacy_dialog_linear_frds).performClick();
        // Closing after a pick reports nothing.
        dialog.findViewById(R.id.privacy_update_dialog_close).performClick();
        assertEquals("[public, private]", calls.toString());
    }

    @Test
    public void captionDialogWantsText() {
        CaptionDialog dialog = new CaptionDialog(activity, new CaptionInteractor() {
            public void captionVal(String value) { calls.add(value); }
        });
        dialog.show();
        EditText caption = dialog.findViewById(R.id.caption_et);
        dialog.findViewById(R.id.done_btn).performClick();
        // Done on an empty caption sends no callback and sets the field's error to empty_str; both
        // are joined into one string so a failure shows both.
        assertEquals("[] " + activity.getString(R.string.empty_str), calls + " " + caption.getError());
        caption.setText("Day one");
        dialog.findViewById(R.id.done_btn).performClick();
        // With text, the caption is passed on unchanged.
        assertEquals("[Day one]", calls.toString());
    }
}
