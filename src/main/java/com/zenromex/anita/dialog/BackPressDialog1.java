/*
 * DialogFragment form of the same four-button full-screen dialog. newInstance puts the
 * exercise-library flag in the arguments bundle and keeps the interactor in a field. onCreate sets
 * the style and checks for the interactor, and onCreateView inflates the layout. onViewCreated
 * then reads the flag back, hides the back and skip buttons when it is set, and wires each button
 * to an interactor call followed by dismiss. The flag survives the framework re-creating the
 * fragment because it lives in the arguments.
 */
package com.zenromex.anita.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenromex.anita.R;

public class BackPressDialog1 extends DialogFragment {

    public static final String TAG = "FullScreenDialog";
    /**
     * Set by newInstance and not stored in the arguments bundle, so a dialog the framework restores
     * with a re-created activity has none, and closes at once.
     */
    private BackPressDialogInteractor Interactor;

    private boolean isExerciseLibWorkout;

    /**
     * The fragment framework needs this public no-argument constructor to re-create the dialog,
     * which is why state is passed through newInstance instead.
     */
    public BackPressDialog1() {
    }

    public static BackPressDialog1 newInstance(boolean isExerciseLibWorkout, BackPressDialogInteractor mInteractor) {
        Bundle args = new Bundle();
        // The key "isexercise" must match the one read in onViewCreated, or the flag reads back as
        // false.
        args.putBoolean("isexercise", isExerciseLibWorkout);
        BackPressDialog1 fragment = new BackPressDialog1();
        fragment.Interactor = mInteractor;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it is here and not in a
        // later lifecycle step.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        if (Interactor == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated without attaching it (false), because the fragment places the
        // returned view itself.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_back_press, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the flag keeps its default of false, so all four buttons stay visible.
        if (getArguments() != null) {
            isExerciseLibWorkout = getArguments().getBoolean("isexercise");
        }

        Button skipCircuit = view.findViewById(R.id.skip_btn);
        Button oneByOneBack = view.findViewById(R.id.one_by_one_back_btn);
        if (isExerciseLibWorkout) {
            oneByOneBack.setVisibility(View.GONE);
            skipCircuit.setVisibility(View.GONE);
        }

        view.findViewById(R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Interactor.onCancelSelected();
                BackPressDialog1.this.dismiss();
            }
        });

        oneByOneBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Interactor.onMoveToPreviousScreen();
                BackPressDialog1.this.dismiss();
            }
        });

        skipCircuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Interactor.onSkipCircuit();
                BackPressDialog1.this.dismiss();
            }
        });

        view.findViewById(R.id.end_your_workout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Interactor.onEndYourWorkoutSelected();
                BackPressDialog1.this.dismiss();
            }
        });
    }
}
