/*
 * Supplies a plain tab page: the fragment inflates the fragment_tab_content layout and holds no
 * state or logic of its own.
 */
package com.zenromex.anita.activities.recipe_tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenromex.anita.R;

public class FragmetTabContent extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment host.
        return inflater.inflate(R.layout.fragment_tab_content, container, false);
    }
}
