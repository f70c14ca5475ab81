/*
 * Four button callbacks, each called by the dialogs just before they dismiss.
 */
package com.zenromex.anita.dialog;

public interface BackPressDialogInteractor {

     void onCancelSelected();

     void onMoveToPreviousScreen();

     void onSkipCircuit();

     void onEndYourWorkoutSelected();
}
