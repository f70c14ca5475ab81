/*
 * Hosts a community screen with a three-tab strip, where each tab puts a different child fragment
 * into tab_fragment_container. The arguments read in onCreateView choose the first child in
 * setOperations. mParam1 "1" hides two tabs and shows the campers list; otherwise mParam2 chooses
 * between the booth-camp list and the campers list. onViewCreated runs findViews, setListeners and
 * setOperations in that order. Later tab clicks move the highlight with viewVisibilty and replace
 * the child. The host activity is told the screen name, and in the campers cases it receives
 * onCommunityTabSearchVisibilit(1).
 */
package com.zenromex.anita.new_features.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.DefaultImpFragment;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.new_features.model.SugaryRecentComment;

import java.util.ArrayList;

public class CommunityTabFragment extends Fragment implements DefaultImpFragment, View.OnClickListener {
    private OnCommunityTabFragmentInteractionListener mListener;
    TextView app_community, request_community;
    private TextView mTvCamperCommunity;
    TextView header_Txt;
    /**
     * Parallel arrays: index i pairs a tab label with its underline view. viewVisibilty walks both
     * together, so they must keep the same order and length.
     */
    private int[] textView_Id = {R.id.app_community, R.id.camper_community, R.id.request_community};
    private int[] view_Id = {R.id.app_community_view, R.id.user_community_view, R.id.request_community_view};
    View app_community_view, user_community_view, request_community_view;
    FrameLayout frameLayout;
    ImageView header_search;
    ImageView back_Img;
    public static final String TAG = "CommunityTabFragment";
    private View root;
    SearchView simpleSearchView;
    /**
     * Empty defaults keep the equals checks in setOperations valid when the fragment has no
     * arguments.
     */
    private String mParam1 = "";
    private String mParam2 = "";
    private String mUserIdParam1 = "";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    public CommunityTabFragment() {
        // Required empty public constructor
    }

