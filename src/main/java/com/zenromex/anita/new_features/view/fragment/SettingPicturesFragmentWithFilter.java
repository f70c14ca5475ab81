/*
 * Shows a user's progress pictures in a three-column sectioned grid and keeps a before/after pair
 * with weight, week and date labels, which can be captured as one image and shared.
 * onActivityCreated runs init, findViews, setListeners and setOperations in that order;
 * setOperations asks ProgressPicPresenter for the pictures, and its success callback feeds
 * sortPictures, which groups them into sections and passes them to setSectionAdapter. Before
 * leaving for another screen, the pair and its labels are written to PreferenceConnector by
 * saveBeforeAfterData; the next picture load reads them back and clears them. Sharing captures
 * viewCommImgRel to saved.jpeg, records its path in screenShotPath, and lets shareCheck choose the
 * share target.
 */
package com.zenromex.anita.new_features.view.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.BaseActivity;
import com.zenromex.anita.activities.ProgressPicImageActivity;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpFragment;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.ProgressDialogHelper;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.custom_camera.CustomCameraActivity;
import com.zenromex.anita.customviewpagerindicator.CirclePageIndicator;
import com.zenromex.anita.events.ImageCaptureEvent;
import com.zenromex.anita.events.StartFlowEvent;
import com.zenromex.anita.interfaces.ImageResponse;
import com.zenromex.anita.modelclass.UserProfile;
import com.zenromex.anita.new_features.SendImageToZoePresenter;
import com.zenromex.anita.new_features.helper.ImageFilePath;
import com.zenromex.anita.new_features.helper.MyLinearLayoutManager;
import com.zenromex.anita.new_features.helper.SharedPreferenceAnalyticsHandler;
import com.zenromex.anita.new_features.interactor.AnalyticsApiInteactor;
import com.zenromex.anita.new_features.interactor.BeforeAfterDataInteractor;
import com.zenromex.anita.new_features.interactor.EditPicDataInteractor;
import com.zenromex.anita.new_features.interactor.FollowUserInteractor;
import com.zenromex.anita.new_features.interactor.ProgressPicInteractor;
import com.zenromex.anita.new_features.interactor.SettingPIctureWithFilterInteractor;
import com.zenromex.anita.new_features.interactor.SettingPicturesDialogOptionInteractor;
import com.zenromex.anita.new_features.interactor.SettingPicturesInteractor;
import com.zenromex.anita.new_features.interactor.SetupProfileFragmentInteractor;
import com.zenromex.anita.new_features.interactor.ShareOnInstaDialogInteractor;
import com.zenromex.anita.new_features.interactor.ShareOnWallPostInteractor;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.new_features.interactor.WeightYesNoInteractor;
import com.zenromex.anita.new_features.model.BeforeAfterImage;
import com.zenromex.anita.new_features.model.ChooseProgramBean;
import com.zenromex.anita.new_features.model.GetProgressPicsResponseBean;
import com.zenromex.anita.new_features.presentor.ProgressPicPresenter;
import com.zenromex.anita.new_features.presentor.SendImageToNikiPresenter;
import com.zenromex.anita.new_features.presentor.UpdateAnalyticsDataPresenter;
import com.zenromex.anita.new_features.view.activity.ImagePreviewActivity;
import com.zenromex.anita.new_features.view.activity.SingleImageFilterScreenActivity;
import com.zenromex.anita.new_features.view.adapter.BeforeAfterImageFilterScreenAdapter;
import com.zenromex.anita.new_features.view.adapter.SettingPicturesAdapter;
import com.zenromex.anita.new_features.view.dialog.BeforeAfterDataDialog;
import com.zenromex.anita.new_features.view.dialog.SettingPictureOptionDialog;
import com.zenromex.anita.new_features.view.dialog.ShareInstaDialog;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.utilities.Util;
import com.theartofdev.edmodo.cropper.CropImage;

import dmax.dialog.SpotsDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import toan.android.floatingactionmenu.FloatingActionButton;
import toan.android.floatingactionmenu.FloatingActionsMenu;

import static android.app.Activity.RESULT_OK;
import static android.content.Context.MODE_PRIVATE;

public class SettingPicturesFragmentWithFilter extends Fragment implements DefaultImpFragment, ImageResponse, View.OnClickListener, ProgressPicInteractor, SettingPicturesInteractor, SettingPicturesDialogOptionInteractor, SetupProfileFragmentInteractor, UpdateUserPlanInteractor, EditPicDataInteractor, ShareOnInstaDialogInteractor, ShareOnWallPostInteractor, FollowUserInteractor, WeightYesNoInteractor, BeforeAfterDataInteractor, AnalyticsApiInteactor,SettingPIctureWithFilterInteractor,ViewPager.OnPageChangeListener,GestureDetector.OnGestureListener {
    public static final String TAG = "SettingPicturesFragmentWithFilter";
    GridLayoutManager manager;
    /**
     * Request code for SingleImageFilterScreenActivity; its result carries a "screen_shot" path
     * and is routed by shareCheck in onActivityResult.
     */
    final int ShARE_PIC = 901;
    /**
     * A result with this request code opens ImagePreviewActivity with keyStamp as the image date
     * instead of "0".
     */
    final int ShARE_SINGLE_PIC = 902;
    /**
     * Request code for the camera and storage permission request; onRequestPermissionsResult
     * resumes proceedAfterPermission with it. It has the same value as SELECT_PICTURE, but the two
     * never meet because one arrives through permission results and the other through activity
     * results.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    /**
     * Request code for the app details settings screen; when that screen returns RESULT_OK,
     * onActivityResult checks the camera permission again.
     */
    private static final int REQUEST_PERMISSION_SETTING = 101;
    /**
     * Used by sendData in a request made through the host activity, so the answer reaches the
     * activity's permission callback and not this fragment's switch.
     */
    private final int PERMISSION_ALL = 2;
    /**
     * Set to true by the rationale dialog's Grant button and to false by its Cancel button in
     * askPermissions.
     */
    boolean isAccepted = false;
    private SettingPicturesAdapter progressPicAdapter;
    private View root;

    private FloatingActionButton camera_Btn;
    private FloatingActionButton gallery_Btn;
    private FloatingActionsMenu floatingActionsMenu;
    private ProgressDialogHelper alertDialog;
    private SpotsDialog alertDialognew;

    File pictureFile;
    /**
     * askPermissions checks indices 0, 1 and 2 by position, and it also uses the name at index 0
     * as the key in permissionStatus, so the order matters.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Opened in init. askPermissions reads the boolean stored under the camera permission name to
     * decide whether to send the user to the settings screen.
     */
    private SharedPreferences permissionStatus;
    /**
     * Set to true just before the settings screen is opened for permissions.
     */
    private boolean sentToSettings = false;
    private ArrayList<String> delete_Index;
    /**
     * Only logged in onPicDeleteError.
     */
    private int keyStamp_Count = 0;
    /**
     * Timestamp key of the grid picture tapped last, stored by onClick(String, String).
     * onDeletePic deletes by this key, and the ShARE_SINGLE_PIC result uses it as the preview
     * date.
     */
    String keyStamp = "";
    /**
     * Request code for CustomCameraActivity. Its result must carry the saved photo's path in the
     * "path" extra.
     */
    final static int OPEN_CAMERA_ACTIVITY = 1000;
    /**
     * Uri of a cropped image from a CROP_PIC result. SaveImage reads it on a worker thread and
     * sets it to null when writing fails, and uploadPic then refuses to upload.
     */
    private Uri picUri;
    /**
     * Directory path set in init. SaveImage writes saved.jpeg into it.
     */
    private String file;
    /**
     * Camera target file built in proceedAfterPermission. It is replaced by the path the camera
     * activity returns.
     */
    File mFileTemp;
    /**
     * 1001 selects the camera and any other value selects the gallery. proceedAfterPermission
     * reads it only after the permission flow finishes, so it must be set before askPermissions is
     * called.
     */
    int selectedType = 1001;
    private RecyclerView recyclerViewProgressPic;
    private LinearLayout no_data_ll;
    ImageView before_iv, after_iv, camera_iv, share_comm_iv, shareInstagram, trainerImage_iv;
    ImageView shareBtn;
    TextView commEditBeforewt, commEditAfterwt, commEditBeforeWeek, commEditAfterWeek, commEditBeforeDate, commEditAfterDate, trainerName_tv;
    RelativeLayout commBeforeRel, commAfterRel;
    private OnSettingPicFragmentInteractionListener mListener;
    private ConnectionCheck mConnectionCheck;
    private MyLinearLayoutManager layoutManager;
    private String mParam1;
    private String mParam2;
    private String url;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RelativeLayout rootLayout;
    RelativeLayout viewCommImgRel;
    private int SELECT_PICTURE = 100;
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int PERMISSION_SHARE = 43;
    /**
     * Image sources of the before and after pictures, each either a web URL or a local file path
     * (setSectionAdapter tells them apart by "http"). An empty string stands for the placeholder
     * artwork.
     */
    String beforeUrl = "", afterUrl = "";
    /**
     * One of the SHARE_* constants, or -1 before any share starts. It is set before a capture or a
     * filter screen is launched and read when the capture or result comes back.
     */
    private int shareCheck = -1;
    /**
     * Path of the most recent capture. getScreenBitmap writes it, the ShARE_PIC and
     * ShARE_SINGLE_PIC results overwrite it, and every share route reads it.
     */
    String screenShotPath = "";
    /**
     * Pager adapter showing the filter pages of the before/after pair. Label changes reach it
     * through changeData.
     */
    BeforeAfterImageFilterScreenAdapter mImageAdapter;
    CirclePageIndicator mIndicator;
    ViewPager mViewpager;
    private static final int SHARE_PIC_ON_INSTA = 0;
    private static final int SHARE_PIC_ON_COMMUNITY = 1;
    private static final int SHARE_PIC_ON_APP = 2;
    private static final int SHARE_WITH_TRAINER = 3;
    /**
     * 1 means the before image and 2 means the after image was opened for editing; onYes captures
     * that image view.
     */
    int beforeAfterImageShareVal = 0;
    /**
     * onPicDeleteSuccess sets it to 1 so that the next sortPictures run picks a new before/after
     * pair from the remaining pictures. sortPictures sets it back to 0.
     */
    int deleteOrAddCheck = 0;
    /**
     * Computed once per fragment instance from the current time, so every camera shot in one
     * instance targets the same file name.
     */
    String TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
    /**
     * Request code of the image cropper. Its result is unpacked with CropImage.getActivityResult.
     */
    final int CROP_PIC = 203;

