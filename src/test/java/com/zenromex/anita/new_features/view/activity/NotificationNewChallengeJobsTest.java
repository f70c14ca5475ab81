/*
 * Checks the popup the paid home screen opens for a new challenge. `openPopup` logs in through
 * `PaidHome.open` and rebuilds the popup from the intent home started, `PaidHome.popup`. Joining
 * online sends the member back home with an invite flag. It also switches the member's active plan
 * on the server, publishes a challenge post and sets the "challenge_join" preference. When
 * offline, or when that preference is already set, the tap only shows a snackbar and the plan key
 * keeps its previous value.
 */
package com.zenromex.anita.new_features.view.activity;

import static com.zenromex.anita.new_features.view.PaidHome.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.new_features.view.PaidHome;
import com.zenromex.anita.preferences.PreferenceConnector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Joining a challenge from the popup the home screen opens for the trainer's new challenge.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationNewChallengeJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Built from the same intent the home screen started, so it shows the challenge home chose.
     */
    private NotificationNewChallengeDialogActivity popup;

    @Before
    public void openPopup() throws Exception {
        PaidHome.open("ann@mail.example");
        popup = Robolectric.buildActivity(NotificationNewChallengeDialogActivity.class, PaidHome.popup).setup().get();
    }

    @Test
    public void joinsTheChallenge() {
        assertEquals("Summer Shred Challenge|4 Weeks", ((TextView) popup.findViewById(R.id.label_tv)).getText() + "|"
                + ((TextView) popup.findViewById(R.id.week_tv)).getText());
        click(popup.findViewById(R.id.ok_btn));
        Intent next = PaidHome.started(popup);
        // Joining starts `HomeActivity` with the extra "invite" set to "true".
        assertEquals(HomeActivity.class.getName() + " true", next.getComponent().getClassName() + " " + next.getStringExtra("invite"));
        JsonObject user = backend.server.findUserByEmail("ann@mail.example");
        // The member's active plan key becomes the challenge's key.
        assertEquals("5b3fb2a1bb2b53737d1fe703", user.getAsJsonObject("profile").get("active_plan_key").getAsString());
        // The newest stored post announces the join: its type is challenge_plan, and it carries
        // the challenge label and the member's id.
        JsonObject post = backend.server.posts.get(backend.server.posts.size() - 1);
        assertEquals("challenge_plan Summer Shred Challenge " + user.get("_id").getAsString(), post.get("type").getAsString() + " "
                + post.getAsJsonObject("challenge_info").get("label").getAsString() + " " + post.get("user_id").getAsString());
        assertTrue(PreferenceConnector.readBoolean("challenge_join", false, popup));
    }

    @Test
    public void joinsOnlyOnceAndOnlyOnline() {
        PaidHome.offline();
        click(popup.findViewById(R.id.ok_btn));
        PaidHome.snackbar(popup, popup.getString(R.string.noInternet));

        // With the preference set, a new popup labels its button "Joined", and tapping it only
        // shows the "already joined" message.
        PreferenceConnector.writeBoolean("challenge_join", true, popup);
        NotificationNewChallengeDialogActivity again = Robolectric.buildActivity(NotificationNewChallengeDialogActivity.class, PaidHome.popup).setup().get();
        assertEquals("Joined", ((TextView) again.findViewById(R.id.ok_btn)).getText().toString());
        click(again.findViewById(R.id.ok_btn));
        PaidHome.snackbar(again, again.getString(R.string.already_join_challenge));
        // Neither the offline tap nor the repeat tap changed the plan: the key is not the one the
        // join in `joinsTheChallenge` sets.
        assertEquals("5b3fb2a1bb2b53737d1fe701", backend.server.findUserByEmail("ann@mail.example").getAsJsonObject("profile").get("active_plan_key").getAsString());
    }
}
