/*
 * Full-screen dialog with four buttons: exit, one-by-one back, skip circuit and end workout. Each
 * button calls its matching BackPressDialogInteractor method and then dismisses the dialog. When
 * built with the exercise-library flag set, onCreate hides the back and skip buttons, which leaves
 * exit and end workout. The interactor and the flag are fixed at construction and read only in
 * onCreate and its click handlers.
 */
package com.zenromex.anita.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenromex.anita.R;

public class BackPressDialog extends Dialog {
    private Context context;
    private final boolean isExerciseLibWorkout;
    private BackPressDialogInteractor mInteractor;

    /**
     * The interactor must be non-null, because every button handler calls it without a check.
     */
    public BackPressDialog(Context context, boolean isWorkoutExercise, BackPressDialogInteractor mInteractorInject) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.isExerciseLibWorkout = isWorkoutExercise;
        this.mInteractor = mInteractorInject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_back_press);
        Button skipCircuit = findViewById(R.id.skip_btn);
        Button oneByOneBack = findViewById(R.id.one_by_one_back_btn);

        // A view set to GONE takes no layout space and cannot be clicked, so the listeners
        // attached to these two buttons below never fire.
        if(isExerciseLibWorkout) {
            oneByOneBack.setVisibility(View.GONE);
            skipCircuit.setVisibility(View.GONE);
        }
        findViewById(R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interactor is called before dismiss, so the callback runs while the dialog
                // is still showing.
                mInteractor.onCancelSelected();
                BackPressDialog.this.dismiss();
            }
        });

        oneByOneBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInteractor.onMoveToPreviousScreen();
                BackPressDialog.this.dismiss();
            }
        });

        skipCircuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInteractor.onSkipCircuit();
                BackPressDialog.this.dismiss();
            }
        });

        findViewById(R.id.end_your_workout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInteractor.onEndYourWorkoutSelected();
                BackPressDialog.this.dismiss();
            }
        });
    }
}