    public SettingPicturesFragmentWithFilter() {
    }

    /**
     * Both strings go into the arguments Bundle, which keeps them across recreation; onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static SettingPicturesFragmentWithFilter newInstance(String param1, String param2) {
        SettingPicturesFragmentWithFilter fragment = new SettingPicturesFragmentWithFilter();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. View lookups wait until onActivityCreated, when getView()
        // already returns this root.
        root = inflater.inflate(R.layout.fragment_setting_pictures_filters, container, false);
        return root;
    }

    /**
     * On the first call the preference flag "progress_coach" is still false, so coach marks are
     * shown through BaseActivity, the flag is set, and rootLayout stays hidden until
     * onFinishCoaches shows it. Later calls just show rootLayout.
     */
    private void showCoachMark() {
        boolean isFirstTime = PreferenceConnector.readBoolean("progress_coach", false, getActivity());
        if (!isFirstTime) {
            ((BaseActivity) getActivity()).showCoachMarks("progresspicture", getActivity());
            PreferenceConnector.writeBoolean("progress_coach", true, getActivity());
            rootLayout.setVisibility(View.GONE);
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // init must run before setOperations, because getProgressPics uses mConnectionCheck.
        // findViews must run before setListeners, which attaches to the views it finds.
        super.onActivityCreated(savedInstanceState);
        init();
        findViews(root);
        setListeners();
        setOperations();
    }


    /**
     * Forwards a Uri to the host, if one is still attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onSettingPicFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnSettingPicFragmentInteractionListener or attaching
        // fails with a RuntimeException. setSectionAdapter, setBeforeUrl, setAfterUrl and data
        // call mListener without a null check.
        if (context instanceof OnSettingPicFragmentInteractionListener) {
            mListener = (OnSettingPicFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Runs on the main thread for each StartFlowEvent delivered to this subscriber and makes the
     * content visible again after the coach marks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCoaches(StartFlowEvent e) {
        rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        // Clearing the listener lets onGetProgressPicSuccess skip late results that arrive after
        // detach.
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Host callbacks. onSettingPicData sends the full pair and its six labels together with this
     * fragment as the EditPicDataInteractor, so whoever receives it can call setBeforeUrl,
     * setAfterUrl or setWholeData. The two URL-only methods report a single changed side.
     */
    public interface OnSettingPicFragmentInteractionListener {
        void onSettingPicFragmentInteraction(Uri uri);

        void onSettingPicData(String beforePicUrl, String afterPicurl, String beforeWt, String afterWt, String beforeWk, String afterWk, String beforeDate, String afterDate, EditPicDataInteractor editPicDataInteractor);

        void onSettingPicBeforeUrlOnly(String beforePicUrl);

        void onSettingPicAfterUrlOnly(String afterPicUrl);

        void onSettingPicUpdateHeader(String userName);
    }

    /***********************************************************************************
     * Method to initialize global variables
     **********************************************************************************/

    @Override
    public void init() {
        // Opens the permission preference file, obtains the shared ConnectionCheck once (seeded
        // with the application context), makes sure the images folder exists on external storage,
        // and removes any saved.jpeg already in that folder.
        permissionStatus = getActivity().getSharedPreferences("permissionStatus", MODE_PRIVATE);
        // Only the first init per fragment instance configures the singleton; later calls keep the
        // cached reference.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(FacebookSdk.getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        file = Environment.getExternalStorageDirectory() + "/anita/media/images/";
        File dir = new File(file);
        if (!dir.exists())
            dir.mkdirs();

        // pictureFile points at saved.jpeg in the images folder; SaveImage later recreates this
        // file from the cropped image, and uploadPic uploads it.
        pictureFile = new File(file, "saved.jpeg");
        if (pictureFile.exists()) {
            pictureFile.delete();
        }
    }

    @Override
    public void findViews(View root) {
        // Created with this fragment as the listener for the gesture callbacks at the bottom of
        // the class.
        detector = new GestureDetector(this);
        // Lookups go through getView() instead of the root parameter; both refer to the same
        // inflated layout once onCreateView has returned.
        rootLayout = (RelativeLayout) getView().findViewById(R.id.root);
        recyclerViewProgressPic = (RecyclerView) getView().findViewById((R.id.setting_pic_recycv));
        floatingActionsMenu = (FloatingActionsMenu) getView().findViewById(R.id.floating_camera_menu);
        camera_Btn = (FloatingActionButton) getView().findViewById(R.id.camera_event);
        gallery_Btn = (FloatingActionButton) getView().findViewById(R.id.gallery_event);
        before_iv = (ImageView) getView().findViewById(R.id.comm_before_iv);
        after_iv = (ImageView) getView().findViewById(R.id.comm_after_iv);
        no_data_ll = (LinearLayout) getView().findViewById(R.id.no_data_ll);
        camera_iv = (ImageView) getView().findViewById(R.id.camera_iv);
        commEditBeforewt = (TextView) getView().findViewById(R.id.comm_wt_tv);
        commEditAfterwt = (TextView) getView().findViewById(R.id.comm_after_wt_tv);
        commEditBeforeWeek = (TextView) getView().findViewById(R.id.comm_week_tv);
        commEditAfterWeek = (TextView) getView().findViewById(R.id.comm_after_week_tv);
        commEditBeforeDate = (TextView) getView().findViewById(R.id.comm_date_tv);
        commEditAfterDate = (TextView) getView().findViewById(R.id.comm_aftr_date_tv);
        shareBtn = getView().findViewById(R.id.share_btn);
        shareInstagram = getView().findViewById(R.id.share_insta_iv);
        share_comm_iv = getView().findViewById(R.id.share_comm_iv);
        trainerImage_iv = getView().findViewById(R.id.profile_Image);
        trainerName_tv = getView().findViewById(R.id.user_name_tv);
        commBeforeRel = getView().findViewById(R.id.comm_before_rel);
        commAfterRel = getView().findViewById(R.id.comm_after_rel);
        mViewpager = (ViewPager)getView().findViewById(R.id.viewpager);
        mIndicator = (CirclePageIndicator)getView().findViewById(R.id.circlePageIndicator);
        viewCommImgRel=(RelativeLayout)getView().findViewById(R.id.view_com_img_rel);


    }

    @Override
    public void setListeners() {
        // Besides attaching click listeners, builds the filter pager for the before/after pair.
        floatingActionsMenu.setIcon(getResources().getDrawable(R.mipmap.camera_icon));
        camera_Btn.setOnClickListener(this);
        gallery_Btn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        shareInstagram.setOnClickListener(this);
        share_comm_iv.setOnClickListener(this);
        trainerName_tv.setOnClickListener(this);
        trainerImage_iv.setOnClickListener(this);
        before_iv.setOnClickListener(this);
        after_iv.setOnClickListener(this);
        camera_iv.setOnClickListener(this);
        commBeforeRel.setOnClickListener(this);
        commAfterRel.setOnClickListener(this);

        // Builds two parallel lists of equal length: n filter images give n + 2 pages. The first
        // filter is added twice, and a null page is added at the end. Trace with n = 2. At i = 0,
        // files become [f0, f0] and images become [img0, img0]. At i = 1, files become [f0, f0,
        // f1] and images [img0, img0, img1]. Null is then appended to both, for four pages.
        ArrayList<File> listFile=new ArrayList<>();
        ArrayList<BeforeAfterImage> list=new ArrayList<>();
        for (int i=0;i<AppConstants.DOUBLE_FILTER_IMAGES.size();i++) {

            // The file for filter i is double<i>.png directly inside the anita folder of external
            // storage.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/anita/double"
                    +i+".png");
            listFile.add(file.getAbsoluteFile());
            list.add(AppConstants.DOUBLE_FILTER_IMAGES.get(i));
            if (i==0)
            {
                // The first filter is added to the end of the file list but to the front of the
                // image list; at i = 0 both lists hold a single entry, so the order comes out the
                // same.
                listFile.add(file.getAbsoluteFile());
                list.add(0,AppConstants.DOUBLE_FILTER_IMAGES.get(i));
            }
            // With exactly one filter, i = 0 is also the last index, so both branches run: three
            // pages, the first two showing the same filter, then the null page.
            if (i==AppConstants.DOUBLE_FILTER_IMAGES.size()-1)
            {
                listFile.add(null);
                list.add(null);
            }
        }
        // With no filters, the pager still gets two pages: a File with an empty path paired with a
        // null image, then a null file paired with a null image.
        if (AppConstants.DOUBLE_FILTER_IMAGES.size()==0)
        {
            listFile.add(new File(""));
            list.add(0,null);
            listFile.add(null);
            list.add(null);
        }
        // Page 0 is the current page after setAdapter, so the label rows are shown to match what
        // onPageSelected(0) would do.
        setVisibility(true);
        // The adapter receives the label texts as they are now; later edits reach it through
        // changeData in setWholeData and data.
        mImageAdapter = new BeforeAfterImageFilterScreenAdapter(getActivity(), listFile, list, this,commEditBeforewt.getText()
                .toString(),commEditAfterwt.getText().toString(),commEditBeforeDate.getText().toString(),commEditAfterDate.getText().toString(),
                commEditBeforeWeek.getText().toString(),commEditAfterWeek.getText().toString());
        mViewpager.setAdapter(mImageAdapter);
        mIndicator.setFillColor(getResources().getColor(R.color.colorPrimary));
        mIndicator.setPageColor(getResources().getColor(R.color.colorGray));
        mIndicator.setStrokeColor(getResources().getColor(R.color.colorGray));
        mIndicator.setRadius(10);
        mIndicator.setViewPager(mViewpager);
        // The indicator is bound to the pager first, and the page listener is then set on the
        // indicator, which passes page selection on to onPageSelected.
        mIndicator.setOnPageChangeListener(this);

    }

