/*
 * Gates HomeActivity.shareTheAppIntent behind storage-write and camera permissions.
 * shareTheAppIntentWithPermissionCheck calls it at once when both are held, otherwise requests
 * both under request code 0. HomeActivity must forward its permission results to
 * onRequestPermissionsResult, which calls the share method only when every requested permission
 * was granted.
 */
package com.zenromex.anita.activities;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HomeActivityPermissionsDispatcher {

    /**
     * Request code that ties the permission result back to the share action.
     */
    private static final int REQUEST_SHARETHEAPPINTENT = 0;

    private static final String[] PERMISSION_SHARETHEAPPINTENT = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"};

    private HomeActivityPermissionsDispatcher() {}

    static void shareTheAppIntentWithPermissionCheck(HomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHARETHEAPPINTENT)) {
            target.shareTheAppIntent();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHARETHEAPPINTENT, REQUEST_SHARETHEAPPINTENT);
        }
    }

    static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHARETHEAPPINTENT:
                // A denied result does nothing; no rationale or denial handling runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.shareTheAppIntent();
                }
                break;
            // Results for other request codes are ignored here.
            default:
                break;
        }
    }
}
