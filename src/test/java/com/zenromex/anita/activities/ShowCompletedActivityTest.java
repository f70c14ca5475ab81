package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenromex.anita.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ShowCompletedActivityTest {

    private ShowCompletedActivity show(boolean isLast) {
        Intent intent = new Intent().putExtra("circuitName", "circuit 1").putExtra("nextCircuit", "plank").putExtra("isLast", isLast);
        return Robolectric.buildActivity(ShowCompletedActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCircuitDoneAndWhatIsNextThenGoesOn() {
        ShowCompletedActivity activity = show(false);
        assertEquals("circuit 1", ((TextView) activity.findViewById(R.id.circuit_name)).getText().toString());
        assertEquals("up next : plank", ((TextView) activity.findViewById(R.id.nextcircuit)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("movement", 0));

        // after the last circuit there is nothing next to show
        assertEquals(View.GONE, show(true).findViewById(R.id.nextcircuit).getVisibility());
    }
}
