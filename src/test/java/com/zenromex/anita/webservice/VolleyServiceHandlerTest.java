/*
 * Checks that VolleyServiceHandler reports each answer to the fragment it was created with,
 * through ServiceResponseCallback, together with the service id the caller passed in. Screen only
 * stores what arrives. BackendRule.settle is given a condition that becomes true once either
 * onResult or onError has run. The URLs name a fixed host, but the expected answer comes from the
 * rule's backend, so the test relies on the request reaching that server.
 */
package com.zenromex.anita.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.interfaces.ServiceResponseCallback;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolleyServiceHandlerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** A screen that only records what the handler tells it. */
    public static class Screen extends Fragment implements ServiceResponseCallback {
        /**
         * Set by onResult; it stays null when only onError runs.
         */
        String result;
        boolean failed;
        /**
         * Written by both callbacks, so the assertions can check that the id is passed through on
         * success and on failure alike.
         */
        int serviceId;

        @Override
        public void onResult(String result, int serviceId) {
            this.result = result;
            this.serviceId = serviceId;
        }

        @Override
        public void onError(String error, int serviceId) {
            this.failed = true;
            this.serviceId = serviceId;
        }

        @Override
        public void onException(String message, int serviceId) {
        }
    }

    @Test
    public void reportsTheAnswerThroughTheServerSettingWithTheServiceId() throws Exception {
        final Screen screen = new Screen();
        new VolleyServiceHandler(screen).jsonObjectResponse("http://203.0.113.10:3000/api/app_version", null,
                VolleyServiceHandler.METHOD_GET, 7, false);
        BackendRule.settle(() -> screen.result != null || screen.failed);

        assertFalse(screen.failed);
        assertEquals(7, screen.serviceId);
        // The result arrives as the raw JSON text, which is parsed here to read one field.
        assertEquals("2.2", new JSONObject(screen.result).getString("android_version"));
    }

    @Test
    public void reportsAFailedRequestAsAnError() {
        final Screen screen = new Screen();
        // A POST with an empty JSON body to a path the server has no route for must arrive through
        // onError, leaving result null.
        new VolleyServiceHandler(screen).jsonObjectResponse("http://203.0.113.10:3000/api/no_such_thing", new JSONObject(),
                VolleyServiceHandler.METHOD_POST, 9, false);
        BackendRule.settle(() -> screen.result != null || screen.failed);

        assertNull(screen.result);
        assertTrue(screen.failed);
        assertEquals(9, screen.serviceId);
    }
}
