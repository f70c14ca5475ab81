package com.zenromex.anita.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zenromex.anita.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDialogsTest {

    private final List<String> choices = new ArrayList<>();
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private BackPressDialog1 showBackDialog(boolean isExerciseLibWorkout) {
        BackPressDialog1 dialog = BackPressDialog1.newInstance(isExerciseLibWorkout, new BackPressDialogInteractor() {
            @Override
            public void onCancelSelected() {
                choices.add("cancel");
            }

            @Override
            public void onMoveToPreviousScreen() {
                choices.add("previous");
            }

            @Override
            public void onSkipCircuit() {
                choices.add("skip");
            }

            @Override
            public void onEndYourWorkoutSelected() {
                choices.add("end");
            }
        });
        dialog.show(activity.getSupportFragmentManager().beginTransaction(), BackPressDialog1.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void theBackDialogOffersItsChoicesAndClosesOnEach() {
        BackPressDialog1 workout = showBackDialog(false);
        assertEquals(View.VISIBLE, workout.getView().findViewById(R.id.skip_btn).getVisibility());
        workout.getView().findViewById(R.id.one_by_one_back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(BackPressDialog1.TAG));

        // an exercise from the library has no circuit to go back in or skip
        BackPressDialog1 exercise = showBackDialog(true);
        assertEquals(View.GONE, exercise.getView().findViewById(R.id.skip_btn).getVisibility());
        assertEquals(View.GONE, exercise.getView().findViewById(R.id.one_by_one_back_btn).getVisibility());
        exercise.getView().findViewById(R.id.end_your_workout_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        showBackDialog(false).getView().findViewById(R.id.exit_btn).performClick();
        assertEquals(List.of("previous", "end", "cancel"), choices);
    }

    @Test
    public void anyReasonForQuittingEndsTheWorkoutScreen() {
        QuitWorkoutDialog dialog = QuitWorkoutDialog.newInstance(activity);
        dialog.show(activity.getSupportFragmentManager().beginTransaction(), QuitWorkoutDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.backBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        QuitWorkoutDialog again = QuitWorkoutDialog.newInstance(activity);
        again.show(activity.getSupportFragmentManager().beginTransaction(), QuitWorkoutDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        again.getView().findViewById(R.id.btn_too_hard).performClick();
        // lets ButterKnife take clicks again (it holds them off until the looper runs)
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
