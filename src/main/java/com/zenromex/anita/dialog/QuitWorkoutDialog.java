/*
 * Full-screen dialog fragment with a back button that only dismisses it and four answer buttons
 * that each finish the hosting activity, which ends the dialog with it. ButterKnife.bind in
 * onCreateView attaches the @OnClick methods through QuitWorkoutDialog_ViewBinding. newInstance
 * sets the static activity field before it creates the fragment, and onDestroy clears that field.
 */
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

public class QuitWorkoutDialog extends DialogFragment {

    public static final String TAG = "QuitWorkoutDialog";
    /**
     * Set statically by newInstance and cleared when the dialog is destroyed.
     */
    private static Activity context;

    public static QuitWorkoutDialog newInstance(Activity c) {
        QuitWorkoutDialog.context = c;
        Bundle bundle = new Bundle();
        QuitWorkoutDialog quitWorkout = new QuitWorkoutDialog();
        quitWorkout.setArguments(bundle);
        return quitWorkout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the dialog is built, so the full-screen style takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field drops the static reference to the activity once this dialog is
        // destroyed.
        QuitWorkoutDialog.context = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_quit_workout, container, false);
        // Binding must come after inflation, because it looks up the button ids in this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.backBtn)
    protected void hideQuit(){
        dismiss();
    }
    /**
     * All four ids share one handler, so every answer has the same effect: the activity finishes.
     */
    @OnClick({R.id.btn_dont_like, R.id.btn_too_easy, R.id.btn_too_hard, R.id.btn_run_of_of_time})
    protected void finishActivity() {
        getActivity().finish();
    }


}
