/*
 * Confirmation dialog for sharing to Instagram. The close button only dismisses, while the done
 * button calls shareOnInstagram on the interactor and then dismisses. The layout is inflated in
 * onCreate, so its views exist only once the dialog is shown.
 */
package com.zenromex.anita.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenromex.anita.R;
import com.zenromex.anita.new_features.interactor.ShareOnInstaDialogInteractor;

public class ShareInstaDialog extends Dialog {
    private String imagePath;
    private ShareOnInstaDialogInteractor dialogInteractor;
    private ImageView mIvShare;

    public ShareInstaDialog(Context context, ShareOnInstaDialogInteractor dialogInteractor, String imagePath) {
        super(context);
        this.dialogInteractor = dialogInteractor;
        this.imagePath = imagePath;
    }

    /**
     * Leaves imagePath null, since the click handlers need only the interactor.
     */
    public ShareInstaDialog(Context applicationContext, ShareOnInstaDialogInteractor dialogInteractor) {
        super(applicationContext);
        this.dialogInteractor = dialogInteractor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_dialog_share_insta);
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.insta_share_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interactor runs before dismiss, so it is called while the dialog is still on
                // screen.
                dialogInteractor.shareOnInstagram();
                dismiss();
            }
        });


    }

}
