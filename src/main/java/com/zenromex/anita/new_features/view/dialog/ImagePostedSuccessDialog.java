/*
 * Confirms that an image was posted and tells an ImagePostedSuccessfulyInteractor when the user
 * presses OK. Unlike the constructor-built dialogs, the setup chain runs in onCreate, on the first
 * show, so the view fields stay null until then. The label text is fixed; the message passed in
 * only decides whether that text is set.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.ImagePostedSuccessfulyInteractor;

public class ImagePostedSuccessDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    TextView  msg_tv;
    private Context context;
    private TextView okBtn;
    private String message;
    private ImagePostedSuccessfulyInteractor successfulyInteractor;
    
    /**
     * Only stores its arguments; the layout is not inflated until onCreate.
     */
    public ImagePostedSuccessDialog(@NonNull Context context, String message, ImagePostedSuccessfulyInteractor successfulyInteractor) {
        super(context);
        this.context = context;
        this.message = message;
        this.successfulyInteractor = successfulyInteractor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // Must come before setContentView, as Android rejects feature requests once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_image_posted_success_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        okBtn = findViewById(R.id.button_ok);
        msg_tv = findViewById(R.id.textView_message);
    }

    @Override
    public void setListeners() {
        okBtn.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        // Only the presence of a message matters; its contents are never displayed, and a null or
        // empty message leaves the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            msg_tv.setText("Image posted to community!");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_ok) {
            // The interactor is told before dismissing. A cancel by back press or outside touch,
            // allowed by setCancelable(true), skips this call.
            successfulyInteractor.onImagePostedSuccessfully();
            dismiss();
        }
    }
}
