/*
 * Checks two confirmation dialogs shown in a Robolectric activity. Every button closes its dialog,
 * and only the action buttons call the interactor passed to the dialog's constructor. Each
 * interactor method appends a tag to the calls list, so the final list shows which buttons reached
 * the caller and in what order.
 */
package com.zenromex.anita.new_features.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.zenromex.anita.R;
import com.zenromex.anita.new_features.interactor.ResendRequestInteractor;
import com.zenromex.anita.new_features.interactor.UnfollowDialogInteractor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The community's confirmation dialogs: each choice closes the dialog, and only the actions reach
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDialogsTest {

    private Activity activity;
    /**
     * Both tests' callbacks append here. JUnit builds a new test instance for each test method, so
     * the list starts empty in each test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the dialogs have a
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void unfollowAsksBeforeUnfollowing() {
        UnfollowDialog dialog = new UnfollowDialog(activity, new UnfollowDialogInteractor() {
            @Override
            public void onUnfolowYes() {
                calls.add("yes");
            }
        });
        dialog.show();
        // The no button must dismiss the dialog without calling onUnfolowYes, which the empty list
        // asserted next confirms.
        dialog.findViewById(R.id.unfollow_dialog_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(), calls);
        // The same dialog object is shown again, so it must still work after being dismissed once.
        dialog.show();
        dialog.findViewById(R.id.unfollow_dialog_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("yes"), calls);
    }

    @Test
    public void aSentRequestCanBeResentOrDeleted() {
        ResendRequestInteractor screen = new ResendRequestInteractor() {
            @Override
            public void OnResendRequest() {
                calls.add("resend");
            }

            @Override
            public void OnDeleteRequest() {
                calls.add("delete");
            }
        };
        // A fresh RequestDialog is built for each button, because each click dismisses it.
        // cancel_tv must add nothing, so the list ends with only resend then delete.
        for (int id : new int[]{R.id.resend_tv, R.id.delete_tv, R.id.cancel_tv}) {
            RequestDialog dialog = new RequestDialog(activity, screen);
            dialog.show();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("resend", "delete"), calls);
    }
}
