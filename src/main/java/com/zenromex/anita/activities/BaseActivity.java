/*
 * Base screen that other activities extend to show a paged coach-mark walkthrough and to run
 * subscription billing through the anjlab BillingProcessor. A subclass calls initialSubscription
 * to create the processor, and the library calls back when it is ready. At that point owned
 * purchases are loaded and the highest active plan is posted on the EventBus as a
 * TickSubscribedPlanEvent. Unless the screen was flagged to skip it, the subscription check then
 * decides whether a blocking dialog sends the user to SubscriptionActivity. Purchase flows return
 * through onActivityResult and onProductPurchased, and the processor is released in onDestroy. The
 * coach-mark overlay works on its own and posts StartFlowEvent when its last page is tapped.
 */
package com.zenromex.anita.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.CoachmarkAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.events.SaveUserDetailEvent;
import com.zenromex.anita.events.StartFlowEvent;
import com.zenromex.anita.events.TickSubscribedPlanEvent;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * Created only by initialSubscription and released in onDestroy; it is null until the subclass
     * has called initialSubscription.
     */
    private BillingProcessor billingProcessor;
    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Drawable ids for the walkthrough on screen. One list is reused across calls, so the adapter
     * and the click callback both read whatever it holds now.
     */
    private ArrayList<Integer> coachMarkList = new ArrayList<>();
    private ViewPager coachmarkPager;
    private CircleIndicator circlePageIndicator;
    /**
     * Set true by checkSubscription when a web end date still passes or any of the three known
     * plans appears among owned Play subscriptions.
     */
    public boolean isAlreadySubscibed = false;
    /**
     * When true, billing initialization skips checkSubscription, so the screen is never blocked by
     * the expiry dialog.
     */
    private boolean isNotSubscriptionActivity = false;

    private LinearLayout coachMarkLayout;

    private boolean isHomeActivity = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each view is looked up once and then cached, so the current layout must contain
     * coachmark_pager, circlePageIndicator and coach_mark_layout before the first call.
     */
    public void showCoachMarks(String hashData, Context context) {

        if (coachmarkPager == null) {
            coachmarkPager = (ViewPager) findViewById(R.id.coachmark_pager);
        }
        if (circlePageIndicator == null) {
            circlePageIndicator = (CircleIndicator) findViewById(R.id.circlePageIndicator);

        }
        if (coachMarkLayout == null) {
            coachMarkLayout = (LinearLayout) findViewById(R.id.coach_mark_layout);
        }
        coachMarkLayout.setVisibility(View.VISIBLE);
        // Turns the screen key into its position in the fixed list, e.g. "completed" gives 2. An
        // unknown key gives -1, which matches no case, so the list from the previous call (or an
        // empty list) is shown.
        int key = Arrays.asList("home", "overview", "completed", "workout", "community", "progresspicture").indexOf(hashData);
        switch (key) {


            case 0:
                /**
                 * for home
                 * */
                coachMarkList.clear();
                coachMarkList.add(R.drawable.home_1);
                coachMarkList.add(R.drawable.home);
                coachMarkList.add(R.drawable.home_0);
                break;
            case 1:

                /**
                 * for overview
                 * */
                coachMarkList.clear();
                coachMarkList.add(R.drawable.workout_overview);
                coachMarkList.add(R.drawable.workout_overview_0);
                break;

            case 2:
                /**
                 * for completed
                 * */
                coachMarkList.clear();
                coachMarkList.add(R.mipmap.completed_android);
                coachMarkList.add(R.mipmap.completed_fav_android);
                break;
            case 3:
                /**
                 * for workout exercise
                 * */
                coachMarkList.clear();
                coachMarkList.add(R.drawable.exercise_screen);
                break;
            case 4:
                /**
                 * for community
                 * */
                coachMarkList.clear();
                coachMarkList.add(R.mipmap.community_android);
                coachMarkList.add(R.mipmap.community_search_android);
                break;
            case 5:
                /**
                 * for progress
                 * */
                coachMarkList.clear();
                coachMarkList.add(R.mipmap.progress_pics_android);
                break;

        }

        // A tap on any page but the last moves the pager one page forward; a tap on the last page
        // hides the overlay and posts StartFlowEvent. For the three home images, taps on pages 0
        // and 1 advance, and a tap on page 2 (size - 1) ends the walkthrough. Positions at or past
        // the size are ignored.
        CoachmarkAdapter.CoachmarkCallBack coachmarkCallback = new CoachmarkAdapter.CoachmarkCallBack() {
            @Override
            public void onCoachClick(int position) {
                if (position < coachMarkList.size()) {
                    if (position == coachMarkList.size() - 1) {
                        coachMarkLayout.setVisibility(View.GONE);
                        EventBus.getDefault().post(new StartFlowEvent());

                    } else {
                        coachmarkPager.setCurrentItem(position + 1);
                    }

                }
            }
        };
        // A new adapter is built over the shared list on every call, and the indicator is rebound
        // so its dots match the new page count.
        CoachmarkAdapter coachmarkAdapter = new CoachmarkAdapter(BaseActivity.this, coachMarkList, coachmarkCallback);
        coachmarkPager.setAdapter(coachmarkAdapter);
        circlePageIndicator.setViewPager(coachmarkPager);

    }

    /**
     * Must run before any other billing method here. The processor reports back through this
     * class's IBillingHandler methods, and the subscription work starts in onBillingInitialized.
     */
    public void initialSubscription(boolean isNotSubscriptionActivity, boolean isHomeActivity) {
        this.isNotSubscriptionActivity = isNotSubscriptionActivity;
        this.isHomeActivity = isHomeActivity;
        billingProcessor = new BillingProcessor(BaseActivity.this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
    }

    /**
     * SaveUserDetailEvent is posted first, then the active plan tier is posted again. A failure in
     * the plan lookup is printed and not passed on, so the purchase callback always returns
     * normally.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        AppLogger.Logger.verbose(TAG, "productId" + productId);
        AppLogger.Logger.verbose(TAG, "details" + details);
        EventBus.getDefault().post(new SaveUserDetailEvent());

        try {
            if (billingProcessor != null) {
                setPurchasedPlan(billingProcessor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Checks yearly, then quarterly, then monthly, and posts only the first active one as tier 3,
     * 2 or 1. A user with both monthly and yearly active gets 3. If no plan is active, nothing is
     * posted.
     */
    private void setPurchasedPlan(BillingProcessor billingProcessor) {

        if (billingProcessor.isSubscribed(getResources().getString(R.string.yearly_product))) {
            EventBus.getDefault().post(new TickSubscribedPlanEvent(3));
        } else if (billingProcessor.isSubscribed(getResources().getString(R.string.quaterly_product))) {
            EventBus.getDefault().post(new TickSubscribedPlanEvent(2));
        } else if (billingProcessor.isSubscribed(getResources().getString(R.string.monthly_product))) {
            EventBus.getDefault().post(new TickSubscribedPlanEvent(1));
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        AppLogger.Logger.error(TAG, "errorCode:" + errorCode);
    }

    /**
     * Called by the billing library once its service connection is ready; all subscription queries
     * are deferred until then.
     */
    @Override
    public void onBillingInitialized() {
        initializedBilling();
    }

    private void initializedBilling() {
        // Owned purchases are reloaded from Google before any query, so isSubscribed and
        // listOwnedSubscriptions below reflect the store's current state and not only cached data.
        billingProcessor.loadOwnedPurchasesFromGoogle();
        showLogForResponse();
        try {
            if (billingProcessor != null) {
                setPurchasedPlan(billingProcessor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isNotSubscriptionActivity) {
            checkSubscription();
        }
    }

    /**
     * Users whose stored device_type is "web" are judged by the saved end_date through
     * Utility.compareCurrentDate; all other users are judged by their Play subscriptions. Either
     * path that finds no active plan opens the blocking dialog.
     */
    private void checkSubscription() {
        String date = PreferenceConnector.readString("end_date", "", this);
        boolean isWebDevice = PreferenceConnector.readString("device_type", "", this).equals("web") ? true : false;

        if (isWebDevice) {
            PreferenceConnector.writeBoolean("is_web_active", true, this);
            // A passing date stores plan "1". A failing date stores plan "0" and shows the dialog,
            // unless isAlreadySubscibed was already true from an earlier check.
            if (Utility.compareCurrentDate(date)) {
                isAlreadySubscibed = true;
                PreferenceConnector.writeString("subscribed_plan", "1", this);
            }
            if (!isAlreadySubscibed) {
                isAlreadySubscibed = false;
                PreferenceConnector.writeString("subscribed_plan", "0", this);
                showLogoutAlertDialog("Message", getResources().getString(R.string.sub_end_msg));
            }

        } else {
            boolean isdateUpdated = false;
            // isdateUpdated turns true as soon as any owned id equal to one of the three known
            // products is still subscribed. Other owned ids are skipped. An empty list, or owned
            // ids with none active, leads to the dialog.
            List<String> ownedsubscribedlist = billingProcessor.listOwnedSubscriptions();
            if (ownedsubscribedlist.size() > 0) {
                for (String productId : ownedsubscribedlist) {
                    if (productId.equals(getResources().getString(R.string.yearly_product))) {
                        boolean isSubscribed = false;
                        isSubscribed = billingProcessor.isSubscribed(productId);
                        if (isSubscribed) {
                            isdateUpdated = true;
                        }
                        isAlreadySubscibed = true;
                    } else if (productId.equals(getResources().getString(R.string.quaterly_product))) {

                        boolean isSubscribed = false;
                        isSubscribed = billingProcessor.isSubscribed(productId);
                        if (isSubscribed) {
                            isdateUpdated = true;
                        }
                        isAlreadySubscibed = true;

                    } else if (productId.equals(getResources().getString(R.string.monthly_product))) {

                        boolean isSubscribed = false;
                        isSubscribed = billingProcessor.isSubscribed(productId);
                        if (isSubscribed) {
                            isdateUpdated = true;
                        }
                        isAlreadySubscibed = true;
                    }
                }

                if (!isdateUpdated) {
                    showLogoutAlertDialog("Message", getResources().getString(R.string.sub_end_msg));
                }

            } else {
                Log.d(TAG, "checkSubscriptions: " + "avcjvv");
                showLogoutAlertDialog("Message", getResources().getString(R.string.sub_end_msg));
            }

        }
    }

    /**
     * Logs the subscribed state, listing details and transaction details of the known products,
     * plus the owned list. Every exception is caught, so a failed query here never stops
     * initialization.
     */
    private void showLogForResponse() {

        try {

            Log.e(TAG, "initilaized in app billing");
            Log.e(TAG, "initilaized====================subscribtion status===============================");
            Log.e(TAG, "initilaized quaterly status" + billingProcessor.isSubscribed(getResources().getString(R.string.quaterly_product)));
            Log.e(TAG, "initilaized monthly status" + billingProcessor.isSubscribed(getResources().getString(R.string.monthly_product)));
            Log.e(TAG, "initilaized yearly status" + billingProcessor.isSubscribed(getResources().getString(R.string.yearly_product)));

            Log.e(TAG, "initilaized==================subscribtion details=================================");

            Log.e(TAG, "initilaized yearly details" + billingProcessor.getSubscriptionListingDetails(getResources().getString(R.string.quaterly_product)));
            Log.e(TAG, "initilaized monthly details" + billingProcessor.getSubscriptionListingDetails(getResources().getString(R.string.monthly_product)));
            Log.e(TAG, "initilaized quaterly details" + billingProcessor.getSubscriptionListingDetails(getResources().getString(R.string.yearly_product)));

            Log.e(TAG, "initilaized====================tranx details===============================");

            Log.e(TAG, "initilaized yearly tranx" + billingProcessor.getSubscriptionTransactionDetails(getResources().getString(R.string.quaterly_product)));
            Log.e(TAG, "initilaized monthly tranx" + billingProcessor.getSubscriptionTransactionDetails(getResources().getString(R.string.monthly_product)));
            Log.e(TAG, "initilaized quaterly tranx" + billingProcessor.getSubscriptionTransactionDetails(getResources().getString(R.string.yearly_product)));

            Log.e(TAG, "initilaized===================================================");

            Log.e(TAG, "initilaized list owned subscribtion" + billingProcessor.listOwnedSubscriptions());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With owned subscriptions, an upgrade flow from one of the known owned products to the
     * requested one starts only if one of them is still active; otherwise nothing happens. With
     * none owned, a new subscription flow starts only after the service and update-support checks
     * pass, and each failed check shows its own error dialog.
     */
    public void purchaseProduct(String product) {

        List<String> subscriptions = billingProcessor.listOwnedSubscriptions();
        if (subscriptions.size() > 0) {
            boolean isSubscribed = false;
            String productId = "";

            // productId ends as the last known product in the list's order, and isSubscribed
            // records whether any known product is active. Owned [monthly, yearly] therefore
            // upgrades from yearly.
            for (String newproductId : subscriptions) {
                if (newproductId.equals(getResources().getString(R.string.yearly_product))) {
                    if (billingProcessor.isSubscribed(newproductId)) {
                        isSubscribed = true;
                    }
                    productId = getResources().getString(R.string.yearly_product);
                } else if (newproductId.equals(getResources().getString(R.string.quaterly_product))) {
                    if (billingProcessor.isSubscribed(newproductId)) {
                        isSubscribed = true;
                    }
                    productId = getResources().getString(R.string.quaterly_product);

                } else if (newproductId.equals(getResources().getString(R.string.monthly_product))) {
                    if (billingProcessor.isSubscribed(newproductId)) {
                        isSubscribed = true;
                    }
                    productId = getResources().getString(R.string.monthly_product);
                }
            }

            if (isSubscribed) {
                billingProcessor.updateSubscription(this, productId, product);
            }

        } else {
            if (BillingProcessor.isIabServiceAvailable(this)) {
                if (billingProcessor != null) {
                    if (billingProcessor.isSubscriptionUpdateSupported()) {
                        billingProcessor.subscribe(this, product);
                    } else {
                        Utility.showErrorDialog(this, getString(R.string.error), getString(R.string.play_services_error));
                    }
                } else {
                    Utility.showErrorDialog(this, getString(R.string.error), getString(R.string.play_services_error));
                }
            } else {
                Utility.showErrorDialog(this, getString(R.string.error), getString(R.string.in_app_error));
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the billing processor only after initialSubscription has created it.
        // handleActivityResult returns true when the result belonged to its purchase flow.
        if (billingProcessor != null) {
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                AppLogger.Logger.error(TAG, "billingerror");
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the billing service connection before the activity is torn down; this is
        // skipped when initialSubscription never ran.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    /**
     * Shows a full-screen dialog that cannot be cancelled, so OK is the only way out. OK stores
     * plan "0" and screenName "profile", opens SubscriptionActivity with the saved user name, and
     * finishes every activity below this one with the same affinity.
     */
    private void showLogoutAlertDialog(String title, String message) {

        final Dialog dialog = new AlertDialog.Builder(BaseActivity.this).create();
        dialog.show();
        dialog.setContentView(R.layout.custom_alert_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Theme_Dialog_Translucent;
        // Sizes the window to the full display, and with the transparent background below, the
        // custom layout covers the whole screen.
        dialog.getWindow().setLayout(getWindow().getWindowManager().getDefaultDisplay().getWidth(), getWindow().getWindowManager().getDefaultDisplay().getHeight());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textView_header = (TextView) dialog.findViewById(R.id.textView_header);
        TextView textView_message = (TextView) dialog.findViewById(R.id.textView_message);
        Button button_ok = (Button) dialog.findViewById(R.id.button_ok);
        button_ok.setTypeface(Utility.typefaceRegular(this));
        textView_header.setText(title);
        textView_message.setText(message);

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PreferenceConnector.writeString("screenName", "profile", BaseActivity.this);
                PreferenceConnector.writeString("subscribed_plan", "0", BaseActivity.this);
                Intent subIntent = new Intent(BaseActivity.this, SubscriptionActivity.class);
                subIntent.putExtra("name", PreferenceConnector.readString("user_name", "", BaseActivity.this));
                startActivity(subIntent);
                ActivityCompat.finishAffinity(BaseActivity.this);
            }
        });
    }


}
