/*
 * Shows a settings screen whose header reads the settings title with the cart icon hidden, and
 * fills a location label with the country of the device's current position. After the views are
 * bound, init gets the LocationManager and asks the permission dispatcher to check both location
 * permissions. Once they are granted, locationRequest registers this activity for network-provider
 * updates. Each fix in onLocationChanged is reverse-geocoded by setCurrentLocation, and onDestroy
 * unregisters the listener. The system's permission answer comes back through
 * onRequestPermissionsResult to the dispatcher, which calls locationRequest or one of the two
 * toast callbacks.
 */
package com.zenromex.anita.activities.shopify;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;

import java.util.List;
import java.util.Locale;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation pairs this activity with SettingActivityPermissionsDispatcher, which calls the
 * package-private methods marked with the permission annotations below.
 */
@RuntimePermissions
public class SettingActivity extends AppCompatActivity implements LocationListener {

    /**
     * Variables Declaration
     */
    public static final String TAG = "SettingActivity";
    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.tv_category_title)
    protected TextView mTvCategoryTitle;
    @BindView(R.id.iv_cart)
    protected ImageView mIvCart;
    @BindView(R.id.tv_product_count)
    protected TextView mTvProductCount;
    @BindView(R.id.fl_cart_icon)
    protected FrameLayout mFlCartIcon;
    @BindView(R.id.ll_tool_bar)
    protected LinearLayout mLlToolBar;
    /**
     * Receives the country name produced by setCurrentLocation; it keeps its previous text when a
     * lookup finds nothing or fails.
     */
    @BindView(R.id.tv_ur_location)
    protected TextView mTvUrLocation;
    @BindView(R.id.ll_ur_location)
    protected LinearLayout mLlUrLocation;
    @BindView(R.id.swt_push_notification)
    protected SwitchCompat mSwtPushNotification;
    @BindView(R.id.ll_push_notification)
    protected LinearLayout mLlPushNotification;
    @BindView(R.id.ll_change_email)
    protected LinearLayout mLlChangeEmail;
    @BindView(R.id.ll_change_password)
    protected LinearLayout mLlChangePassword;
    @BindView(R.id.ll_about_us)
    protected LinearLayout mLlAboutUs;
    @BindView(R.id.ll_rate_us)
    protected LinearLayout mLlRateUs;

    /**
     * Null until init fills it, which is why onDestroy checks it before removing updates.
     */
    private LocationManager mLocationManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopify_setting);
        // Binding must come before init, because init writes to mTvCategoryTitle and mFlCartIcon,
        // which are null until bound.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Set the header title, hide the cart icon and request location updates
     */
    private void init() {
        mTvCategoryTitle.setText(R.string.settings);
        // GONE also removes the cart frame from the layout, so it takes no toolbar space.
        mFlCartIcon.setVisibility(View.GONE);
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
        // Going through the dispatcher asks for the permissions first when they are missing; in
        // that case the outcome arrives later in onRequestPermissionsResult rather than in this
        // call.
        SettingActivityPermissionsDispatcher.locationRequestWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationRequest() {
        // The early return happens only when neither permission is granted; either fine or coarse
        // alone lets the request go ahead.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A minimum time of 0 ms and a minimum distance of 0 m ask for every update the network
        // provider produces, and each one is delivered to onLocationChanged on this activity.
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppLogger.Logger.error(TAG, "permissions");
        // Passes on the request code and results so the dispatcher can match request code 1 and
        // choose which callback to run.
        SettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs when the permission is denied and the system reports that no rationale should be shown.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNeverAskForCamera() {
        AppLogger.showToast(TAG, "Never Ask Permission");
    }

    /**
     * Runs when the permission is denied but the system would still show a rationale, so the user
     * can be asked again.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDeniedForLocation() {
        AppLogger.showToast(TAG, "location permission required for get your current location!");
    }

    @OnClick(R.id.ll_back)
    protected void onbackClk() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mLocationManager != null) {
            // Unregistering stops the location manager from holding this activity and calling it
            // after it is destroyed.
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        AppLogger.Logger.verbose(TAG, "log" + location.getLatitude());
        AppLogger.Logger.verbose(TAG, "log" + location.getLongitude());
        setCurrentLocation(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Asks Geocoder for at most one address at the given coordinates and shows that address's
     * country name. Any exception is logged instead of propagating. This includes an IOException
     * when the geocoding service cannot be reached and an IllegalArgumentException for a latitude
     * outside -90..90 or a longitude outside -180..180.
     */
    private void setCurrentLocation(double latitude, double longitude) {
        try {
            Geocoder geo = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geo.getFromLocation(latitude, longitude, 1);
            // An empty result leaves the label unchanged.
            if (addresses.size() > 0) {
                mTvUrLocation.setText(addresses.get(0).getCountryName());
            }
        } catch (Exception e) {
            AppLogger.Logger.error(TAG, "Error:" + e.getMessage(), e);
        }
    }
}
