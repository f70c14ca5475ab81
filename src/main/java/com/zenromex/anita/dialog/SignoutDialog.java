package com.zenromex.anita.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.interactor.shopify.SignoutCallback;

/**
 * Asks for sign-out confirmation; yes goes to the callback and no just closes.
 */
public class SignoutDialog extends DialogFragment {


    public static final String TAG = "SignoutDialog";
    /**
     * Both are set by newInstance and not stored in the arguments bundle, so a dialog the framework
     * restores with a re-created activity has none, and closes at once; context is never read in
     * this class.
     */
    private Activity context;
    private SignoutCallback mSignoutCallback;

    public static SignoutDialog newInstance(Activity c, SignoutCallback callback) {
        Bundle bundle = new Bundle();
        SignoutDialog signoutDialog = new SignoutDialog();
        signoutDialog.context = c;
        signoutDialog.mSignoutCallback = callback;
        signoutDialog.setArguments(bundle);
        return signoutDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mSignoutCallback == null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No style is set in onCreate, so this dialog keeps the default dialog style.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.signout_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_yes)
    protected void yesCallback() {
        // Yes passes true to the callback and leaves dismissing to it; the dialog itself stays
        // open.
        mSignoutCallback.signOut(true);
    }

    @OnClick(R.id.btn_no)
    protected void cancelDialog() {
        dismiss();
    }


}
