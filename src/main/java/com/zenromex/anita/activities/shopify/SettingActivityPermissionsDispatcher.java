/*
 * Runs the permission flow for SettingActivity's location request. It checks both location
 * permissions up front and then either runs the request directly or asks the system for them. It
 * maps the system's answer back onto one of the activity's three annotated methods, and request
 * code 1 ties that answer to this request.
 */
package com.zenromex.anita.activities.shopify;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SettingActivityPermissionsDispatcher {
    /**
     * Any other request code reaching onRequestPermissionsResult falls to the default branch and
     * is ignored.
     */
    private static final int REQUEST_LOCATIONREQUEST = 1;

    private static final String[] PERMISSION_LOCATIONREQUEST = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private SettingActivityPermissionsDispatcher() {
    }

    static void locationRequestWithPermissionCheck(@NonNull SettingActivity target) {
        // Both listed permissions must already be granted for the request to run at once;
        // otherwise the system dialog is shown.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONREQUEST)) {
            target.locationRequest();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONREQUEST, REQUEST_LOCATIONREQUEST);
        }
    }

    static void onRequestPermissionsResult(@NonNull SettingActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATIONREQUEST:
                // Proceeds only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locationRequest();
                } else {
                    // A denial with no rationale to show means the user asked not to be prompted
                    // again, so the never-ask callback runs; otherwise the plain denial toast is
                    // shown.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATIONREQUEST)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForLocation();
                    }
                }
                break;
            default:
                break;
        }
    }
}
