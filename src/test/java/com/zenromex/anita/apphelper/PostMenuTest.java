/*
 * Checks the popup menu shown for a community post. A post by someone else offers Report and a
 * second choice. Choosing that second entry sends a request to the fake backend and reports the
 * outcome through DeletePostCallback. The owner's own post offers only Delete. Two users are
 * signed up so that the post belongs to one while the stored token belongs to the other.
 */
package com.zenromex.anita.apphelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.interfaces.DeletePostCallback;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class PostMenuTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Creates a user with a PUT to /api/user and returns the server's JSON answer, which holds the
     * user object and a login token.
     */
    private JSONObject signUp(String email) throws Exception {
        String json = "{\"name\":\"" + email + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}";
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(backend.server.url() + "/api/user")
                .put(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string());
    }

    @Test
    public void aPostsMenuOffersWhatItsOwnerMayDoAndTheChoiceReachesTheServer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String other = signUp("eve@mail.example").getJSONObject("user").getString("_id");
        // The second user's token is kept under "token", so the menu's request is made as that
        // user and not as the post's owner.
        PreferenceConnector.writeString("token", signUp("fay@mail.example").getString("token"), activity);
        final List<String> told = new ArrayList<>();

        Utility.showMenupop(activity, new View(activity), false, "http://203.0.113.10:3000/uploads/community/p.jpg", "post1", other,
                new DeletePostCallback() {
                    @Override
                    public void onDeleteSucess(String answer, String type) {
                        // A success whose answer is the text error is recorded as failed, so the
                        // final assertion also proves that the server accepted the request.
                        told.add(type + (answer.equals("error") ? " failed" : " done"));
                    }

                    @Override
                    public void onDeleteError(String error) {
                        told.add(error);
                    }
                });
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, menu.getMenu().size());
        assertEquals("Report", menu.getMenu().getItem(0).getTitle());
        // Item 1 is the second entry; its answer arrives asynchronously, so the test waits until
        // the callback has recorded something.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        BackendRule.settle(() -> !told.isEmpty());

        assertEquals("[block done]", told.toString());

        // The owner case passes a null callback, which is never reached because no item is chosen.
        Utility.showMenupop(activity, new View(activity), true, "", "post2", "", null);
        assertEquals(1, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
        assertEquals("Delete", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle());
    }
}
