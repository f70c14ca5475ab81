/*
 * Sends one JSON request through Volley and hands the result back to the screen that created the
 * handler. A constructor binds the handler to an Activity or a Fragment, which also serves as the
 * ServiceResponseCallback. jsonObjectResponse then optionally shows a progress dialog, builds a
 * JsonObjectRequest for the chosen verb and queues it on the app-wide queue held by BodyByAnita.
 * When Volley answers, the listener dismisses the dialog and calls onResult with the response text
 * or onError with a message. In both cases it passes back the caller's serviceId, so one callback
 * can tell several requests apart.
 */
package com.zenromex.anita.webservice;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.interfaces.ServiceResponseCallback;

import org.json.JSONObject;

public class VolleyServiceHandler {
    public static final String TAG = "VolleyServiceHandler";

    /**
     * Handler-local verb codes that the if-chain in jsonObjectResponse translates to Volley's
     * Request.Method values, so callers pass these and not Request.Method constants.
     */
    public static final int METHOD_PUT = 1;
    public static final int METHOD_POST = 2;
    public static final int METHOD_GET = 3;
    public static final int METHOD_DELETE = 4;

    /**
     * Exactly one of activity and fragment is set, depending on the constructor used. Code that
     * needs a Context checks activity first and falls back to the fragment's host.
     */
    private Activity activity;
    private Fragment fragment;

    /**
     * The host itself, cast at construction; results and errors from every request of this handler
     * are reported here.
     */
    private ServiceResponseCallback mServiceResponseCallback;
    /**
     * One dialog per handler, replaced on each call with isProcess true. The listeners dismiss
     * whatever dialog the field holds when a reply arrives, so with two overlapping requests the
     * first reply closes the second one's dialog.
     */
    private CustomProgressDialog mCustomProgressDialog = null;


    /**
     * The activity must implement ServiceResponseCallback, otherwise the cast throws
     * ClassCastException here rather than when a response arrives.
     */
    public VolleyServiceHandler(Activity activity) {

        this.activity = activity;
        this.mServiceResponseCallback = (ServiceResponseCallback) activity;
    }

    /**
     * Same contract for a fragment. Its activity is not stored but looked up each time a Context
     * is needed.
     */
    public VolleyServiceHandler(Fragment fragment) {

        this.fragment = fragment;
        this.mServiceResponseCallback = (ServiceResponseCallback) fragment;
    }

    /**
     * Returns as soon as the request is queued, and the outcome arrives later through the callback
     * tagged with serviceId. jsonRequest may be null; it is then skipped in the log and handed to
     * Volley as is.
     */
    public void jsonObjectResponse(final String requestUrl,
                                   final JSONObject jsonRequest,
                                   int methodType,
                                   final int serviceId, boolean isProcess) {


        if (jsonRequest != null)
            Log.d(TAG, requestUrl + " = " + jsonRequest.toString());


        // Any dialog left from an earlier call is dismissed first, so two dialogs never stack; the
        // new one is built against the host activity.
        if (isProcess) {
            if (mCustomProgressDialog != null)
                mCustomProgressDialog.dismissDialog();
            mCustomProgressDialog = new CustomProgressDialog();
            mCustomProgressDialog.createDialog(activity == null ? fragment.getActivity() : activity);
            mCustomProgressDialog.showDialog();
        }

        JsonObjectRequest mJsonObjectRequest = null;

        // The four branches differ only in the Volley verb, plus extra logging in the PUT branch:
        // METHOD_PUT maps to PUT, METHOD_POST to POST, METHOD_GET to GET and METHOD_DELETE to
        // DELETE.
        if (methodType == METHOD_PUT) {
            mJsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, requestUrl, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (mCustomProgressDialog != null)
                    mCustomProgressDialog.dismissDialog();

                // A null response or one with no keys, such as {}, calls neither onResult nor
                // onError; only the dialog is dismissed.
                if (response != null && response.length() > 0) {
                    mServiceResponseCallback.onResult(response.toString(), serviceId);
                    Log.e(TAG, "trainer login "); Log.e(TAG, response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mCustomProgressDialog != null)
                    mCustomProgressDialog.dismissDialog();

                if (Utility.debug)
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                // With no network, the message is the localized noInternet string resource, which
                // needs a live Activity. Every other error passes Volley's own message, which may
                // be null.
                if (error instanceof NoConnectionError) {
                    // The host is resolved at delivery time, so a fragment that detached while the
                    // request was in flight yields null here and no callback is made.
                    Activity activity = VolleyServiceHandler.this.activity == null ? fragment.getActivity() : VolleyServiceHandler.this.activity;
                    if (activity != null)
                        mServiceResponseCallback.onError(activity.getString(R.string.noInternet), serviceId);
                } else
                    mServiceResponseCallback.onError(error.getMessage(), serviceId);
            }
        });
        } else if (methodType == METHOD_POST) {
            mJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, requestUrl, jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (mCustomProgressDialog != null)
                        mCustomProgressDialog.dismissDialog();

                    if (response != null && response.length() > 0) {
                        mServiceResponseCallback.onResult(response.toString(), serviceId);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mCustomProgressDialog != null)
                        mCustomProgressDialog.dismissDialog();

                    if (Utility.debug)
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                    if (error instanceof NoConnectionError) {
                        Activity activity = VolleyServiceHandler.this.activity == null ? fragment.getActivity() : VolleyServiceHandler.this.activity;
                        if (activity != null)
                            mServiceResponseCallback.onError(activity.getString(R.string.noInternet), serviceId);
                    } else
                        mServiceResponseCallback.onError(error.getMessage(), serviceId);
                }
            });
        } else if (methodType == METHOD_GET) {
            mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestUrl, jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (mCustomProgressDialog != null)
                        mCustomProgressDialog.dismissDialog();

                    if (response != null && response.length() > 0) {
                        mServiceResponseCallback.onResult(response.toString(), serviceId);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mCustomProgressDialog != null)
                        mCustomProgressDialog.dismissDialog();

                    if (Utility.debug)
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                    if (error instanceof NoConnectionError) {
                        Activity activity = VolleyServiceHandler.this.activity == null ? fragment.getActivity() : VolleyServiceHandler.this.activity;
                        if (activity != null)
                            mServiceResponseCallback.onError(activity.getString(R.string.noInternet), serviceId);
                    } else
                        mServiceResponseCallback.onError(error.getMessage(), serviceId);
                }
            });
        } else if (methodType == METHOD_DELETE) {
            mJsonObjectRequest = new JsonObjectRequest(Request.Method.DELETE, requestUrl, jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (mCustomProgressDialog != null)
                        mCustomProgressDialog.dismissDialog();

                    if (response != null && response.length() > 0) {
                        mServiceResponseCallback.onResult(response.toString(), serviceId);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mCustomProgressDialog != null)
                        mCustomProgressDialog.dismissDialog();

                    if (Utility.debug)
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                    if (error instanceof NoConnectionError) {
                        Activity activity = VolleyServiceHandler.this.activity == null ? fragment.getActivity() : VolleyServiceHandler.this.activity;
                        if (activity != null)
                            mServiceResponseCallback.onError(activity.getString(R.string.noInternet), serviceId);
                    } else
                        mServiceResponseCallback.onError(error.getMessage(), serviceId);
                }
            });
        }

        // The service id becomes the request's tag, so id 7 is queued under the string "7", and
        // requests with the same serviceId share one tag.
        BodyByAnita.getInstance().addToRequestQueue(mJsonObjectRequest, String.valueOf(serviceId));

    }

}
