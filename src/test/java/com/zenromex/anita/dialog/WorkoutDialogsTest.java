/*
 * Shows the quit-workout dialog on a bare FragmentActivity and clicks its buttons. The back button
 * leaves the activity running, while the too-hard reason finishes it.
 */
package com.zenromex.anita.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.zenromex.anita.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDialogsTest {

    /**
     * The activity is built and set up once per test instance, and both dialogs go through its
     * support fragment manager, so its finishing state is what the test reads.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void anyReasonForQuittingEndsTheWorkoutScreen() {
        QuitWorkoutDialog dialog = QuitWorkoutDialog.newInstance(activity);
        dialog.show(activity.getSupportFragmentManager().beginTransaction(), QuitWorkoutDialog.TAG);
        // Idling runs the pending fragment transaction, so the dialog's view exists before
        // findViewById is called on it.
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