    @Override
    public void setOperations() {
        ((BodyByAnita) getActivity().getApplication()).setCameraActivityCheck(1);
        // The grid adapter must exist before getProgressPics, because its success path fills
        // progressPicAdapter.
        setAdapter();
        createDirectory();
        getProgressPics();
    }
    /***********************************************************************************
     * Method to handle click listener
     **********************************************************************************/

    @Override
    public void onClick(View view) {
        // Camera and gallery choices set selectedType and enter the permission flow. The share
        // icons set shareCheck and start a capture; the profile image and user name both choose
        // SHARE_WITH_TRAINER. Tapping an image opens EditSettingPicturesFragment for side 1
        // (before) or 2 (after). Tapping a label row opens BeforeAfterDataDialog for that side,
        // which answers through data().
        switch (view.getId()) {
            case R.id.camera_event:
                selectedType = 1001;
                askPermissions();

                floatingActionsMenu.collapse();
                break;
            case R.id.gallery_event:
                selectedType = 1002;
                askPermissions();
                floatingActionsMenu.collapse();
                break;
            case R.id.share_btn:
                shareCheck = SHARE_PIC_ON_APP;
                ((BodyByAnita) getActivity().getApplicationContext()).setBeforeAfterOrSingleImageCheck(0);
                sendData();
                break;
            case R.id.share_insta_iv:
                shareCheck = SHARE_PIC_ON_INSTA;
                ((BodyByAnita) getActivity().getApplicationContext()).setBeforeAfterOrSingleImageCheck(0);
                sendData();
                break;
            case R.id.share_comm_iv:
                shareCheck = SHARE_PIC_ON_COMMUNITY;
                ((BodyByAnita) getActivity().getApplicationContext()).setBeforeAfterOrSingleImageCheck(0);
                sendData();
                break;
            case R.id.profile_Image:
                shareCheck = SHARE_WITH_TRAINER;
                sendData();
                break;
            case R.id.user_name_tv:
                shareCheck = SHARE_WITH_TRAINER;
                sendData();
                break;
            case R.id.camera_iv:
                // Hands picture capture to an EventBus subscriber, passing this fragment as the
                // ImageResponse that later receives cameraImage or galleryImage.
                EventBus.getDefault().post(new ImageCaptureEvent(this.getActivity(), this, false));
                break;
            case R.id.comm_before_iv:
                beforeAfterImageShareVal = 1;
                ((BodyByAnita) getActivity().getApplicationContext()).setEditPicDataCheck(1);
                try {
                    // The side index (1 or 2) and the current pair and labels are copied into the
                    // edit fragment, which gets this fragment as its callback target.
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), EditSettingPicturesFragment.newInstance(1,
                            beforeUrl, afterUrl, commEditBeforewt.getText().toString(), commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(), commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this),
                           "editsettingpicfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.comm_after_iv:
                beforeAfterImageShareVal = 2;
                ((BodyByAnita) getActivity().getApplicationContext()).setEditPicDataCheck(1);
                try {
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), EditSettingPicturesFragment.newInstance(2,
                            beforeUrl, afterUrl, commEditBeforewt.getText().toString(), commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(), commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this),
                            "editsettingpicfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.comm_before_rel:
                // The last argument tells the dialog which side it edits, and data() receives it
                // back as selectedSide.
                BeforeAfterDataDialog dialog = new BeforeAfterDataDialog(getActivity(), this, commEditBeforeWeek.getText().toString(), commEditBeforewt.getText().toString(), commEditBeforeDate.getText().toString(), 1);
                dialog.show();
                break;
            case R.id.comm_after_rel:
                BeforeAfterDataDialog dialog1 = new BeforeAfterDataDialog(getActivity(), this, commEditAfterWeek.getText().toString(), commEditAfterwt.getText().toString(), commEditAfterDate.getText().toString(), 2);
                dialog1.show();
                break;
            default:
                break;
        }
    }

