package com.zenromex.anita.apphelper;

/**
 * The set-up steps a dialog or screen runs in order: init, findViews, setListeners,
 * setOperations.
 */
public interface DefaultImpl {

    void init();

    void findViews();

    void setListeners();

    void setOperations();
}
