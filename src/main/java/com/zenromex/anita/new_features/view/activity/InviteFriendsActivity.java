/*
 * Shows the invite-friends screen and sends each invite tap to one of three share paths: a
 * Facebook feed dialog, an email composer or an SMS sender. onCreate inflates the layout and binds
 * views with ButterKnife, then runs the DefaultImpActivity setup methods in order; init() slides
 * the invite buttons in and sets up the shared header. Each click handler first logs a share event
 * with the plan saved in preferences, then starts its share path. The Facebook path reads the
 * network state from the ConnectionCheck singleton that init() stores, so init() has to run before
 * any click.
 */
package com.zenromex.anita.new_features.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.share.internal.ShareFeedContent;
import com.facebook.share.widget.ShareDialog;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpActivity;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.preferences.PreferenceConnector;

/**
 * Of the four DefaultImpActivity setup methods that onCreate calls, only init() does work here;
 * findViews, setListeners and setOperations are empty.
 */
public class InviteFriendsActivity extends AppCompatActivity  implements DefaultImpActivity {
    public static final String TAG = InviteFriendsActivity.class.getSimpleName();
    Unbinder unbinder;
    @BindView(R.id.img_title)
    ImageButton imgTitle;
    @BindView(R.id.button_facebook_invite)
    TextView buttonFacebookInvite;
    @BindView(R.id.button_email_invite)
    TextView buttonEmailInvite;
    @BindView(R.id.button_text_invite)
    TextView buttonTextInvite;
    @BindView(R.id.img_progress)
    ImageView imgProgress;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.header_back)
    protected ImageView mIvBack;
    @BindView(R.id.button_community)
    TextView button_community;
    private HomeActivity activity;
    /**
     * Shared ConnectionCheck singleton, fetched once in init() and read by doFBInvite before it
     * builds the share dialog.
     */
    private ConnectionCheck mConnectionCheck;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_invite);
        // Binding has to come before init(), which dereferences the bound views and would hit null
        // fields otherwise; the same call also attaches the @OnClick handlers below.
        ButterKnife.bind(this);
        init();
        findViews();
        setListeners();
        setOperations();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String from = bundle.getString("from", "");
                if (from.equals("request_fragment")) {
                }
            }
        }
    }

    @Override
    public void init() {
        // The null check means the singleton's context is set to this activity only on the first
        // init() call, not on any later one.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(InviteFriendsActivity.this);
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        mIvBack.setVisibility(View.VISIBLE);
        buttonFacebookInvite.setVisibility(View.VISIBLE);
        // The Facebook and text buttons slide in from the left and the email button from the
        // right, so the three rows alternate as they enter.
        buttonFacebookInvite.startAnimation(
                AnimationUtils.loadAnimation(InviteFriendsActivity.this, R.anim.slide_in_screen_left));
        buttonEmailInvite.setVisibility(View.VISIBLE);
        buttonEmailInvite.startAnimation(
                AnimationUtils.loadAnimation(InviteFriendsActivity.this, R.anim.slide_in_screen_right));
        buttonTextInvite.setVisibility(View.VISIBLE);
        buttonTextInvite.startAnimation(
                AnimationUtils.loadAnimation(InviteFriendsActivity.this, R.anim.slide_in_screen_left));
        toolbarVisibility();
    }

    @Override
    public void findViews() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void setOperations() {

    }

    /**
     * Adapts the shared header to this screen: the back button is shown, the menu icon becomes a
     * back icon, the progress and image title are hidden, and a plain text title is shown.
     */
    private void toolbarVisibility() {
        btnBack.setVisibility(View.VISIBLE);
        btnMenu.setImageResource(R.mipmap.back_icon);
        imgProgress.setImageResource(R.mipmap.progress);
        imgProgress.setVisibility(View.GONE);
        imgTitle.setVisibility(View.GONE);
        txtTitle.setText("INVITE FRIENDS");
        txtTitle.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button_facebook_invite)
    void onFbClick(View view) {
        // Each invite handler logs the event with an action, a channel name, an empty third value
        // and the plan stored under "selecte_plan" (empty when none is saved) before starting its
        // share path.
        AppMethods.sharewithFriends("Invite", "Facebook", "", PreferenceConnector.readString("selecte_plan", "", this));
        doFBInvite();
    }

    @OnClick(R.id.button_email_invite)
    void onEmailClick(View view) {
        AppMethods.sharewithFriends("Invite", "Email", "", PreferenceConnector.readString("selecte_plan", "", this));
        // The email body is the same invitation text that onTextClick sends by SMS, so an edit to
        // one should be copied to the other.
        Utility.SendMail(this, "", "", "Check out the Awesome new Body By Nora App!\n\nGoogle Play Store:\nhttps://play.google.com/store/apps/details?id=com.zenromex.anita&hl=en\n\nApp Store:\nhttps://itunes.apple.com/us/app/body-by-nora/id0000000000?mt=8", "Body By Nora App Invitation");
    }

    @OnClick(R.id.button_text_invite)
    void onTextClick(View view) {
        AppMethods.sharewithFriends("Invite", "SMS", "", PreferenceConnector.readString("selecte_plan", "", this));
        Utility.sendSMS(this, "", "Check out the Awesome new Body By Nora App!\n\nGoogle Play Store:\nhttps://play.google.com/store/apps/details?id=com.zenromex.anita&hl=en\n\nApp Store:\nhttps://itunes.apple.com/us/app/body-by-nora/id0000000000?mt=8", findViewById(R.id.friends_fragments));
    }

    // For sharing on Facebook
    private void doFBInvite() {
        // When offline no dialog is built; a no-internet snackbar is shown on the
        // friends_fragments view instead.
        if (mConnectionCheck.isNetworkConnected()) {
            ShareFeedContent content = new ShareFeedContent.Builder()
                    .setLinkName("Jane Doe")
                     .setLinkDescription(" Jane Doe")
                    .setLink("https://play.google.com/store/apps/details?id=com.example.sampleapp&hl=en")
                    .setPicture("http://media.example:3000/images/sample.png")
                    .build();
            ShareDialog shareDialog = new ShareDialog(this);

            // FEED mode opens the feed dialog with the link, name, description and picture set on
            // the ShareFeedContent above.
            shareDialog.show(content, ShareDialog.Mode.FEED);
        } else {
            Utility.showSnackbarfragment(this, findViewById(R.id.friends_fragments), getString(R.string.noInternet));
        }
    }

}
