package com.zenromex.anita.fragments;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The profile header its committed binding names: the user's name, avatar and menu button.
 */
public class MyProfileFragment extends Fragment {

    TextView userName;
    ImageView imageViewProfileUser;

    void onViewClicked() {
    }
}
