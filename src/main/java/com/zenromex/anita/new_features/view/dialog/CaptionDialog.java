/*
 * Asks for a caption in a dialog. On Done, non-empty text goes to the CaptionInteractor after the
 * dialog is dismissed. Empty input marks the field with an error and keeps the dialog open.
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
import android.widget.Button;
import android.widget.EditText;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.DefaultImpl;
import com.zenromex.anita.new_features.interactor.CaptionInteractor;

/**
 * {@link CaptionDialog} asks the user for a caption and passes it to the {@link CaptionInteractor}.
 */
public class CaptionDialog extends Dialog implements DefaultImpl, View.OnClickListener{
    private String TAG="captionDialog";
    private Button doneBtn;
    private EditText caption_Et;
    private Context context;
    private CaptionInteractor captionInteractor;

    /**
     * Only stores the arguments. The views are set up in onCreate.
     */
    public CaptionDialog(@NonNull Context context,CaptionInteractor captionInteractor) {
        super(context);
        this.context=context;
        this.captionInteractor=captionInteractor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before findViews, because the EditText and the button exist only after
        // setContentView.
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // The window feature must be requested before the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.new_dialog_caption);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelling by back press or an outside tap dismisses without calling the interactor.
        this.setCancelable(true);
    }

    @Override
    public void findViews() {
        doneBtn=(Button) findViewById(R.id.done_btn);
        caption_Et=(EditText) findViewById(R.id.caption_et) ;
    }

    @Override
    public void setListeners() {
        doneBtn.setOnClickListener(this);
    }

    /**
     * There is no initial value to write, because the caption field starts with the layout's text.
     */
    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.done_btn:
                // TextUtils.isEmpty is true only for an empty string, so whitespace such as "  "
                // counts as a caption and is passed on.
                if(!TextUtils.isEmpty(caption_Et.getText().toString())){
                    dismiss();
                    // The text is read from the field again after dismiss, and the dismissed field
                    // still holds it.
                    captionInteractor.captionVal(caption_Et.getText().toString());
                }else{
                    // Shows the empty_str message on the field and keeps the dialog open for
                    // another try.
                    caption_Et.setError(context.getString(R.string.empty_str));
                }
                break;

            default:AppConstants.showLog(TAG, "default click");
                break;
        }
    }
}
