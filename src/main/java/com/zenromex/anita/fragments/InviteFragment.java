/*
 * Invite screen hosted by HomeActivity, offering Facebook, email and text-message invitations.
 * onCreateView inflates and binds the layout, and onViewCreated slides the three invite buttons in
 * from alternating sides. ButterKnife click bindings then route taps to the handlers. Each handler
 * first logs a share event through AppMethods with the stored selecte_plan preference, then starts
 * the channel: a feed share dialog when the network is up, or fixed message text handed to
 * Utility's mail or SMS helper. The menu button opens HomeActivity's menu panel, and onDestroyView
 * releases the bindings.
 */
package com.zenromex.anita.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.clevertapEvents.AppMethods;
import com.zenromex.anita.preferences.PreferenceConnector;

public class InviteFragment extends Fragment  {

    /*
     * TAG
     * */
    public static final String TAG = InviteFragment.class.getSimpleName();


    /*
     * Main View
     * */
    Unbinder unbinder;

    @BindView(R.id.button_facebook_invite)
    TextView buttonFacebookInvite;
    @BindView(R.id.friends_fragments)
    RelativeLayout friends_fragments;
    @BindView(R.id.button_email_invite)
    TextView buttonEmailInvite;
    @BindView(R.id.button_text_invite)
    TextView buttonTextInvite;
    /*
     * Objects
     * */
    private ConnectionCheck mConnectionCheck;
    /**
     * Set by a cast in onCreateView, so the host must be a HomeActivity or that cast throws
     * ClassCastException.
     */
    private HomeActivity activity;


    public InviteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ConnectionCheck is a shared instance; its context is pointed at this fragment's activity
        // before the instance is kept for the network check in doFBInvite.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        activity = (HomeActivity) getActivity();
        // The returned Unbinder is the one onDestroyView later uses to clear views and listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static Fragment newInstance(String title, String description) {
        // Creates the fragment with an empty arguments Bundle attached.
        InviteFragment fragment = new InviteFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Each button is made visible and given its own slide animation: the email button enters
        // from the right, the other two from the left.
        buttonFacebookInvite.setVisibility(View.VISIBLE);
        buttonFacebookInvite.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_screen_left));
        buttonEmailInvite.setVisibility(View.VISIBLE);
        buttonEmailInvite.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_screen_right));
        buttonTextInvite.setVisibility(View.VISIBLE);
        buttonTextInvite.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_screen_left));

    }

    private void toolbarVisibility() {


    }




    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick(R.id.button_facebook_invite)
    void onFbClick(View view){
        // The share event is logged before the invite itself starts, tagged with the channel name
        // and the stored plan.
        AppMethods.sharewithFriends("Invite","Facebook",""
                , PreferenceConnector.readString("selecte_plan","", getActivity()));
        doFBInvite();
    }

    @OnClick(R.id.button_email_invite)
    void onEmailClick(View view){
        AppMethods.sharewithFriends("Invite","Email",""
                , PreferenceConnector.readString("selecte_plan","", getActivity()));
        // The body and subject are fixed; SendMail receives empty strings for its two other text
        // arguments.
        String mailBody = "Check out the Awesome new Body By Trainer App!"
                +"\n\nGoogle Play Store:\n"+"https://play.google.com/store/apps/details?id=com.zenromex.anita&hl=en"+"\n\nApp Store:\n"
                +"https://itunes.apple.com/us/app/body-by-trainer/id0000000000?mt=8";
        Utility.SendMail(getActivity(),"","",mailBody,"Body By Trainer App Invitation");
    }

    @OnClick(R.id.button_text_invite)
    void onTextClick(View view){
        AppMethods.sharewithFriends("Invite","SMS",""
                , PreferenceConnector.readString("selecte_plan","", getActivity()));
        String msgBody = "Check out the Awesome new Body By Trainer App!"
                +"\n\nGoogle Play Store:\n"+"https://play.google.com/store/apps/details?id=com.zenromex.anita&hl=en"
                +"\n\nApp Store:\n"
                +"https://itunes.apple.com/us/app/body-by-trainer/id0000000000?mt=8";
        // friends_fragments is looked up through the activity's view hierarchy, which contains
        // this fragment's layout once attached, and passed to sendSMS with the body.
        Utility.sendSMS(getActivity(), "", msgBody, getActivity().findViewById(R.id.friends_fragments));
    }


    @OnClick(R.id.btn_menu)
    public void onViewClicked() {
        // Reuses the activity's menu layout and opening animation, starting the animation and then
        // making the panel visible.
        LinearLayout menuLL = activity.getLlHomeMenu();
        Animation topOpen = activity.getopenmenuAnimation();
        menuLL.startAnimation(topOpen);
        menuLL.setVisibility(View.VISIBLE);

    }

    private void doFBInvite() {
        // Offline, no share content is built; a no-internet snackbar is shown over
        // friends_fragments instead.
        if(mConnectionCheck.isNetworkConnected()){
            ShareFeedContent content = new ShareFeedContent.Builder()
                    .setLinkName("Body by Trainer")
                    .setLinkDescription("Body By Trainer")
                    .setLink("https://play.google.com/store/apps/details?id=com.zenromex.anita")
                    .setPicture("http://images.example:3000/images/trainer.png")
                    .build();

            ShareDialog shareDialog = new ShareDialog(getActivity());
            shareDialog.show(content, ShareDialog.Mode.FEED);
        }
        else{
            Utility.showSnackbarfragment(getActivity(), getActivity().findViewById(R.id.friends_fragments),getString(R.string.noInternet));

        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears bound views and listeners; the binding throws if unbind is called twice, so this
        // must pair with exactly one onCreateView.
        unbinder.unbind();
    }
}
