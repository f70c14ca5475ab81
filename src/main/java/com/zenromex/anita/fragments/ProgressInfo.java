package com.zenromex.anita.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenromex.anita.R;

/**
 * One page of the progress-pictures coach marks: a picture and a line of advice. The screen that
 * pages through them has its own close button, dots and next button, so the page's stay hidden.
 */
public class ProgressInfo extends Fragment {

    private static final String ARG_POSITION = "position";
    private static final int[] INFO_IMAGES = {R.mipmap.progress_info_1, R.mipmap.progress_info_2,
            R.mipmap.progress_info_3, R.mipmap.progress_info_4};

    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.header_text)
    TextView headerText;
    /** The page's own CirclePageIndicator (hidden: the screen's dots follow the pages). */
    @BindView(R.id.circlePageIndicator)
    View circlePageIndicator;
    @BindView(R.id.info_image)
    ImageView infoImage;
    @BindView(R.id.button_start)
    TextView buttonStart;
    @BindView(R.id.welcome_text)
    TextView welcomeText;
    private Unbinder unbinder;

    public static ProgressInfo newInstance(int position) {
        ProgressInfo fragment = new ProgressInfo();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        int position = getArguments().getInt(ARG_POSITION);
        infoImage.setImageResource(INFO_IMAGES[position]);
        welcomeText.setText(getResources().getStringArray(R.array.home_progress_info_texts)[position]);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
