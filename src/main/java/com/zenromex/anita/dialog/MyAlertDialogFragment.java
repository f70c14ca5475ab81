/*
 * Alert dialog fragment that shows a title, a description and either a success or a failure icon,
 * with a close image that dismisses it. newInstance packs the three values into the arguments
 * bundle, and onCreateDialog reads them back, so they survive the framework re-creating the
 * fragment. The custom layout is set as the builder's whole view, so the dialog has no standard
 * buttons.
 */
package com.zenromex.anita.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenromex.anita.R;

public class MyAlertDialogFragment extends DialogFragment {

    public static final String TAG = "MyAlertDialogFragment";
    /**
     * These defaults are always overwritten from the arguments in onCreateDialog, which is the
     * only place the fields are read.
     */
    private String mTitle = "";
    private String mDesc = "";
    private boolean mIsSuccess = false;

    public static MyAlertDialogFragment newInstance(String title, String desc, boolean isSuccess) {
        MyAlertDialogFragment f = new MyAlertDialogFragment();

        //Supply the data as arguments;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("desc", desc);
        args.putBoolean("issuccess", isSuccess);
        f.setArguments(args);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This requires newInstance to have set the arguments, because getArguments returns null
        // for a fragment built without them.
        mTitle = getArguments().getString("title");
        mDesc = getArguments().getString("desc");
        mIsSuccess = getArguments().getBoolean("issuccess");
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The view is inflated with a null parent because the AlertDialog, not a container, hosts
        // it.
        View v = inflater.inflate(R.layout.shopify_alert_dialog, null);
        builder.setView(v);
        ImageView ivClose = v.findViewById(R.id.iv_close);
        TextView tvHeading = v.findViewById(R.id.tv_heading);
        TextView tvDesc = v.findViewById(R.id.tv_desc);
        ImageView ivGeneral = v.findViewById(R.id.iv_general);
        tvHeading.setText(mTitle);
        tvDesc.setText(mDesc);
        if (mIsSuccess)
            ivGeneral.setImageResource(R.mipmap.cir_checked);
        else
            ivGeneral.setImageResource(R.mipmap.declined);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAlertDialogFragment.this.dismiss();
            }
        });
        return builder.create();
    }
}
