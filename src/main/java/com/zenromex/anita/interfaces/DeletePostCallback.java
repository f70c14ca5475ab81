package com.zenromex.anita.interfaces;

/**
 * Outcome of a post's menu action (delete, report, block). onDeleteSucess gets "error" when the
 * call failed, otherwise the server's answer, with the action's type.
 */
public interface DeletePostCallback {
    void onDeleteSucess(String error, String type);

    void onDeleteError(String error);
}