    void sendData() {
        // The dialog is created before the branch, so a later share step that calls
        // alertDialog.show() has an instance to use.
        alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
        // Without all three permissions, nothing is captured; the request goes through the
        // activity under PERMISSION_ALL, and the user has to tap share again once access is
        // granted.
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
        } else {
            captureScreenShotNew();
        }
    }


    void captureScreenShot() {
        // Runs the same steps as afterCaptureScreenshot, but synchronously on the calling thread.
        // Instagram is reached through ShareInstaDialog instead of directly, and the trainer route
        // uses the other image presenter without its own progress dialog. It needs alertDialog to
        // already be set, as sendData ensures.
        saveBeforeAfterData();
        alertDialog.show();
           Bitmap bitmap = getScreenBitmap(viewCommImgRel);
        Intent intent = new Intent();

        intent.putExtra("screen_shot", Utility.savePic(bitmap, "saved.jpeg"));

        alertDialog.dismiss();
        if (shareCheck == SHARE_PIC_ON_INSTA) {

            new ShareInstaDialog(getActivity(), this).show();
        } else if (shareCheck == SHARE_PIC_ON_COMMUNITY) {
            Intent preview = new Intent(getActivity(), ImagePreviewActivity.class);
            preview.putExtra("image_url", screenShotPath);
            preview.putExtra("image_date", "0");
            getActivity().startActivity(preview);
        } else if (shareCheck == SHARE_PIC_ON_APP) {

            if (!hasPermissions(getActivity(), PERMISSIONS)) {
                requestPermissions(PERMISSIONS, PERMISSION_CALLBACK_CONSTANT);
            } else {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                SharedPreferenceAnalyticsHandler prefriencesHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity());
                prefriencesHandler.setShare_other_cnt(prefriencesHandler.getShare_other_cnt() + 1);
                if ((prefriencesHandler.getShare_other_cnt() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) && mConnectionCheck.isNetworkConnected()) {
                    new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
                }
                shareTheAppIntent(screenShotPath);
            }
        } else if (shareCheck == SHARE_WITH_TRAINER) {
            if (mConnectionCheck.isNetworkConnected()) {

                SharedPreferenceAnalyticsHandler prefriencesHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity());
                prefriencesHandler.setInfluencer_count(prefriencesHandler.getInfluencer_count() + 1);

                if ((prefriencesHandler.getInfluencer_count() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) && mConnectionCheck.isNetworkConnected()) {
                    new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
                }
                SendImageToNikiPresenter sendImageToZoePresenter = new SendImageToNikiPresenter();
                sendImageToZoePresenter.sendImageToNiki(getActivity(), screenShotPath, commEditBeforewt.getText().toString(), commEditBeforeDate.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterwt.getText().toString(), commEditAfterDate.getText().toString(), commEditAfterWeek.getText().toString(), this);
            } else {
                Utility.showSnackbarfragment(getActivity(), root, getResources().getString(R.string.noInternet));
            }
        }
    }

    /**
     * Stores the pair and labels first, so that screens opened by the share can restore them from
     * PreferenceConnector, then runs the capture task.
     */
    void captureScreenShotNew()
    {
        saveBeforeAfterData();
        new CaptureScreenShot().execute();
    }

    /**
     * The capture happens in onPreExecute on the main thread, where the view's drawing cache can
     * be read. The background step returns at once, so the task only defers afterCaptureScreenshot
     * to a later main-thread turn, after the progress dialog has appeared.
     */
    private class CaptureScreenShot extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            alertDialognew= new SpotsDialog(getActivity(), getString(R.string.capture_pic));
            alertDialognew.show();
            // The return value is not needed; getScreenBitmap writes saved.jpeg and sets
            // screenShotPath, which afterCaptureScreenshot reads.
            getScreenBitmap(viewCommImgRel);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismisses the dialog created in onPreExecute before the share step starts, since
            // that step may open its own dialog or another screen.
            if (alertDialognew != null) {
                alertDialognew.dismiss();
            }
            afterCaptureScreenshot();
        }
    }

    @Override
    public void cameraImage(File imageFile) {
        selectedType = 1001;
        askPermissions();
    }

    @Override
    public void galleryImage(File imageFile) {
        selectedType = 1002;
        askPermissions();
    }

    private void afterCaptureScreenshot() {
        // An empty or null path means the capture could not be saved, so no share is attempted.
        if (screenShotPath != null && !screenShotPath.isEmpty()) {
            if (shareCheck == SHARE_PIC_ON_INSTA) {
                shareOnInstagram();
            } else if (shareCheck == SHARE_PIC_ON_COMMUNITY) {
                Intent preview = new Intent(getActivity(), ImagePreviewActivity.class);
                preview.putExtra("image_url", screenShotPath);
                preview.putExtra("image_date", "0");
                getActivity().startActivity(preview);
            } else if (shareCheck == SHARE_PIC_ON_APP) {

                if (!hasPermissions(getActivity(), PERMISSIONS)) {
                    requestPermissions(PERMISSIONS, PERMISSION_CALLBACK_CONSTANT);
                } else {
                    SharedPreferenceAnalyticsHandler prefriencesHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity());
                    // Each share bumps a stored counter, and the analytics update is sent only on
                    // every ANALYTICS_API_HIT_LIMIT-th share while online. With a limit of 5, for
                    // example, the 5th, 10th and 15th shares send it.
                    prefriencesHandler.setShare_other_cnt(prefriencesHandler.getShare_other_cnt() + 1);
                    if ((prefriencesHandler.getShare_other_cnt() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) && mConnectionCheck.isNetworkConnected()) {
                        new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
                    }
                    shareTheAppIntent(screenShotPath);
                }
            } else if (shareCheck == SHARE_WITH_TRAINER) {
                if (mConnectionCheck.isNetworkConnected()) {
                    // This dialog stays open until a presenter callback on this fragment dismisses
                    // it.
                    alertDialog = new ProgressDialogHelper(getActivity(), getString(R.string.please_wait));
                    alertDialog.show();
                    SharedPreferenceAnalyticsHandler prefriencesHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity());
                    prefriencesHandler.setInfluencer_count(prefriencesHandler.getInfluencer_count() + 1);
                    if ((prefriencesHandler.getInfluencer_count() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) && mConnectionCheck.isNetworkConnected()) {
                        new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
                    }
                    SendImageToZoePresenter sendImageToZoePresenter = new SendImageToZoePresenter();
                    // The before values are passed as weight, date, week, followed by the after
                    // values in the same order; the presenter gets this fragment as its callback.
                    sendImageToZoePresenter.sendImageToZoe(getActivity(), screenShotPath, commEditBeforewt.getText().toString(), commEditBeforeDate.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterwt.getText().toString(), commEditAfterDate.getText().toString(), commEditAfterWeek.getText().toString(), this);
                } else {
                    Utility.showSnackbarfragment(getActivity(), root, getResources().getString(R.string.noInternet));
                }
            }

        }
    }

    public void shareOnInsta(String imagePath) {
        // A launch intent exists only when the Instagram app is installed; otherwise the user is
        // sent to its store listing.
        if (getActivity().getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            shareIntent.setPackage("com.instagram.android");


            String insertedUri = null;
            try {
                // The capture is copied into the shared image collection so that another app can
                // read it through a content Uri; each share adds another copy. A null result means
                // the insert failed, and nothing is shared.
                insertedUri = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), imagePath, "I am Happy", "Share happy !");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (insertedUri == null) {
                AppConstants.showSnakBar(root, getActivity(), "Failed to get path", Color.RED);
                return;
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(insertedUri));
            shareIntent.setType("image/jpeg");
            startActivity(shareIntent);

        } else {
            // bring user to the market to download the app.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.instagram.android"));
            startActivity(intent);
        }
    }


    public Bitmap getScreenBitmap(View view) {
        // The drawing cache is only valid while enabled, so createBitmap copies it before the
        // cache is switched off. Saving to saved.jpeg and updating screenShotPath is a side effect
        // that CaptureScreenShot and onYes depend on.
        view.setDrawingCacheEnabled(true);
         view.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        screenShotPath = Utility.savePic(bitmap, "saved.jpeg");
        return bitmap;
    }

    public void shareTheAppIntent(String screenshotUrl) {

        // alertDialog must already exist; each caller creates it just before this call.
        alertDialog.show();
        File file;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // If the file decodes, it is saved again as saved.jpeg and shared through FileProvider.
        // The authority is the package name plus a fixed suffix, which must match the provider
        // declared in the manifest. If decoding returns null, for example for a missing file, a
        // plain-text message is shared instead.
        Bitmap bitmap = BitmapFactory.decodeFile(screenshotUrl);
        final Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
        if (bitmap != null) {
            file = new File(Utility.savePic(bitmap, "saved.jpeg"));
            shareAppIntent.setType("image/*");

            shareAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareAppIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    getActivity(),
                    getActivity().getApplicationContext()
                            .getPackageName() + ".com.zenromex.anita.provider", file));
        } else {
            shareAppIntent.setType("text/plain");
            shareAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out the Awesome new Body By Jane App!\n\nGoogle Play Store:\nhttps://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en\n\nApp Store:\nhttps://itunes.apple.com/us/app/YOUR_APP_NAME/idYOUR_APP_ID?mt=8");
        }
        // The chooser opens 500 ms later, after the progress dialog has been shown; if no app can
        // handle the intent, the dialog is still dismissed and nothing is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    alertDialog.dismiss();
                    startActivity(
                            Intent.createChooser(shareAppIntent, getString(R.string.app_name)));
                } catch (ActivityNotFoundException e) {
                    // no app can handle the share intent
                }
            }
        }, 500);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Before Android M all permissions are granted at install time, so the method returns
        // true. It also returns true for a null context or a null array. Otherwise it returns
        // false at the first permission not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * requesting permission for camera/gallery
     */
    public void askPermissions() {
        // Takes one of three routes when any permission is missing. If the system asks for a
        // rationale, a dialog explains the need and its Grant button requests again. If the stored
        // flag for the camera permission is set, a dialog offers the settings screen. Otherwise
        // the request is made directly. With everything already granted, proceedAfterPermission
        // runs at once.
        if (ActivityCompat.checkSelfPermission(getActivity(), permissionsRequired[0]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), permissionsRequired[1]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), permissionsRequired[2]) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsRequired[0])
                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsRequired[1])
                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsRequired[2])) {
                //Show Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage("This app needs Camera and storage permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        requestPermissions(permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
                        isAccepted = true;
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        isAccepted = false;
                    }
                });
                builder.show();
            } else if (permissionStatus.getBoolean(permissionsRequired[0], false)) {
                //Previously Permission Request was cancelled with 'Dont Ask Again',
                // Redirect to Settings after showing Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage("This app needs Camera and storage permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Marks that the user left for the settings screen; the return comes
                        // through onActivityResult with REQUEST_PERMISSION_SETTING.
                        sentToSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        AppConstants.showSnakBar(root, getActivity(), "Go to Permissions to Grant Camera and storage", Color.RED);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                //just request the permission
                requestPermissions(permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
            }
        } else {
            //You already have the permission, just go ahead.
            proceedAfterPermission();
        }

    }

    /**
     * called when permission is granted
     */
    public void proceedAfterPermission() {
        // The camera writes to a .jpg in the progress pictures folder, named from
        // TEMP_PHOTO_FILE_NAME, and opens facing the front.
        if (selectedType == 1001) {
            mFileTemp = new File(Utility.ProgressPicsPath(), TEMP_PHOTO_FILE_NAME + ".jpg");
            Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
            intent.putExtra("file", "" + mFileTemp.getAbsolutePath());
            intent.putExtra("camera-facing", Camera.CameraInfo.CAMERA_FACING_FRONT);
            startActivityForResult(intent, OPEN_CAMERA_ACTIVITY);
        } else {
            openGallery();
        }
    }

    /**
     * opening gallery to choose Pictures
     */
    public void openGallery() {
        // ACTION_GET_CONTENT lets any image provider answer; the chosen Uri comes back as
        // SELECT_PICTURE.
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(i, "Select Picture"), SELECT_PICTURE);
    }

    /**
     * call the presenter for uploading pic
     */
    public void uploadPic() {

        // The picture counter is increased before the network check, so an offline attempt still
        // counts; the analytics update follows the same every-N-th rule as sharing.
        SharedPreferenceAnalyticsHandler prefriencesHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity());
        prefriencesHandler.setProgress_pic_taken_cnt(prefriencesHandler.getProgress_pic_taken_cnt() + 1);

        if ((prefriencesHandler.getProgress_pic_taken_cnt() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) && mConnectionCheck.isNetworkConnected()) {
            new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
        }

        if (mConnectionCheck.isNetworkConnected()) {
            // picUri only acts as a success flag; the file uploaded is pictureFile, which
            // SaveImage wrote from it. alertDialog must already exist here.
            if (picUri != null) {
                alertDialog.show();
                AppConstants.showLog("activity_camera", "" + pictureFile.getAbsolutePath());
                ProgressPicPresenter progresspic = new ProgressPicPresenter();
                progresspic.saveProgressPics(getActivity(), pictureFile.getAbsolutePath(), this);
            } else {
                AppConstants.showSnakBar(root, getActivity(), "Failed to get path", Color.RED);
            }
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code: settings return, gallery pick, camera shot, crop result,
        // filtered pair result and single picture result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_SETTING && resultCode == RESULT_OK) {
            // Only the camera permission is checked after returning from settings.
            if (ActivityCompat.checkSelfPermission(getActivity(), permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED) {
                //Got Permission
                proceedAfterPermission();
            }
        } else if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
            // Gallery picks are uploaded directly, without cropping.
            if (data.getData() != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    // When the Uri cannot be resolved to a file path, the content is copied into a
                    // private temp file, and that copy's path is used.
                    String picturePath = ImageFilePath.getPath(getActivity(), selectedImage);
                    if (picturePath == null) {
                        picturePath = getImagePath(data.getData()).getPath();
                    }
                    File imgFile = new File(picturePath);
                    // A missing file, including a temp copy removed after a failed copy, shows an
                    // error instead of uploading.
                    if (imgFile.exists()) {
                        saveprogressPics(picturePath);
                    } else {
                        AppConstants.showSnakBar(root, getActivity(), "Selected file doesn't exists.", Color.RED);
                    }
                }
            }
        } else if ((requestCode == OPEN_CAMERA_ACTIVITY && resultCode == RESULT_OK)) {
            // CustomCameraActivity must return the saved file in the "path" extra.
            String path = data.getExtras().getString("path");
            BitmapFactory.Options bfo = new BitmapFactory.Options();
            bfo.inSampleSize = 1;

            // The camera's own returned path replaces the target file built in
            // proceedAfterPermission.
            mFileTemp = new File(path);
            // The network is checked here and again in saveprogressPics, so offline shots show a
            // snackbar and are not uploaded.
            if (AppConstants.isNetworkAvailable(getActivity())) {
                saveprogressPics(mFileTemp.getAbsolutePath());
            } else {
                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.no_internet), Color.RED);
            }

        } else if (requestCode == CROP_PIC) {
            // get the returned data
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // A successful crop is saved and uploaded only while online; offline, nothing
                // further happens.
                picUri = result.getUri();
                if (mConnectionCheck.isNetworkConnected()) {
                    new SaveImage().execute();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        } else if (requestCode == ShARE_PIC && resultCode == RESULT_OK) {
            // The filter screen returns the path of the image it rendered, which replaces
            // screenShotPath before sharing.
            if (data != null) {
                screenShotPath = data.getStringExtra("screen_shot");
            }
            // shareCheck was set by onUpdateProfilePic (0, the Instagram value, which opens
            // ShareInstaDialog) or by onShare (the app share).
            if (shareCheck == SHARE_PIC_ON_INSTA) {

                new ShareInstaDialog(getActivity(), this).show();
            } else if (shareCheck == SHARE_PIC_ON_COMMUNITY) {
                Intent preview = new Intent(getActivity(), ImagePreviewActivity.class);
                preview.putExtra("image_url", screenShotPath);
                preview.putExtra("image_date", "0");
                getActivity().startActivity(preview);
            } else if (shareCheck == SHARE_PIC_ON_APP) {

                if (!hasPermissions(getActivity(), PERMISSIONS)) {
                    requestPermissions(PERMISSIONS, PERMISSION_CALLBACK_CONSTANT);
                } else {
                    alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                    SharedPreferenceAnalyticsHandler prefriencesHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity());
                    prefriencesHandler.setShare_other_cnt(prefriencesHandler.getShare_other_cnt() + 1);
                    if ((prefriencesHandler.getShare_other_cnt() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) && mConnectionCheck.isNetworkConnected()) {
                        new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
                    }
                    shareTheAppIntent(screenShotPath);
                }
            } else if (shareCheck == SHARE_WITH_TRAINER) {
                if (mConnectionCheck.isNetworkConnected()) {
                    SharedPreferenceAnalyticsHandler prefriencesHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity());
                    prefriencesHandler.setInfluencer_count(prefriencesHandler.getInfluencer_count() + 1);
                    if ((prefriencesHandler.getInfluencer_count() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) && mConnectionCheck.isNetworkConnected()) {
                        new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
                    }
                    SendImageToNikiPresenter sendImageToZoePresenter = new SendImageToNikiPresenter();
                    sendImageToZoePresenter.sendImageToNiki(getActivity(), screenShotPath, commEditBeforewt.getText().toString(), commEditBeforeDate.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterwt.getText().toString(), commEditAfterDate.getText().toString(), commEditAfterWeek.getText().toString(), this);
                } else {
                    AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
                }
            }
        } else if (requestCode == ShARE_SINGLE_PIC && resultCode == RESULT_OK) {
            // A missing result Intent leaves screenShotPath unchanged, so the preview shows the
            // previous capture.
            if (data != null) {
                screenShotPath = data.getStringExtra("screen_shot");

            }
            Intent preview = new Intent(getActivity(), ImagePreviewActivity.class);
            preview.putExtra("image_url", screenShotPath);
            preview.putExtra("image_date", keyStamp);
            getActivity().startActivity(preview);
        }
    }

    /**
     * Packs the three before labels under before_weight, before_date and before_week;
     * afterJsonData does the same for the after side.
     */
    public JSONObject beforeJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("before_weight", commEditBeforewt.getText().toString());
            jsonObject.put("before_date", commEditBeforeDate.getText().toString());
            jsonObject.put("before_week", commEditBeforeWeek.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public JSONObject afterJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("after_weight", commEditAfterwt.getText().toString());
            jsonObject.put("after_date", commEditAfterDate.getText().toString());
            jsonObject.put("after_week", commEditAfterWeek.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Copies the picked content into a private file named temp_image, which each call overwrites.
     * The file is created before copying and removed again if the copy fails, so the caller's
     * exists() check then fails.
     */
    private Uri getImagePath(Uri selectedImage) {
        File myDir = new File(getActivity().getFilesDir().getAbsolutePath(), "temp_image");
        InputStream is = null;
        OutputStream os = null;
        try {
            myDir.createNewFile();
            is = getActivity().getContentResolver().openInputStream(selectedImage);
            os = new FileOutputStream(myDir);
            byte[] buffer = new byte[1024];
            int bytes;
            while ((bytes = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytes);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            // copy failed; the temp file is removed and its uri is returned anyway
            myDir.delete();
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
        return Uri.fromFile(myDir);
    }

    /**
     * Called from finally so streams still open after a failed copy get closed; an IOException
     * from close is dropped.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Gets the list of progress pics of user
     */
    public void getProgressPics() {
        // Replaces any earlier alertDialog with a "Fetching Pics..." dialog. The answer comes back
        // as onGetProgressPicSuccess or onProgressPicError. It is also run after each upload and
        // each delete to refresh the grid.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Fetching Pics...");
            alertDialog.show();
            ProgressPicPresenter progresspic = new ProgressPicPresenter();
            progresspic.getProgressPics(getActivity(), this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);

        }
    }

    /**
     * @param picPath absolute path of Picture
     */
    public void saveprogressPics(String picPath) {
        // Uploads a file path directly. onPicUploadSuccess then refetches the list, and
        // onPicUploadError reports the message.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Uploading Pic...");

            alertDialog.show();
            ProgressPicPresenter progresspic = new ProgressPicPresenter();
            progresspic.saveProgressPics(getActivity(), picPath, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }


    /**
     * Restores whatever saveBeforeAfterData stored before another screen was opened. Only
     * non-empty values overwrite the current pair and labels. Then it clears the stored values,
     * fills the grid, toggles the empty state and reports the result to the host. listPics is not
     * used.
     */
    public void setSectionAdapter(Map<String, ArrayList<GetProgressPicsResponseBean>> data, ArrayList<GetProgressPicsResponseBean> listPics) {


        if (!TextUtils.isEmpty(PreferenceConnector.getBeforeUrl(getActivity()))) {
            beforeUrl = PreferenceConnector.getBeforeUrl(getActivity());
            // Web URLs are loaded by Glide at 2000 by 2000 with a centre crop; anything else is
            // decoded as a local file path on the main thread.
            if (PreferenceConnector.getBeforeUrl(getActivity()).contains("http")) {
                Glide.with(this).load(PreferenceConnector.getBeforeUrl(getActivity())).override(2000, 2000).centerCrop().into(before_iv);
            } else {
                before_iv.setImageBitmap(BitmapFactory.decodeFile(PreferenceConnector.getBeforeUrl(getActivity())));
            }
        }
        if (!TextUtils.isEmpty(PreferenceConnector.getAfterUrl(getActivity()))) {
            afterUrl = PreferenceConnector.getAfterUrl(getActivity());
            if (PreferenceConnector.getAfterUrl(getActivity()).contains("http")) {
                Glide.with(this).load(PreferenceConnector.getAfterUrl(getActivity())).override(2000, 2000).centerCrop().into(after_iv);
            } else {
                after_iv.setImageBitmap(BitmapFactory.decodeFile(PreferenceConnector.getAfterUrl(getActivity())));
            }
        }
        if (!TextUtils.isEmpty(PreferenceConnector.getBeforeWeek(getActivity())))
            commEditBeforeWeek.setText(PreferenceConnector.getBeforeWeek(getActivity()));
        if (!TextUtils.isEmpty(PreferenceConnector.getAfterWeek(getActivity())))
            commEditAfterWeek.setText(PreferenceConnector.getAfterWeek(getActivity()));
        if (!TextUtils.isEmpty(PreferenceConnector.getBeforeDate(getActivity())))
            commEditBeforeDate.setText(PreferenceConnector.getBeforeDate(getActivity()));
        if (!TextUtils.isEmpty(PreferenceConnector.getAfterDate(getActivity())))
            commEditAfterDate.setText(PreferenceConnector.getAfterDate(getActivity()));
        if (!TextUtils.isEmpty(PreferenceConnector.getBeforeWt(getActivity())))
            commEditBeforewt.setText(PreferenceConnector.getBeforeWt(getActivity()));
        if (!TextUtils.isEmpty(PreferenceConnector.getAfterWt(getActivity())))
            commEditAfterwt.setText(PreferenceConnector.getAfterWt(getActivity()));
        // Clearing right after reading means the stored pair is applied only once, by the first
        // picture load after it was saved.
        clearBeforeAfterSaveData();
        progressPicAdapter.addItems(data);
        progressPicAdapter.notifyDataSetChanged();
        // The empty-state view and the grid are mutually exclusive, chosen from the adapter's list
        // size after the new sections are added.
        if (progressPicAdapter.getListSize() > 0) {
            no_data_ll.setVisibility(View.GONE);
            recyclerViewProgressPic.setVisibility(View.VISIBLE);
        } else {
            no_data_ll.setVisibility(View.VISIBLE);
            recyclerViewProgressPic.setVisibility(View.GONE);
        }
        // mListener is non-null here, because onGetProgressPicSuccess returns early after detach.
        mListener.onSettingPicData(beforeUrl, afterUrl, commEditBeforewt.getText().toString(), commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(), commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this);
    }

    /**
     * Rotates the whole bitmap by the given degrees and returns a new bitmap sized to the rotated
     * bounds, with filtering on. A 400 by 300 source turned 90 degrees gives 300 by 400.
     */
    public static Bitmap rotate(Bitmap source, int degrees) {
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix mtx = new Matrix();


        mtx.setRotate(degrees);


        return Bitmap.createBitmap(source, 0, 0, w, h, mtx, true);
    }

    /**
     * setting adapter and layouts to recyclerview
     */
    void setAdapter() {
        // Three columns; the adapter also receives the layout manager. Headers are hidden for
        // empty sections and no footers are drawn. Nested scrolling is off for the grid.
        progressPicAdapter = new SettingPicturesAdapter(getActivity(), this);
        manager = new GridLayoutManager(getActivity(), 3);
        recyclerViewProgressPic.setLayoutManager(manager);

        progressPicAdapter.setLayoutManager(manager);
        progressPicAdapter.shouldShowHeadersForEmptySections(false);
        progressPicAdapter.shouldShowFooters(false);

        recyclerViewProgressPic.setAdapter(progressPicAdapter);
        recyclerViewProgressPic.setNestedScrollingEnabled(false);
        if (progressPicAdapter.getListSize() > 0) {
            no_data_ll.setVisibility(View.GONE);
            recyclerViewProgressPic.setVisibility(View.VISIBLE);
        } else {
            no_data_ll.setVisibility(View.VISIBLE);
            recyclerViewProgressPic.setVisibility(View.GONE);
        }

    }

    /**
     * Writes empty strings to all eight stored before/after values, so setSectionAdapter's
     * non-empty checks skip them on later loads.
     */
    public void clearBeforeAfterSaveData() {
        PreferenceConnector.setBeforeUrl("", getActivity());
        PreferenceConnector.setAfterUrl("", getActivity());
        PreferenceConnector.setBeforeWeek("", getActivity());
        PreferenceConnector.setAfterWeek("", getActivity());
        PreferenceConnector.setBeforeWt("", getActivity());
        PreferenceConnector.setAfterWt("", getActivity());
        PreferenceConnector.setBeforeDate("", getActivity());
        PreferenceConnector.setAfterDate("", getActivity());

    }

    /**
     * Wraps each date in its own one-element list, in input order; three dates give three lists.
     * The year and month are read but not used for grouping.
     */
    private static List<List<Date>> splitByMonth(Date... dates) {
        List<List<Date>> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (Date date : dates) {
            c.setTime(date);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            List<Date> inner = new ArrayList<>();
            out.add(inner);
            inner.add(date);
        }
        return out;
    }

    /**
     * Rebuilds saved.jpeg from the cropped image on a worker thread and then uploads it.
     */
    private class SaveImage extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the worker step starts and dismissed in
            // onPostExecute.
            alertDialognew= new SpotsDialog(getActivity(), getString(R.string.saving_pics));
            alertDialognew.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Any older saved.jpeg is deleted first so the new file is not mixed with a previous
            // one.
            pictureFile = new File(file, "saved.jpeg");
            if (pictureFile.exists()) {
                pictureFile.delete();
            }
            try {
                Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
                // The cropped bitmap is read from picUri and passed through Util.rotate with the
                // orientation field of a new CameraInfo.
                Bitmap cropped = Util.rotate(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), picUri), info.orientation);
                FileOutputStream out = new FileOutputStream(pictureFile);
                // JPEG quality 80 keeps the upload smaller than the full-quality crop.
                cropped.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();

            } catch (FileNotFoundException e) {
                Log.d("Info", "File not found: " + e.getMessage());
                // A failed read or write clears picUri, and uploadPic then shows "Failed to get
                // path" instead of uploading a stale file.
                picUri = null;
                alertDialog.dismiss();
            } catch (IOException e) {
                Log.d("TAG", "Error accessing file: " + e.getMessage());
                picUri = null;
                alertDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (alertDialognew != null) {
                alertDialognew.dismiss();
            }

            // Runs on the main thread even after a failure; the null check on picUri in uploadPic
            // decides the outcome.
            uploadPic();
        }
    }

    /**
     * Groups the pictures into sections for the grid. Pictures from earlier years share one
     * section per year; pictures from the current or a later year get one section per month.
     * Sections keep newest-first order, so with two months this year and two months of an earlier
     * year the keys are the two "Month Year" strings, newest first, then the bare year. After a
     * delete it also picks a new before/after pair.
     */
    void sortPictures(ArrayList<GetProgressPicsResponseBean> listPics) {
        final HashMap<String, ArrayList<GetProgressPicsResponseBean>> hashMap = new HashMap<>();
        Map<String, ArrayList<GetProgressPicsResponseBean>> map = new LinkedHashMap<String, ArrayList<GetProgressPicsResponseBean>>();

        // One slot per picture. Slots whose date fails to parse stay null and are dropped below.
        Date[] allDates = new Date[listPics.size()];

        for (int i = 0; i < listPics.size(); i++) {
            try {
                // A date that fails to parse leaves its slot in allDates null; such slots are
                // dropped before sorting.
                allDates[i] = AppConstants.getDateYear(listPics.get(i).getDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ArrayList<Date> parsedDates = new ArrayList<>(Arrays.asList(allDates));
        // Removes every null entry, so allDates may end up shorter than listPics.
        parsedDates.removeAll(Collections.singleton(null));
        allDates = parsedDates.toArray(new Date[0]);
        // Newest first; the section order of the LinkedHashMap below follows this order.
        Arrays.sort(allDates, Collections.<Date>reverseOrder());

        // Produces "Month Year" keys in English, for example a month name followed by a four-digit
        // year. Section keys can only be found in hashMap if dateToMonthYear produces the same
        // format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

        // Buckets every picture by its month key. Each picture is copied with the month string in
        // place of its date, and pictures stay in server order inside a bucket.
        for (int i = 0; i < listPics.size(); i++) {
            String month = AppConstants.dateToMonthYear(listPics.get(i).getDate());
            ArrayList<GetProgressPicsResponseBean> myKey = hashMap.get(month);
            if (myKey == null) {
                myKey = new ArrayList<>();
                hashMap.put(month, myKey);
            }
            GetProgressPicsResponseBean temp = listPics.get(i);
            myKey.add(new GetProgressPicsResponseBean(temp.getTime_stamp(), month, temp.getImage(), temp.getWeight(), temp.getPrivacy()));
        }

        // pictures of past years are grouped by year, those of the current year by month
        for (int i = 0; i < allDates.length; i++) {
            // For a past year every month's pictures are stored under the year key, newest month
            // first since dates run newest first. For the current year, each month becomes its own
            // key.
            String dateMonthYear = simpleDateFormat.format(allDates[i]);
            // Splits "Month Year" on its single space; parts[1] is the year, compared numerically
            // with the current year.
            String[] parts = dateMonthYear.split(" ");
            String month = parts[0];
            String year = parts[1];
            String currentYear = Calendar.getInstance().get(Calendar.YEAR) + "";

            if (Integer.parseInt(year) < Integer.parseInt(currentYear)) {
                ArrayList<GetProgressPicsResponseBean> name = map.get(year);
                // Removing the month bucket means that later dates from the same month find
                // nothing, so each month's pictures are added to the year section only once.
                ArrayList<GetProgressPicsResponseBean> monthPics = hashMap.remove(dateMonthYear);
                // The first month seen for a year becomes the year's list itself; later, older
                // months of that year are appended to it.
                if (name == null) {
                    map.put(year, monthPics);
                } else if (monthPics != null) {
                    name.addAll(monthPics);
                }
            } else {
                // Current-year months are added only the first time their key appears; later dates
                // from the same month are skipped.
                ArrayList<GetProgressPicsResponseBean> name = map.get(dateMonthYear);
                if (name == null) {
                    map.put(dateMonthYear, hashMap.get(simpleDateFormat.format(allDates[i])));
                }
            }
        }

        // Section keys in the order they were inserted, newest first.
        ArrayList<String> mainCategories = new ArrayList<>();
        mainCategories.addAll(map.keySet());
        // Runs only after a successful delete. The pair is reset and then taken from the remaining
        // pictures: after is the first picture of the newest section, and before is the last
        // picture of the oldest section. With a single section, before is the last picture of that
        // section, if it holds more than one. Either side left empty falls back to its placeholder
        // image.
        if (deleteOrAddCheck == 1) {
            beforeUrl = "";
            afterUrl = "";
            deleteOrAddCheck = 0;
            if (mainCategories.size() > 0) {

                ArrayList<GetProgressPicsResponseBean> afterList = map.get(mainCategories.get(0));
                if (afterList.size() > 0) {
                    afterUrl = afterList.get(0).getImage();
                    AppConstants.setImage(getActivity(), afterUrl, after_iv);
                    commEditAfterwt.setText(afterList.get(0).getWeight());
                    // "Week" + 1 is string concatenation, giving the label "Week1".
                    commEditAfterWeek.setText("Week" + 1);
                    // The stored timestamp string is parsed as a long and formatted like "MMMM dd,
                    // yyyy"; a non-numeric timestamp throws NumberFormatException here.
                    commEditAfterDate.setText(AppConstants.getDateFromTimeStamp(Long.parseLong(afterList.get(0).getTime_stamp()), "MMMM dd, yyyy"));
                }
                // With one section holding just one picture, only the after side is set, and
                // before shows its placeholder.
                if (mainCategories.size() == 1 && afterList.size() > 1) {

                    beforeUrl = afterList.get(afterList.size() - 1).getImage();
                    AppConstants.setImage(getActivity(), beforeUrl, before_iv);
                    commEditBeforewt.setText((afterList.get(afterList.size() - 1).getWeight()));
                    commEditBeforeWeek.setText("Week" + 1);
                    commEditBeforeDate.setText(AppConstants.getDateFromTimeStamp(Long.parseLong(afterList.get(afterList.size() - 1).getTime_stamp()), "MMMM dd, yyyy"));
                }


            }
            if (mainCategories.size() > 1) {

                ArrayList<GetProgressPicsResponseBean> beforeList = map.get(mainCategories.get(mainCategories.size() - 1));
                if (beforeList.size() > 0) {
                    beforeUrl = beforeList.get(beforeList.size() - 1).getImage();
                    AppConstants.setImage(getActivity(), beforeUrl, before_iv);
                    commEditBeforewt.setText(beforeList.get(beforeList.size() - 1).getWeight());
                    commEditBeforeWeek.setText("Week" + 1);
                    commEditBeforeDate.setText(AppConstants.getDateFromTimeStamp(Long.parseLong(beforeList.get(beforeList.size() - 1).getTime_stamp()), "MMMM dd, yyyy"));
                }
            }
            if (beforeUrl.equals("")) {
                before_iv.setImageResource(R.mipmap.before);
            }


            if (afterUrl.equals("")) {
                after_iv.setImageResource(R.mipmap.after);
            }
        }
        // Runs for every load, whether or not the pair was re-picked above.
        setSectionAdapter(map, listPics);
    }

    /**
     * Copies the map into a TreeMap, which orders keys by string comparison, and writes each key
     * to standard output through a dd/MM/yyyy DateFormat.
     */
    private void sortByDate(HashMap<String, ArrayList<GetProgressPicsResponseBean>> listPics) {

        HashMap<String, ArrayList<GetProgressPicsResponseBean>> listNew = new HashMap<>();

        DateFormat formatter;
        formatter = new SimpleDateFormat("dd-MM-yyyy");

        Map<String, ArrayList<GetProgressPicsResponseBean>> treeMap = new TreeMap<String, ArrayList<GetProgressPicsResponseBean>>(listPics);

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        for (Map.Entry<String, ArrayList<GetProgressPicsResponseBean>> aTreeMap : treeMap.entrySet()) {
            System.out.println(dateFormat.format(aTreeMap.getKey()));
        }
    }

    @Override
    public void onGetProgressPicSuccess(ArrayList<GetProgressPicsResponseBean> listPics) {
        // The dialog is dismissed even after detach; only the sorting and view updates are
        // skipped.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // After onDetach there is no host or screen left to show the pictures on.
        if (mListener == null) {
            return;
        }
        sortPictures(listPics);
    }

    @Override
    public void onProgressPicError(String errorMessage) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), errorMessage, Color.RED);
    }

    @Override
    public void onPicDelete() {
    }

    /**
     * Setting deleteOrAddCheck before the refetch makes sortPictures choose a new pair, in case
     * the deleted picture was part of it. Uploads do not set it, so they keep the current pair.
     */
    @Override
    public void onPicDeleteSuccess() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        deleteOrAddCheck = 1;
        AppConstants.showSnakBar(root, getActivity(), "Success", getResources().getColor(R.color.app_theme));
        getProgressPics();
    }

    /**
     * Refetches even on failure, so the grid matches the server again.
     */
    @Override
    public void onPicDeleteError(String errorMessage) {
        AppConstants.showLog("progresspic", "delete response error count:" + keyStamp_Count);
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        getProgressPics();
    }

    @Override
    public void onPicSelected(ArrayList<String> keyStampList) {
    }

    /**
     * The refetch shows the new picture; the before/after pair is kept because deleteOrAddCheck
     * stays 0.
     */
    @Override
    public void onPicUploadSuccess() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), "Uploaded successfully", getResources().getColor(R.color.app_theme));
        getProgressPics();
    }

    @Override
    public void onPicUploadError(String errorMessage) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), errorMessage, Color.RED);
    }

    /**
     * Creates the same images folder as init, if it is missing.
     */
    public void createDirectory() {
        File folder = new File(Environment.getExternalStorageDirectory() +
                "/anita/media/images/");
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }

    }

    /**
     * Mirror of the restore step in setSectionAdapter. It stores the pair and all six labels so
     * they survive while another screen is open.
     */
    public void saveBeforeAfterData() {
        PreferenceConnector.setBeforeUrl(beforeUrl, getActivity());
        PreferenceConnector.setAfterUrl(afterUrl, getActivity());
        PreferenceConnector.setBeforeWeek(commEditBeforeWeek.getText().toString(), getActivity());
        PreferenceConnector.setAfterWeek(commEditAfterWeek.getText().toString(), getActivity());
        PreferenceConnector.setBeforeWt(commEditBeforewt.getText().toString(), getActivity());
        PreferenceConnector.setAfterWt(commEditAfterwt.getText().toString(), getActivity());
        PreferenceConnector.setBeforeDate(commEditBeforeDate.getText().toString(), getActivity());
        PreferenceConnector.setAfterDate(commEditAfterDate.getText().toString(), getActivity());

    }

    @Override
    public void onClick(String keyStamp, String url) {
        this.keyStamp = keyStamp;
        this.url = url;
        new SettingPictureOptionDialog(getActivity(), this).show();
        ((BodyByAnita) getActivity().getApplicationContext()).setBeforeAfterOrSingleImageCheck(1);
    }

    @Override
    public void onUpdateProfilePic() {
        saveBeforeAfterData();
        // 0 is the SHARE_PIC_ON_INSTA value, so the ShARE_PIC result opens ShareInstaDialog.
        shareCheck = 0;
        Intent preview = new Intent(getActivity(), SingleImageFilterScreenActivity.class);
        preview.putExtra("image_url", url);
        startActivityForResult(preview, ShARE_PIC);


    }

    @Override
    public void onEditPicInfo() {
        saveBeforeAfterData();
        shareCheck = SHARE_PIC_ON_COMMUNITY;
        Intent preview = new Intent(getActivity(), ImagePreviewActivity.class);
        preview.putExtra("image_url", url);
        preview.putExtra("image_date", "0");
        getActivity().startActivity(preview);
    }

    @Override
    public void onShare() {
        saveBeforeAfterData();
        shareCheck = SHARE_PIC_ON_APP;
        Intent preview = new Intent(getActivity(), SingleImageFilterScreenActivity.class);
        preview.putExtra("image_url", url);
        startActivityForResult(preview, ShARE_PIC);
    }

    @Override
    public void onDeletePic() {
        // Deletes the picture stored in keyStamp by the last grid tap; the result arrives as
        // onPicDeleteSuccess or onPicDeleteError.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Deleting Pics...");

            alertDialog.show();
            ProgressPicPresenter progresspic = new ProgressPicPresenter();
            progresspic.deleteProgressPic(getActivity(), keyStamp, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }


    /**
     * This callback and the four profile and plan callbacks after it only close the progress
     * dialog.
     */
    @Override
    public void profileUpdtedOnServerFailed(String failureMessage) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void profileSuccessfullyUpdtedOnServer(UserProfile userProfile, String successMessage) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean plansBean, String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void updateUserPlanSuccess() {

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void updateUserPlanError(String errorMessage) {

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void setBeforeUrl(String beforeUrl) {
        this.beforeUrl = beforeUrl;
        mListener.onSettingPicBeforeUrlOnly(beforeUrl);
        mListener.onSettingPicData(this.beforeUrl, afterUrl, commEditBeforewt.getText().toString(), commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(), commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this);

    }

    @Override
    public void setAfterUrl(String afterUrl) {
        this.afterUrl = afterUrl;
        mListener.onSettingPicAfterUrlOnly(afterUrl);
        mListener.onSettingPicData(beforeUrl, afterUrl, commEditBeforewt.getText().toString(), commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(), commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this);

    }

    @Override
    public void setWholeData(String beforeUrl, String afterUrl, String commEditBeforewt, String commEditAfterwt, String commEditBeforeWeek, String commEditAfterWeek, String commEditBeforeDate, String commEditAfterDate) {

        this.commEditBeforewt.setText(commEditBeforewt);
        this.commEditAfterwt.setText(commEditAfterwt);
        this.commEditBeforeWeek.setText(commEditBeforeWeek);
        this.commEditAfterWeek.setText(commEditAfterWeek);
        this.commEditBeforeDate.setText(commEditBeforeDate);
        this.commEditAfterDate.setText(commEditAfterDate);

        mImageAdapter.changeData(commEditBeforewt,commEditAfterwt,commEditBeforeDate,commEditAfterDate,commEditBeforeWeek,commEditAfterWeek);
    }


    @Override
    public void shareOnInstagram() {
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            requestPermissions(PERMISSIONS, PERMISSION_SHARE);
        } else {
            SharedPreferenceAnalyticsHandler prefriencesHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity());
            prefriencesHandler.setInsta_count(prefriencesHandler.getInsta_count() + 1);
            if ((prefriencesHandler.getInsta_count() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) && mConnectionCheck.isNetworkConnected()) {
                new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
            }
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            shareOnInsta(screenShotPath);
        }
    }

    @Override
    public void OnCommunityShare(String shareTo) {
        if (shareTo.equals("postOnWall")) {
            Intent preview = new Intent(getActivity(), ProgressPicImageActivity.class);
            preview.putExtra("image_url", screenShotPath);
            preview.putExtra("image_date", "0");
            getActivity().startActivity(preview);
        } else {
            if (!hasPermissions(getActivity(), PERMISSIONS)) {
                requestPermissions(PERMISSIONS, PERMISSION_SHARE);
            } else {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                shareOnInsta(screenShotPath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PERMISSION_SHARE goes ahead when the first result is granted.
        // PERMISSION_CALLBACK_CONSTANT checks all three permissions again before continuing. Other
        // codes, including PERMISSION_ALL if forwarded here, do nothing.
        switch (requestCode) {
            case PERMISSION_SHARE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareOnInsta(screenShotPath);
                }
                break;
            case PERMISSION_CALLBACK_CONSTANT:
                // Resumes whichever of camera or gallery selectedType chose, once all are granted.
                if (hasPermissions(getActivity(), permissionsRequired)) {
                    proceedAfterPermission();
                }
                break;

        }
    }

    @Override
    public void OnFollowSuccess(String presenterSuccessMessage) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), "Success! Your email has been sent to Jane Doe", getResources().getColor(R.color.app_theme));
    }

    @Override
    public void onFollowError(String presenterErrorMessage) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(), presenterErrorMessage, Color.RED);
    }

    @Override
    public void onYes() {
        if (beforeAfterImageShareVal == 1) {
            getScreenBitmap(before_iv);
        } else if (beforeAfterImageShareVal == 2) {
            getScreenBitmap(after_iv);
        }
        Intent preview = new Intent(getActivity(), ImagePreviewActivity.class);
        preview.putExtra("image_url", screenShotPath);
        preview.putExtra("image_date", "0");
        getActivity().startActivity(preview);
    }

    @Override
    public void data(String weight, String week, String date, int selectedSide) {
        if (!date.equals("")) {
            if (selectedSide == 1) {

                commEditBeforeWeek.setText(week);
                commEditBeforewt.setText(weight);
                commEditBeforeDate.setText(AppConstants.fullmonthDateYear(date, "MMMM dd, yyyy"));
            } else {

                commEditAfterWeek.setText(week);
                commEditAfterwt.setText(weight);
                // Week and weight are set before this check. If the after date is rejected they
                // keep their new values, the date keeps its old one, and the method returns
                // without refreshing the pager or the host.
                if (checkAfDateGreaterBFDate(AppConstants.fullmonthDateYear(date, "MMMM dd, yyyy")))
                    return;
                else
                    commEditAfterDate.setText(AppConstants.fullmonthDateYear(date, "MMMM dd, yyyy"));
            }

        } else {
            Toast.makeText(getActivity(), R.string.future_date, Toast.LENGTH_SHORT).show();
        }
        // Pushes all six labels to the filter pager, then to the host, so both match the visible
        // rows.
        mImageAdapter.changeData(commEditBeforewt.getText()
                .toString(),commEditAfterwt.getText().toString(),commEditBeforeDate.getText().toString(),commEditAfterDate.getText().toString(),
                commEditBeforeWeek.getText().toString(),commEditAfterWeek.getText().toString());

        mListener.onSettingPicData(beforeUrl, afterUrl, commEditBeforewt.getText().toString(), commEditAfterwt.getText().toString(),
                commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(), commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this);
    }

    private boolean checkAfDateGreaterBFDate(String afterDate) {
        // Returns true, after showing a toast, only when both dates parse as "MMMM dd, yyyy" and
        // the after date is strictly earlier. The same day is accepted, and if either date fails
        // to parse the after date is accepted.
        SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);

        Date afterDate_year = null;
        Date bfDate_year = null;

        try {
            bfDate_year = sdf1.parse(commEditBeforeDate.getText().toString());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        try {
            afterDate_year = sdf1.parse(afterDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if ((afterDate_year != null && bfDate_year != null) && afterDate_year.before(bfDate_year)) {
            Toast.makeText(getActivity(), R.string.after_date, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onAnalyticsSuccess() {

    }

    @Override
    public void onAnalyticsFailure(String message) {

    }

    @Override
    public void setVisibility(boolean isRefFrag) {

        if (isRefFrag) {
            commAfterRel.setVisibility(View.VISIBLE);
            commBeforeRel.setVisibility(View.VISIBLE);
        } else {
            commAfterRel.setVisibility(View.GONE);
            commBeforeRel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickBeforeImage() {
        beforeAfterImageShareVal = 1;
        ((BodyByAnita) getActivity().getApplicationContext()).setEditPicDataCheck(1);
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), EditSettingPicturesFragment.newInstance(1,
                    beforeUrl, afterUrl, commEditBeforewt.getText().toString(), commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(), commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this),
                    "editsettingpicfragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClickAfterImage() {
        beforeAfterImageShareVal = 2;
        ((BodyByAnita) getActivity().getApplicationContext()).setEditPicDataCheck(1);
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), EditSettingPicturesFragment.newInstance(2,
                    beforeUrl, afterUrl, commEditBeforewt.getText().toString(), commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(), commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this),
                    "editsettingpicfragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClickAfterDataRel() {

        BeforeAfterDataDialog dialog1 = new BeforeAfterDataDialog(getActivity(), this, commEditAfterWeek.getText().toString(), commEditAfterwt.getText().toString(), commEditAfterDate.getText().toString(), 2);
        dialog1.show();

    }

    @Override
    public void onClickBeforeDataRel() {
        BeforeAfterDataDialog dialog = new BeforeAfterDataDialog(getActivity(), this, commEditBeforeWeek.getText().toString(), commEditBeforewt.getText().toString(), commEditBeforeDate.getText().toString(), 1);
        dialog.show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The label rows are visible only on the first page; every other filter page hides them.
        if (position==0) setVisibility(true);
        else setVisibility(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The gesture callbacks below fire only for touch events that are passed to this detector.
     */
    GestureDetector detector;


    @Override
    public boolean onDown(MotionEvent e) {
        Toast.makeText(getActivity(), "onDown", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Toast.makeText(getActivity(), "onScroll", Toast.LENGTH_SHORT).show();
        mViewpager.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent x1, MotionEvent x2, float velocityX, float velocityY) {
        Toast.makeText(getActivity(), "onFling", Toast.LENGTH_SHORT).show();
        mViewpager.setVisibility(View.VISIBLE);
        return false;
    }

}
