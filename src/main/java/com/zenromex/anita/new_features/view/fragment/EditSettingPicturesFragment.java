/*
 * Lets the user choose the before and after pictures of a progress pair from the progress pictures
 * on the server. The eight pair values come in as arguments from newInstance and are copied to
 * fields in onCreate. onActivityCreated shows the pair and starts the list request, whose success
 * fills a three-column grid. Tapping a big picture sets mSide, and picking in the grid writes that
 * picture into that side. onSetSettingData then writes all eight values out.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.interactor.EditPicDataInteractor;
import com.zenromex.anita.new_features.interactor.ProgressPicInteractor;
import com.zenromex.anita.new_features.interactor.SettingPicturesInteractor;
import com.zenromex.anita.new_features.model.GetProgressPicsResponseBean;
import com.zenromex.anita.new_features.presentor.ProgressPicPresenter;
import com.zenromex.anita.new_features.view.adapter.EditSettingPicAdapter;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.ArrayList;

/**
 * Edits the before/after pair: tap the before or after picture to pick the side, then one of the
 * progress pictures for it. onSetSettingData saves the pair (the host's save button calls it).
 */
public class EditSettingPicturesFragment extends Fragment implements View.OnClickListener, SettingPicturesInteractor, ProgressPicInteractor {
    public static final String TAG = "EditSettingPicturesFragment";
    private static final String ARG_SIDE = "side";
    /**
     * newInstance stores the values under these keys by index and onCreate reads them back by
     * index, so reordering this array swaps which field each value lands in.
     */
    private static final String[] ARG_DATA = {"beforeUrl", "afterUrl", "beforeWt", "afterWt", "beforeWeek", "afterWeek", "beforeDate", "afterDate"};
    /**
     * The side a picked picture goes to: 2 after, anything else before.
     */
    private int mSide;
    /**
     * The pair being edited; it starts from the arguments, changes as pictures are picked, and is
     * written out only by onSetSettingData.
     */
    private String beforeUrl, afterUrl, beforeWt, afterWt, beforeWeek, afterWeek, beforeDate, afterDate;
    /**
     * Kept in a field rather than in the arguments, so it is null after the system recreates the
     * fragment, and onSetSettingData then returns false.
     */
    private EditPicDataInteractor mEditPicDataInteractor;
    /**
     * Set only when the host activity implements the interface, and cleared on detach, so every
     * use checks for null.
     */
    private OnEditSettingPicFragmentInteractionListener mListener;
    private ImageView mBeforeIv, mAfterIv;
    private RecyclerView mRecyclerView;
    /**
     * Latest list from the server, used when a picture is picked to look up its weight; it stays
     * empty until the request succeeds.
     */
    private ArrayList<GetProgressPicsResponseBean> mPictures = new ArrayList<>();

    public interface OnEditSettingPicFragmentInteractionListener {
        void onEitSettingPicFragmentInteraction(Uri uri);

        void onEditSettingPicUpdateHeader(String headerTxt);
    }

