package com.zenromex.anita.apphelper;

/**
 * The set-up steps an activity runs in order: init, findViews, setListeners, setOperations.
 */
public interface DefaultImpActivity {

    void init();

    void findViews();

    void setListeners();

    void setOperations();
}
