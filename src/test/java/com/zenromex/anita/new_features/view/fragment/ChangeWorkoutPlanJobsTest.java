/*
 * Drives the program chooser that opens from the paid home screen's menu against the BackendRule
 * server. It checks what a confirmed choice writes to the user's stored profile and which activity
 * starts next. openPrograms opens the home screen and the menu item, then waits until the list has
 * rows. pick selects a row, presses Next and returns the confirmation dialog that opened. A
 * regular program leads back to HomeActivity, while a challenge first starts a popup activity that
 * carries its name, week count and plan id as extras.
 */
package com.zenromex.anita.new_features.view.fragment;

import static com.zenromex.anita.new_features.view.PaidHome.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.new_features.view.PaidHome;
import com.zenromex.anita.new_features.view.activity.NotificationNewChallengeDialogActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Changing the workout program, from the home screen's menu (MANAGE PROGRAMS).
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeWorkoutPlanJobsTest {

    /**
     * The tests read and edit user records directly through backend.server.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private HomeActivity home;
    private RecyclerView programs;

    @Before
    public void openPrograms() throws Exception {
        home = PaidHome.open("ann@mail.example");
        PaidHome.menu(home, R.id.rl_manage_program);
        programs = home.findViewById(R.id.choose_program_recyclerviewer);
        // The list fills only after the server answers, so rows exist only once this condition
        // holds. Before that, getChildAt in pick would return null.
        BackendRule.settle(() -> programs.getChildCount() > 0);
    }

    /** Picks a program by its place in the list, then Next; the dialog that asks. */
    private android.app.Dialog pick(int place) {
        click(programs.getChildAt(place).findViewById(R.id.img_rel));
        click(home.findViewById(R.id.next_btn));
        // The latest dialog is the confirmation opened by Next. Its change_plan_dialog_done button
        // confirms the choice.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void changesToAnotherProgram() {
        assertTrue(PaidHome.shown(home) instanceof ChangeWorkoutPlanFragment);
        StringBuilder listed = new StringBuilder();
        for (int i = 0; i < programs.getChildCount(); i++) {
            listed.append(((TextView) programs.getChildAt(i).findViewById(R.id.choose_program_description)).getText()).append('|');
        }
        // A '|' is appended after each row's text, so three rows produce three bars, including the
        // trailing one.
        assertEquals("Free Workout|Body Sculpt|Summer Shred Challenge|", listed.toString());

        click(pick(1).findViewById(R.id.change_plan_dialog_done));
        Intent next = PaidHome.started(home);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        JsonObject profile = backend.server.findUserByEmail("ann@mail.example").getAsJsonObject("profile");
        // Confirming the row at place 1 must leave this value as the profile's active_plan_key on
        // the server.
        assertEquals("5b3fb2a1bb2b53737d1fe702", profile.get("active_plan_key").getAsString());
    }

    @Test
    public void aChallengeOpensItsPopupAndTheActiveProgramRestarts() {
        click(pick(2).findViewById(R.id.change_plan_dialog_done));
        Intent popup = PaidHome.started(home);
        assertEquals(NotificationNewChallengeDialogActivity.class.getName(), popup.getComponent().getClassName());
        // The three extras are joined with spaces so that one assertion checks all of them.
        assertEquals("Summer Shred Challenge 4 Weeks 5b3fb2a1bb2b53737d1fe703", popup.getStringExtra("popup_name") + " "
                + popup.getStringExtra("popup_week") + " " + popup.getStringExtra("popup_plan_id"));

        JsonObject profile = backend.server.findUserByEmail("ann@mail.example").getAsJsonObject("profile");
        // Progress is planted under the savedData_ field for the first program before switching
        // back to it, so the last assertion can show the progress is wiped.
        profile.addProperty("savedData_5b3fb2a1bb2b53737d1fe701", "[{\"day\":1,\"workoutComplete\":\"Yes\"}]");
        click(pick(0).findViewById(R.id.change_plan_dialog_done));
        assertEquals(HomeActivity.class.getName(), PaidHome.started(home).getComponent().getClassName());
        // The expected text ends in a space. After switching to the program at place 0, its key is
        // active and its stored progress string is empty.
        assertEquals("5b3fb2a1bb2b53737d1fe701 ", profile.get("active_plan_key").getAsString() + " "
                + profile.get("savedData_5b3fb2a1bb2b53737d1fe701").getAsString());
    }
}
