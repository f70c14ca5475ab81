/*
 * Shows the user's progress pictures in a grid and lets them capture new ones or delete existing
 * ones. The list is parsed from a JSON string stored in preferences under "user_progress", sorted
 * by time, and handed to ProgressPicsAdapter. New captures arrive as ProgressPicEvent through
 * EventBus and are appended. The camera button checks permissions and then posts an
 * ImageCaptureEvent for HomeActivity. Deleting takes two steps: the toolbar trash icon arms
 * isDeleteClick, and the next tapped picture asks for confirmation before it is removed and a
 * delete request goes out through VolleyServiceHandler.
 */
package com.zenromex.anita.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.activities.ProgressPicImageActivity;
import com.zenromex.anita.adapters.ProgressPicsAdapter;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.events.ImageCaptureEvent;
import com.zenromex.anita.events.ProgressPicEvent;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.modelclass.Pics;
import com.zenromex.anita.modelclass.ProgressPics;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgressPicsFragment extends Fragment
        implements ProgressPicsAdapter.ClickCallback, ServiceResponseCallback {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so it is shared by all instances: set by newInstance and onCreateView and cleared in
     * onDestroyView.
     */
    static HomeActivity activity;
    /**
     * Static delete mode: toggled by the trash icon and switched off by the next image tap in
     * onImageClick.
     */
    public static boolean isDeleteClick;

    @BindView(R.id.progressPics)
    RecyclerView progressPicsGrid;
    @BindView(R.id.takeProgressPic)
    ImageButton takeProgressPic;

    ProgressPicsAdapter progressPicsAdapter;
    /**
     * Created in onCreate before any view setup, so the clear calls in onViewCreated and
     * adapterUpdate never see null.
     */
    private ArrayList<Pics> progress_pics;
    /**
     * Service id passed with the delete request and handed back in onResult and onError to
     * identify its response.
     */
    private final static int DELETE_PROGRESS_PICS = 33234;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_title)
    ImageButton imgTitle;
    @BindView(R.id.img_progress)
    ImageView imgProgress;

    private String mParam1;
    private String mParam2;

    private ConnectionCheck mConnectionCheck;
    VolleyServiceHandler mVolleyServiceHandler;

    Unbinder unbinder;
    /**
     * All three permissions must be granted before a capture is started.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Request code that onRequestPermissionsResult matches to recognise this request.
     */
    private final int PERMISSION_ALL = 2;
    private String TAG = "ProgressPics";

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so events are delivered only
     * while the view exists.
     */
    EventBus bus = EventBus.getDefault();

    public ProgressPicsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress_pics, container, false);
        activity = (HomeActivity) getActivity();
        unbinder = ButterKnife.bind(this, view);
        bus.register(this);

        return view;
    }

    /**
     * Delivered on the main thread. Builds a Pics from the event's date and URL and appends it to
     * the adapter built by setUpProgressPicsGrid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressPicsEvent(ProgressPicEvent event) {
        Pics selectimage = new Pics();
        selectimage.setImageTime(event.getImageDate());
        selectimage.setImageUrl(event.getImageUrl());
        progressPicsAdapter.add(selectimage);
    }


    @OnClick({R.id.takeProgressPic})
    void onTakeProgressPicClick(View mView) {
        // If any permission is missing, all of them are requested, and the capture then starts
        // from onRequestPermissionsResult instead of here.
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            requestPermissions(PERMISSIONS, PERMISSION_ALL);
        } else {
            EventBus.getDefault().post(new ImageCaptureEvent(activity, activity, true));
            // The current time in milliseconds is stored in HomeActivity as the name for the
            // temporary photo file.
            HomeActivity.TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Both branches end the request: the capture proceeds only when every permission was
            // granted, otherwise a snackbar shows the permission error.
            case PERMISSION_ALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && AppConstants.allGranted(grantResults)) {
                    HomeActivity.TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
                    EventBus.getDefault().post(new ImageCaptureEvent(activity, activity, true));
                } else {
                    Utility.showSnackbarfragment(ProgressPicsFragment.this.getActivity(), ProgressPicsFragment.this.getActivity().findViewById(R.id.contentView), getString(R.string.permission_error_msg));
                }
                return;
            }
        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install, and also when context
     * or permissions is null. Otherwise it stops at the first permission that is not granted and
     * returns false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void setUpProgressPicsGrid(List<Pics> obj) {
        // The value is used as the number of grid columns, despite being named width.
        int width = Utility.calculateNoOfColumns(getActivity());
        GridLayoutManager lManager = new GridLayoutManager(getActivity(), width);
        lManager.supportsPredictiveItemAnimations();
        // Each call builds a fresh adapter over the given list and replaces the old one, so
        // adapterUpdate rebuilds the whole grid rather than patching it.
        progressPicsAdapter = new ProgressPicsAdapter(getActivity(), obj, this);
        progressPicsGrid.setAdapter(progressPicsAdapter);
        progressPicsGrid.setLayoutManager(lManager);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProgressPicsFragment.
     */
    public static ProgressPicsFragment newInstance(HomeActivity activity, String param1, String param2) {
        ProgressPicsFragment fragment = new ProgressPicsFragment();
        // The host activity goes into the static field rather than the Bundle; the two params go
        // into the arguments and are read back in onCreate.
        ProgressPicsFragment.activity = activity;
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress_pics = new ArrayList<>();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
        // The ConnectionCheck singleton is given this activity as its context before it is used
        // for network checks.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // Passing this as the callback routes every response to onResult, onError or onException.
        mVolleyServiceHandler = new VolleyServiceHandler(this);
    }

    /**
     * The id is a picture's image time, which is its key in the stored progress_pics JSON. Without
     * a network connection only a snackbar is shown and no request is sent.
     */
    public void deleteProgressPic(String id) {
        if (mConnectionCheck.isNetworkConnected()) {
            // request method code passed on to VolleyServiceHandler
            int apirequest = 4;
            // The picture key goes into the path and the saved token into the query string; the
            // token is empty if none is stored.
            String URL = "http://203.0.113.10:3000/api/user/progress_pic/" + id + "?" + "token=" + PreferenceConnector.readString("token", "", getActivity());

            // Sent with no JSON body and with caching turned off.
            callVolleyWebservice(DELETE_PROGRESS_PICS, URL, null, apirequest, false);

        } else {
            Utility.showSnackbarfragment(ProgressPicsFragment.this.getActivity(), ProgressPicsFragment.this.getActivity().findViewById(R.id.contentView), getResources().getString(R.string.noInternet));
        }
    }


    /**
     * Thin wrapper: mServiceId travels with the request and comes back in the callback so the
     * response can be matched.
     */
    public void callVolleyWebservice(int mServiceId, String url, JSONObject jsonObject, int apiRequest, boolean shouldCache) {

        mVolleyServiceHandler.jsonObjectResponse(url, jsonObject, apiRequest, mServiceId, shouldCache);
    }

    /**
     * Sets up the shared toolbar for this screen: the menu button, the trash icon in the progress
     * slot, a text title instead of the title image.
     */
    private void toolbarVisibility() {
        btnMenu.setVisibility(View.VISIBLE);
        btnMenu.setImageResource(R.mipmap.menu);
        imgProgress.setImageResource(R.mipmap.delete_white);
        // MULTIPLY with black turns every opaque pixel of the white delete icon black.
        imgProgress.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
        imgProgress.setVisibility(View.VISIBLE);
        imgTitle.setVisibility(View.GONE);
        txtTitle.setText("Progress Pics");
        txtTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        toolbarVisibility();
        // activity is null after onDestroyView clears it; otherwise the host is asked to load the
        // progress pictures through getProgressPics.
        if (activity != null) {
            activity.getProgressPics();
        }
        imgProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips delete mode; the snackbar hint is shown only when the mode is
                // switched on.
                isDeleteClick = !isDeleteClick;
                if (isDeleteClick) {
                    Utility.showGreenSnackbar(ProgressPicsFragment.this.getActivity(), ProgressPicsFragment.this.getActivity().findViewById(android.R.id.content), getString(R.string.delete_msg));
                }
            }
        });
        String user_progress = PreferenceConnector.readString("user_progress", "", getActivity());
        // With no stored data the grid is not set up here at all.
        if (TextUtils.isEmpty(user_progress)) {
            return;
        }
        ProgressPics tempProgressPics = fetchProgressPicsData(user_progress);
        // Null from a parse failure or a missing key, or a missing list, gives an empty grid.
        if (tempProgressPics != null && tempProgressPics.getProgress_pics() != null) {
            progress_pics.clear();
            setUpProgressPicsGrid(tempProgressPics.getProgress_pics());
        } else {
            setUpProgressPicsGrid(new ArrayList<Pics>());
        }

    }

    /**
     * Expects {"progress_pics": {time: url, ...}}: each key becomes a Pics imageTime and its value
     * the imageUrl, so {"progress_pics":{"a":"u1","b":"u2"}} gives two entries, sorted by
     * Pics.SORT_BY_TIME. Returns null for empty input, a missing key or unparsable text. An error
     * after the object is created returns it without its list set.
     */
    private ProgressPics fetchProgressPicsData(String userProgress) {
        ProgressPics mProgressPics = null;
        ArrayList<Pics> tempDataList = new ArrayList<>();
        if (!TextUtils.isEmpty(userProgress)) {
            try {
                JSONObject jobject = new JSONObject(userProgress);
                if (jobject.has("progress_pics")) {
                    mProgressPics = new ProgressPics();
                    // getJSONObject throws JSONException when the value is not an object; that
                    // exception is caught below.
                    if (jobject.getJSONObject("progress_pics") != null) {
                        JSONObject progress_picsObj = jobject.getJSONObject("progress_pics");
                        Iterator<String> keys = progress_picsObj.keys();
                        if (keys != null) {
                            while (keys.hasNext()) {
                                Pics entry = new Pics();
                                String key = keys.next();
                                String value = progress_picsObj.getString(key);
                                entry.setImageTime(key);
                                entry.setImageUrl(value);
                                // Keys and URLs are logged only when Utility.debug is on.
                                if (Utility.debug) {
                                    Log.d("key", key);
                                    Log.d("value", value);
                                }
                                tempDataList.add(entry);
                            }
                        }
                        Collections.sort(tempDataList, Pics.SORT_BY_TIME);
                        mProgressPics.setProgress_pics(tempDataList);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mProgressPics;
    }

    /**
     * The confirm button removes the picture from the adapter right away and then asks the server
     * to delete it. The response decides what happens next: success stores the new data, while
     * failure or error rebuilds the grid from the stored JSON, which still contains the picture.
     */
    public void showDeleteAlertDialog(String message, String title, final Pics item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                progressPicsAdapter.remove(item);
                dialog.cancel();
                deleteProgressPic(item.getImageTime());
            }
        });
        // Declining only closes the dialog; delete mode was already switched off in onImageClick.
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Only the delete response is handled. With "success": true, the whole response is saved as
     * "user_progress", so later loads read the server's list. With false, the grid is rebuilt from
     * storage if the view still exists. Responses without a "success" key, or that are not JSON,
     * leave the grid as it is.
     */
    @Override
    public void onResult(String result, int mServiceId) {
        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + mServiceId + ":::" + result);
        }
        switch (mServiceId) {
            case DELETE_PROGRESS_PICS:
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("success")) {
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                PreferenceConnector.writeString("user_progress", jsonObject.toString(), getActivity());
                            } else if (getView() != null) {
                                adapterUpdate();
                            }
                        }
                    } catch (JSONException e) {
                        if (Utility.debug) {
                            Log.e(TAG, "::::" + e.getMessage());
                        }
                    }
                }
                break;

        }
    }

    @Override
    public void onError(String result, int mServiceId) {
        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + mServiceId + ":::" + result);
        }
        // Rebuilding from stored data puts back the picture the dialog removed. getView guards
        // against touching views after they are destroyed.
        if (mServiceId == DELETE_PROGRESS_PICS && getView() != null) {
            adapterUpdate();
        }
    }

    @Override
    public void onException(String result, int mServiceId) {
        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + mServiceId + ":::" + result);
        }
    }

    /**
     * Undoes onCreateView: unregisters from the bus, releases the view bindings and drops the
     * static activity reference.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        activity = null;
    }




    /**
     * Same reload as the end of onViewCreated. It reads "user_progress" from preferences and
     * replaces the adapter, or does nothing when nothing is stored.
     */
    public void adapterUpdate() {
        String user_progress = PreferenceConnector.readString("user_progress", "", getActivity());
        if (TextUtils.isEmpty(user_progress)) {
            return;
        }
        ProgressPics tempProgressPics = fetchProgressPicsData(user_progress);
        if (tempProgressPics != null && tempProgressPics.getProgress_pics() != null) {
            progress_pics.clear();
            setUpProgressPicsGrid(tempProgressPics.getProgress_pics());
        } else {
            setUpProgressPicsGrid(new ArrayList<Pics>());
        }
    }

    /**
     * Opens the host's home menu by starting its open animation and making the menu visible.
     */
    @OnClick(R.id.btn_menu)
    public void onViewClicked() {
        activity.getLlHomeMenu().startAnimation(activity.getopenmenuAnimation());
        activity.getLlHomeMenu().setVisibility(View.VISIBLE);
    }

    /**
     * Ignored when the adapter is missing or empty. In delete mode the flag is reset before the
     * dialog opens, so one tap uses up the mode even if the user declines. Otherwise the picture
     * opens in ProgressPicImageActivity with its URL, its date and IS_FROM_WORKOUT set to false.
     */
    @Override
    public void onImageClick(Pics item) {
        if (progressPicsAdapter != null && progressPicsAdapter.getItemCount() > 0) {
            if (isDeleteClick) {
                isDeleteClick = false;
                showDeleteAlertDialog(getString(R.string.pic_delete_msg), getString(R.string.message), item);
            } else {
                Intent intent = new Intent(getActivity(), ProgressPicImageActivity.class);
                intent.putExtra("pic_url", item.getImageUrl());
                intent.putExtra("pic_date", item.getImageTime());
                intent.putExtra("IS_FROM_WORKOUT", false);
                startActivity(intent);
            }
        }
    }


}
