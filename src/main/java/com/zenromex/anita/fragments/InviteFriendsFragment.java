/*
 * Invite screen offering Facebook, email and text-message invitations, using the
 * DefaultImpActivity setup methods. onCreateView inflates the layout, binds views with ButterKnife
 * and calls init, which prepares the shared ConnectionCheck. A Facebook click shows a feed share
 * dialog when the network is up and a snackbar otherwise. Email and text clicks hand fixed message
 * text to Utility's mail and SMS helpers. Unlike InviteFragment, no share events are logged, and
 * view lookups go through this fragment's own root view.
 */
package com.zenromex.anita.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class InviteFriendsFragment extends Fragment implements DefaultImpActivity {
    public static final String TAG = InviteFriendsFragment.class.getSimpleName();

    /*Main views*/
    @BindView(R.id.button_facebook_invite)
    TextView buttonFacebookInvite;
    @BindView(R.id.button_email_invite)
    TextView buttonEmailInvite;
    @BindView(R.id.button_text_invite)
    TextView buttonTextInvite;
    /**
     * Kept from onCreateView so handlers can find friends_fragments inside this fragment's layout
     * rather than the activity's.
     */
    View rootView;
    Unbinder unbinder;
    /*Objects*/
    private ConnectionCheck mConnectionCheck;

    private HomeActivity activity;

    public InviteFriendsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_invite, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // init must run before any Facebook click, because doFBInvite dereferences
        // mConnectionCheck.
        init();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus reset keeps a repeated onDestroyView from calling unbind twice,
        // which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.button_facebook_invite)
    void onFbClick(View view) {
        doFBInvite();
    }

    @OnClick(R.id.button_email_invite)
    void onEmailClick(View view) {
        String mailBody = "Check out the Awesome new Body By Trainer App!"
                + "\n\nGoogle Play Store:\n" + "https://play.google.com/store/apps/details?id=com.zenromex.anita&hl=en" + "\n\nApp Store:\n"
                + "https://itunes.apple.com/us/app/body-by-trainer/id0000000000?mt=8";
        Utility.SendMail(getActivity(), "", "", mailBody, "Body By Trainer App Invitation");
    }

    @OnClick(R.id.button_text_invite)
    void onTextClick(View view) {
        String msgBody = "Check out the Awesome new Body By Trainer App!"
                + "\n\nGoogle Play Store:\n" + "https://play.google.com/store/apps/details?id=com.zenromex.anita&hl=en" + "\n\nApp Store:\n"
                + "https://itunes.apple.com/us/app/body-by-trainer/id0000000000?mt=8";
        // findViewById on rootView returns null if the layout lacks friends_fragments, and that
        // null would be passed on to sendSMS.
        Utility.sendSMS(getActivity(), "", msgBody, rootView.findViewById(R.id.friends_fragments));
    }

    private void toolbarVisibility() {


    }

    @Override
    public void init() {
        // With this guard, the shared instance's context is set only on this fragment's first
        // init.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    
    private void doFBInvite() {
        // Offline, no share content is built and a no-internet snackbar appears over
        // friends_fragments.
        if(mConnectionCheck.isNetworkConnected()){
            ShareFeedContent content = new ShareFeedContent.Builder()
                    .setLinkName("Jane Doe")
                    .setLinkDescription(" Jane Doe")
                    .setLink("https://play.google.com/store/apps/details?id=com.example.fitnessapp&hl=en")
                    .setPicture("http://images.example:3000/images/trainer.png")
                    .build();
            // The dialog is created from the fragment itself, not from its activity.
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.show(content, ShareDialog.Mode.FEED);
        }
        else{
            Utility.showSnackbarfragment(getActivity(), rootView.findViewById(R.id.friends_fragments),getString(R.string.noInternet));
        }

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


}
