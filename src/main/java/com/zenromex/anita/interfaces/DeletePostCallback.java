package com.zenromex.anita.interfaces;

/**
 * Outcome of a post's menu action. onDeleteSucess gets "error" when the call failed, and the
 * action's type ("delete", "report", "block").
 */
public interface DeletePostCallback {
    void onDeleteSucess(String error, String type);

    void onDeleteError(String error);
}