    /**
     * @param side 1 before, 2 after, 0 (from the header) starts with before
     */
    public static EditSettingPicturesFragment newInstance(int side, String beforeUrl, String afterUrl, String beforeWt, String afterWt,
                                                          String beforeWeek, String afterWeek, String beforeDate, String afterDate,
                                                          EditPicDataInteractor editPicDataInteractor) {
        EditSettingPicturesFragment fragment = new EditSettingPicturesFragment();
        Bundle args = new Bundle();
        // The side is stored as given; 0 and 1 behave the same, since only 2 selects the after
        // side.
        args.putInt(ARG_SIDE, side);
        String[] values = {beforeUrl, afterUrl, beforeWt, afterWt, beforeWeek, afterWeek, beforeDate, afterDate};
        for (int i = 0; i < ARG_DATA.length; i++) {
            args.putString(ARG_DATA[i], values[i]);
        }
        fragment.setArguments(args);
        // The interactor is set directly on the instance because it cannot go into a Bundle.
        fragment.mEditPicDataInteractor = editPicDataInteractor;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEditSettingPicFragmentInteractionListener) {
            mListener = (OnEditSettingPicFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments is not checked, so the fragment must be created through newInstance.
        mSide = args.getInt(ARG_SIDE);
        beforeUrl = args.getString(ARG_DATA[0]);
        afterUrl = args.getString(ARG_DATA[1]);
        beforeWt = args.getString(ARG_DATA[2]);
        afterWt = args.getString(ARG_DATA[3]);
        beforeWeek = args.getString(ARG_DATA[4]);
        afterWeek = args.getString(ARG_DATA[5]);
        beforeDate = args.getString(ARG_DATA[6]);
        afterDate = args.getString(ARG_DATA[7]);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.new_fragment_edit_setting_pictures, container, false);
        mBeforeIv = (ImageView) root.findViewById(R.id.comm_before_iv);
        mAfterIv = (ImageView) root.findViewById(R.id.comm_after_iv);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.setting_pic_recycv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mBeforeIv.setOnClickListener(this);
        mAfterIv.setOnClickListener(this);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mListener != null) {
            // The fixed key tells the host which header to show for this screen.
            mListener.onEditSettingPicUpdateHeader("editsettingpicfragment");
        }
        // The pair is shown at once, before the picture list arrives.
        showPair();
        new ProgressPicPresenter().getProgressPics(getActivity(), this);
    }

    private void showPair() {
        if (!TextUtils.isEmpty(beforeUrl)) AppConstants.setImage(getActivity(), beforeUrl, mBeforeIv);
        if (!TextUtils.isEmpty(afterUrl)) AppConstants.setImage(getActivity(), afterUrl, mAfterIv);
        // The active side is drawn fully opaque and the other at half opacity, e.g. mSide 0 or 1
        // gives before 1.0 and after 0.5.
        mBeforeIv.setAlpha(mSide == 2 ? 0.5f : 1f);
        mAfterIv.setAlpha(mSide == 2 ? 1f : 0.5f);
    }

    @Override
    public void onClick(View view) {
        // Only the two big pictures use this listener, so any view other than the after picture
        // selects the before side.
        mSide = view.getId() == R.id.comm_after_iv ? 2 : 1;
        showPair();
    }

    /**
     * The picked picture replaces the current side's picture, weight and date.
     */
    @Override
    public void onClick(String keyStamp, String url) {
        // The key stamp must be numeric, or parseLong throws; the date is formatted as full month
        // name, two-digit day and year.
        String date = AppConstants.getDateFromTimeStamp(Long.parseLong(keyStamp), "MMMM dd, yyyy");
        String weight = "";
        // Scans the loaded list for the same time stamp; with no match the weight stays "", and
        // with duplicates the last match wins.
        for (GetProgressPicsResponseBean bean : mPictures) {
            if (bean.getTime_stamp().equals(keyStamp)) weight = bean.getWeight();
        }
        // The week fields are not touched by a pick and keep their earlier values.
        if (mSide == 2) {
            afterUrl = url;
            afterDate = date;
            afterWt = weight;
        } else {
            beforeUrl = url;
            beforeDate = date;
            beforeWt = weight;
        }
        showPair();
    }

    /**
     * Saves the pair where the pictures screen restores it from, and hands it to the interactor.
     * Returns false when there is no one to hand it to.
     */
    public boolean onSetSettingData() {
        // Returns before writing anything, so preferences stay unchanged when there is no
        // interactor.
        if (mEditPicDataInteractor == null) {
            return false;
        }
        Context context = getActivity();
        // Preferences are written before the interactor is told, so the stored pair matches what
        // the interactor receives.
        PreferenceConnector.setBeforeUrl(beforeUrl, context);
        PreferenceConnector.setAfterUrl(afterUrl, context);
        PreferenceConnector.setBeforeWeek(beforeWeek, context);
        PreferenceConnector.setAfterWeek(afterWeek, context);
        PreferenceConnector.setBeforeWt(beforeWt, context);
        PreferenceConnector.setAfterWt(afterWt, context);
        PreferenceConnector.setBeforeDate(beforeDate, context);
        PreferenceConnector.setAfterDate(afterDate, context);
        mEditPicDataInteractor.setWholeData(beforeUrl, afterUrl, beforeWt, afterWt, beforeWeek, afterWeek, beforeDate, afterDate);
        mEditPicDataInteractor.setBeforeUrl(beforeUrl);
        mEditPicDataInteractor.setAfterUrl(afterUrl);
        return true;
    }

    @Override
    public void onGetProgressPicSuccess(ArrayList<GetProgressPicsResponseBean> listPics) {
        // The adapter gets the same list that later picks are looked up in, so both see the same
        // pictures.
        mPictures = listPics;
        // Guards a reply that arrives before the grid view exists.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(new EditSettingPicAdapter(getActivity(), listPics, this));
        }
    }

    @Override
    public void onProgressPicError(String errorMessage) {
        // Errors are only logged, so the grid simply stays empty.
        AppConstants.showLog(TAG, errorMessage);
    }

    /**
     * The upload, delete and selection callbacks have no work here, since this screen only lists
     * pictures.
     */
    @Override
    public void onPicUploadSuccess() {
    }

    @Override
    public void onPicUploadError(String errorMessage) {
    }

    @Override
    public void onPicDelete() {
    }

    @Override
    public void onPicDeleteSuccess() {
    }

    @Override
    public void onPicDeleteError(String errorMessage) {
    }

    @Override
    public void onPicSelected(ArrayList<String> keyStampList) {
    }

    @Override
    public void onNothingSelected() {
    }
}
