package com.zenromex.anita.apphelper;

import android.view.View;

/**
 * The set-up steps a fragment runs in order: init, findViews on its root view, setListeners,
 * setOperations.
 */
public interface DefaultImpFragment {

    void init();

    void findViews(View view);

    void setListeners();

    void setOperations();
}
