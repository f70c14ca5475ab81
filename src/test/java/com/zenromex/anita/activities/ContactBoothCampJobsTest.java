/*
 * Drives the contact screen under Robolectric: a fresh activity is built before every test, views
 * are clicked, and the results are read back as visibility, rotation, text spans, the latest alert
 * dialog and the latest toast. The send helper fills the three fields, clicks send and drains the
 * main looper. assertDialog then compares the newest dialog's message with a string resource, so
 * one send and one check make up each step of the order test.
 */
package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The contact form (started by intent; the settings menu opens it): the topic drop-down, the
 * required-field marks and the send rules, checked in order with one message for the first field
 * that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactBoothCampJobsTest {

    /**
     * Rebuilt by open before each test, so no state carries over from one test to the next.
     */
    private ContactBoothCamp screen;

    @Before
    public void open() {
        BackendRule.clicksOn();
        // setup() runs the activity through create, start and resume, so its views exist and their
        // click listeners are wired before any test touches them.
        screen = Robolectric.buildActivity(ContactBoothCamp.class).setup().get();
    }

    @Test
    public void topicDropDownOpensAndPicks() {
        View list = screen.findViewById(R.id.ll_drop_down_description);
        screen.findViewById(R.id.rl_drop_down_view).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // An opened list turns the arrow by 90 degrees; the comparison allows no tolerance.
        assertEquals(90f, screen.findViewById(R.id.iv_down_arrow).getRotation(), 0f);

        screen.findViewById(R.id.tv_fitness).performClick();
        assertEquals("Fitness", ((TextView) screen.findViewById(R.id.nutrition_selection)).getText().toString());
        assertEquals(View.GONE, list.getVisibility());

        // the header opens it again after a pick
        screen.findViewById(R.id.rl_drop_down_view).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void requiredLabelsHaveARedAsterisk() {
        Spanned name = (Spanned) ((TextView) screen.findViewById(R.id.tv_name)).getText();
        assertEquals("Name *", name.toString());
        // Only the asterisk is coloured: there is one span, and it starts at index 5, the position
        // of the asterisk in "Name *".
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(5, name.getSpanStart(spans[0]));
        assertEquals("Email *", ((TextView) screen.findViewById(R.id.tv_email)).getText().toString());
    }

    @Test
    public void sendChecksTheFieldsInOrder() {
        // Two spaces count as no name, so the check works on trimmed text, not on raw length.
        send("  ", "jane@mail.example", "Hi");
        assertDialog(R.string.name_error);

        send("Jane", "", "Hi");
        assertDialog(R.string.email_error);

        // A non-empty address that is not well formed gets its own message, distinct from the one
        // for an empty address.
        send("Jane", "jane@", "Hi");
        assertDialog(R.string.valid_email_error);

        send("Jane", "jane@mail.example", " ");
        assertDialog(R.string.message_error);

        send("Jane", "jane@mail.example", "When is the next challenge?");
        // With every field valid, no dialog follows the reset inside send, and a toast confirms
        // instead.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Thanks!", ShadowToast.getTextOfLatestToast());
    }

    private void send(String name, String email, String message) {
        // Clears the recorded dialogs so the latest dialog can only come from this send, not from
        // the previous step.
        ShadowAlertDialog.reset();
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_email)).setText(email);
        ((EditText) screen.findViewById(R.id.et_message)).setText(message);
        screen.findViewById(R.id.btn_send).performClick();
        // Runs work posted to the main thread, so a dialog or toast that the click schedules is
        // shown before the assertions.
        ShadowLooper.idleMainLooper();
    }

    private void assertDialog(int messageId) {
        // Fails plainly when no dialog appeared, before shadowOf is asked for one.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog dialog = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(screen.getString(messageId), dialog.getMessage().toString());
    }
}