    /**
     * param1 and param2 choose the starting tab as described in setOperations.
     */
    public static CommunityTabFragment newInstance(String param1, String param2, String param3) {
        CommunityTabFragment fragment = new CommunityTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.root = inflater.inflate(R.layout.new_fragment_community, container, false);
        // The arguments are read here, which is early enough because setOperations runs later in
        // onViewCreated.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mUserIdParam1 = getArguments().getString(ARG_PARAM4);

        }
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setListeners and setOperations use the views that findViews stores.
        findViews(view);
        setListeners();
        setOperations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnCommunityTabFragmentInteractionListener; any other
        // context fails at once with a RuntimeException.
        if (context instanceof OnCommunityTabFragmentInteractionListener) {
            mListener = (OnCommunityTabFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void init() {

    }

    @Override
    public void findViews(View v) {
        app_community = (TextView) v.findViewById(R.id.app_community);
        mTvCamperCommunity = (TextView) v.findViewById(R.id.camper_community);
        request_community = (TextView) v.findViewById(R.id.request_community);

        app_community_view = (View) v.findViewById(R.id.app_community_view);
        user_community_view = (View) v.findViewById(R.id.user_community_view);

        request_community_view = (View) v.findViewById(R.id.app_community_view);

        frameLayout = (FrameLayout) v.findViewById(R.id.tab_fragment_container);
        header_search = (ImageView) v.findViewById(R.id.header_search);
        back_Img = (ImageView) v.findViewById(R.id.header_back);
        header_Txt = (TextView) v.findViewById(R.id.header_txt);
        simpleSearchView = (SearchView) v.findViewById(R.id.simpleSearchView);

    }

    @Override
    public void setListeners() {
        app_community.setOnClickListener(this);
        mTvCamperCommunity.setOnClickListener(this);
        request_community.setOnClickListener(this);
        app_community_view.setOnClickListener(this);
        user_community_view.setOnClickListener(this);
        request_community_view.setOnClickListener(this);
        header_search.setOnClickListener(this);
        back_Img.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

        mListener.onCommunityTabFragmentInteraction("communitytabfragment");
        // Campers-only mode: the app and request tabs are hidden but still take space (INVISIBLE),
        // the camper tab is highlighted, and the campers list is added with "refresh".
        if (mParam1.equals("1")) {
            app_community.setVisibility(View.INVISIBLE);
            request_community.setVisibility(View.INVISIBLE);
            viewVisibilty(view_Id[1]);
            mListener.onCommunityTabSearchVisibilit(1);
            try {
                // The helper declares IllegalAccessException. It is caught and only printed, so
                // setup continues.
                FragmentHelper.getInstance().addFragmentWithOutStack(getActivity(), R.id.tab_fragment_container,
                        MyCampersCommunityFragment.newInstance("refresh", ""), "usercommunityfragment");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        } else {
            app_community.setVisibility(View.VISIBLE);
            request_community.setVisibility(View.VISIBLE);

            // Any mParam2 other than "2" opens the booth-camp list; "1" passes "refresh" and the
            // rest pass "". These branches do not call viewVisibilty, so no tab is highlighted by
            // this method.
            if (mParam2.equals("1")) {
                try {
                    FragmentHelper.getInstance().addFragmentWithOutStack(getActivity(), R.id.tab_fragment_container,
                            BoothCampCommunityFragment.newInstance("refresh", ""), "communitytabfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else if (mParam2.equals("2")) {
                viewVisibilty(view_Id[1]);
                mListener.onCommunityTabSearchVisibilit(1);
                try {
                    FragmentHelper.getInstance().addFragmentWithOutStack(getActivity(), R.id.tab_fragment_container,
                            MyCampersCommunityFragment.newInstance("refresh", ""), "usercommunityfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    FragmentHelper.getInstance().addFragmentWithOutStack(getActivity(), R.id.tab_fragment_container,
                            BoothCampCommunityFragment.newInstance("", ""), "communitytabfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each tab click moves the highlight first, then replaces the child. These children
            // get an empty first argument, unlike the "refresh" used by the initial load.
            case R.id.app_community:
                viewVisibilty(view_Id[0]);
                try {
                    FragmentHelper.getInstance().replaceFragmentWithoutStack(getActivity(), R.id.tab_fragment_container,
                            BoothCampCommunityFragment.newInstance("", ""), "appcommunityfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.camper_community:
                viewVisibilty(view_Id[1]);

                try {
                    FragmentHelper.getInstance().replaceFragmentWithoutStack(getActivity(), R.id.tab_fragment_container,
                            MyCampersCommunityFragment.newInstance("", ""), "usercommunityfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.request_community:

                viewVisibilty(view_Id[2]);
                try {
                    FragmentHelper.getInstance().replaceFragmentWithoutStack(getActivity(), R.id.tab_fragment_container,
                            RequestFragment.newInstance("", ""), "requestfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;

            // Back is forwarded to the activity only when the fragment in R.id.container is a
            // CommunityTabFragment.
            case R.id.header_back:
                if (getFragmentManager().findFragmentById(R.id.container) instanceof CommunityTabFragment) {
                    getActivity().onBackPressed();
                }
                break;
        }

    }

    private Fragment getCurrentFragment() {
        return getFragmentManager().findFragmentById(R.id.tab_container);
    }

    /**
     * Returns whichever child currently fills tab_fragment_container, or null if there is none.
     */
    public Fragment getCurrentTabFragment() {

        return getFragmentManager().findFragmentById(R.id.tab_fragment_container);
    }

    private int position;
    private int count;
    private ArrayList<SugaryRecentComment> comments;

    /**
     * Passes position, count and comments to the current child only when it is one of the two list
     * fragments. Any other child, such as RequestFragment, is left untouched.
     */
    void reloadComments() {
        Fragment fragment = getCurrentTabFragment();
        if (fragment instanceof BoothCampCommunityFragment) {
            BoothCampCommunityFragment communityFragment = (BoothCampCommunityFragment) getFragmentManager().findFragmentById(R.id.tab_fragment_container);
            communityFragment.reloadData(position, count, comments);
        } else if (fragment instanceof MyCampersCommunityFragment) {
            MyCampersCommunityFragment communityFragment = (MyCampersCommunityFragment) getFragmentManager().findFragmentById(R.id.tab_fragment_container);
            communityFragment.reloadData(position, count, comments);
        }
    }

    /**
     * Highlights one tab, where id must be a value from view_Id. The matching underline is shown
     * with colorPrimary text and the others are made invisible with white text. For example,
     * view_Id[2] shows only the request underline. An id that is not in view_Id dims all three.
     */
    public void viewVisibilty(int id) {
        for (int i = 0; i < textView_Id.length; i++) {
            View v = (View) root.findViewById(view_Id[i]);
            TextView textView = (TextView) root.findViewById(textView_Id[i]);
            if (id == view_Id[i]) {
                v.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));

            } else {
                v.setVisibility(View.INVISIBLE);
                textView.setTextColor(getResources().getColor(R.color.white));
            }
        }

    }

    /**
     * The host activity gets the screen name through the first method and a search-visibility flag
     * through the second; setOperations only ever passes 1 as that flag.
     */
    public interface OnCommunityTabFragmentInteractionListener {
        void onCommunityTabFragmentInteraction(String fragmentName);

        void onCommunityTabSearchVisibilit(int i);
    }
}
