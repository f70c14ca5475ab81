package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphResponse: the object a Graph request answered, or none.
 */
public class GraphResponse {

    private final JSONObject mObject;
    private final String mError;

    GraphResponse(JSONObject object, String error) {
        mObject = object;
        mError = error;
    }

    public JSONObject getJSONObject() {
        return mObject;
    }

    @Override
    public String toString() {
        return "{Response: responseCode: " + (mObject != null ? 200 : 400) + ", graphObject: " + mObject + ", error: " + mError + "}";
    }
}
