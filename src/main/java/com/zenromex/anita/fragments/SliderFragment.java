/*
 * Picks one image and one text by the position stored in the arguments, so one class serves every
 * page.
 */
package com.zenromex.anita.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenromex.anita.R;

/**
 * One page of the subscription screen's slider: the picture and the line of text of its position.
 */
public class SliderFragment extends Fragment {

    private static final String ARG_POSITION = "position";

    /**
     * The two arrays run in parallel: each position indexes both, so it must be 0, 1 or 2.
     */
    private static final int[] IMAGES = {R.drawable.slider_1, R.drawable.slider_2, R.drawable.slider_3};
    private static final int[] TEXTS = {R.string.slider_text_1, R.string.slider_text_2, R.string.slider_text_3};

    public static SliderFragment newInstance(int position) {
        SliderFragment fragment = new SliderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_slider, container, false);
        // The position is set by newInstance. A fragment created without it has no arguments to
        // read.
        int position = getArguments().getInt(ARG_POSITION);
        ((ImageView) root.findViewById(R.id.slider_image)).setImageResource(IMAGES[position]);
        ((TextView) root.findViewById(R.id.slider_text)).setText(TEXTS[position]);
        return root;
    }
}
