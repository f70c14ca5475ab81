/*
 * Sets up the process's shared services and keeps screen-to-screen state on one Application object
 * that other code reaches through a static instance. onCreate stores that instance, starts Realm,
 * creates the preferences helper and installs the image loaders, in that order, so screens find
 * them ready. The Volley queue, storefront client and plain Gson are built on first request and
 * then reused, while lenient Gson and each Retrofit are built fresh on every call. The shared
 * state is plain fields with getters and setters holding whatever a screen last set; the nutrition
 * lists and the video proxy are static instead.
 */
package com.zenromex.anita;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.shopify.buy3.GraphClient;
import com.squareup.picasso.Picasso;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.modelclass.User;
import com.zenromex.anita.modelclass.WorkoutDays;
import com.zenromex.anita.new_features.model.PendingFollowerListResponse;
import com.zenromex.anita.new_features.model.SugaryCommunityListResponse;
import com.zenromex.anita.new_features.model.SugaryRecentComment;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.nutrition_model.NutritionPlanResponseBean;
import com.zenromex.anita.webservice.Urls;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: initialises the local store, the image loaders and the request queue, and
 * holds the state the screens share (selected workout, user, schedule, nutrition, community
 * caches). Every request and media address goes through Urls.server, the server setting.
 */
public class BodyByAnita extends Application {

    /**
     * Default tag for queued requests, also used when a caller passes a null or empty tag, so one
     * cancelAll with it reaches all of them.
     */
    public static final String TAG = BodyByAnita.class.getSimpleName();

    /** The shop's admin API, which the customer service calls relative to. */
    private static final String SHOP_ADMIN_URL = "https://store.example/admin/";

    /**
     * Assigned in onCreate; getInstance returns null before that runs.
     */
    private static BodyByAnita mInstance;
    /**
     * Static, so it can be read without the instance; false until activityResumed is first called.
     */
    private static boolean activityVisible;
    /**
     * Built by the first getProxy call and kept for the process.
     */
    private static HttpProxyCacheServer mProxy;
    /** The image loaders are set up once per process (Picasso's instance can be set only once). */
    private static boolean sImageLoadersReady;
    /**
     * Both nutrition lists start empty, so their getters return a non-null list until a setter
     * stores null; the setters keep the caller's list itself, not a copy.
     */
    private static List<NutritionDayDetailsBean> mNutritionList = new ArrayList<>();
    private static ArrayList<NutritionDayDetailsBean> mNutritionArraylist = new ArrayList<>();

    /**
     * Null until the first getRequestQueue call.
     */
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private PreferencesUtil mPreferencesUtil;
    private Gson mGson;
    private GraphClient mGraphClient;

    private WorkoutDays mSelectedWorkout;
    private User mUser;
    private ArrayList<WorkoutDays> mMySchedule;
    private boolean mComeFromHome;
    /** Whether the progress screen must ask the server again; at the start of a run nothing is cached yet. */
    public boolean isworkoutUpdated = true;
    private NutritionPlanResponseBean mNutritionPlan;

    /**
     * These ints start at 0; this class only stores them and gives their values no meaning of its
     * own.
     */
    private int mBeforeAfterOrSingleImageCheck;
    private int mCameraActivityCheck;
    private int mEditPicDataCheck;
    private int mNotificationApiCallCheck;
    private int mSugaryCommCheck;
    private int mUserCommCheck;
    private int mRequestCheck;
    /** The post whose comments are open: its recent comments and comment count. */
    private ArrayList<SugaryRecentComment> mCommentList;
    private int mCommentCount;
    /** The last community feed and follow requests loaded, for the screens to show again. */
    private SugaryCommunityListResponse mGetSugaryCommListResponse;
    private PendingFollowerListResponse mFollowerListResponse;

    /**
     * mInstance is assigned first so code run during the later steps can already reach
     * getInstance; Realm.init must precede any Realm use in the process.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Realm.init(this);
        mPreferencesUtil = new PreferencesUtil(this);
        initImageLoaders();
    }

    /**
     * Synchronized on the class; the field it returns is written once in onCreate.
     */
    public static synchronized BodyByAnita getInstance() {
        return mInstance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static synchronized BodyByAnita getBoothInstance() {
        return mInstance;
    }

    // ---- requests ----

    public RequestQueue getRequestQueue() {
        // The queue is created and started once, so later calls reuse the running dispatchers and
        // the disk cache under the app's cache directory.
        if (mRequestQueue == null) {
            // as Volley.newRequestQueue does; every request's address goes through the server setting
            mRequestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack(new HurlStack.UrlRewriter() {
                        @Override
                        public String rewriteUrl(String originalUrl) {
                            // Volley's HurlStack rejects a request with an IOException if this
                            // returns null.
                            return Urls.server(originalUrl);
                        }
                    })));
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag becomes TAG; for example, a tag of "" is stored as TAG.
        req.setTag(tag == null || tag.isEmpty() ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Same as the two-argument form with TAG as the tag.
        addToRequestQueue(req, TAG);
    }

    /** The storefront client the shop's screens share. */
    public GraphClient getGraphClient() {
        // One client is built on first use and shared by every shop screen after that.
        if (mGraphClient == null) {
            mGraphClient = GraphClient.builder(this).shopDomain("store.example").build();
        }
        return mGraphClient;
    }

    public Gson getGson() {
        // One default Gson is shared; Gson instances can be reused across threads.
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    public Gson getGsonBuilder() {
        // A new lenient Gson on every call; lenient parsing accepts JSON the default one refuses,
        // such as unquoted names.
        return new GsonBuilder().setLenient().create();
    }

    public Retrofit getRetrofit(Gson gson) {
        // Retrofit for the shop admin API, with the given Gson as its converter.
        return getRetrofitSession(gson, SHOP_ADMIN_URL);
    }

    public Retrofit getRetrofitSession(Gson gson, String baseUrl) {
        // Each call builds a new Retrofit with its own OkHttpClient. Retrofit rejects a base URL
        // whose path does not end in '/', so the rewritten address must keep that slash.
        return new Retrofit.Builder()
                .baseUrl(Urls.server(baseUrl))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public PreferencesUtil getPreferencesUtil() {
        return mPreferencesUtil;
    }

    // ---- images and videos ----

    private void initImageLoaders() {
        // The reference is taken before the guard, so every instance has it even when the loaders
        // were configured earlier in the process.
        mImageLoader = ImageLoader.getInstance();
        // A second run would re-init Universal Image Loader and make Picasso.setSingletonInstance
        // throw, so the flag is set before any configuring.
        if (sImageLoadersReady) {
            return;
        }
        sImageLoadersReady = true;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new BaseImageDownloader(this) {
                    @Override
                    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
                        // Universal Image Loader opens each download through this, so its image
                        // addresses go through the server setting too.
                        return super.createConnection(Urls.server(url), extra);
                    }
                })
                .build();
        mImageLoader.init(config);

        // setSingletonInstance throws once a Picasso singleton exists, so it has to run here,
        // before any screen calls Picasso.with.
        Picasso.setSingletonInstance(new Picasso.Builder(this)
                .requestTransformer(new Picasso.RequestTransformer() {
                    @Override
                    public com.squareup.picasso.Request transformRequest(com.squareup.picasso.Request request) {
                        // Requests made from a resource id carry no uri and pass through
                        // unchanged.
                        if (request.uri == null) return request;
                        return request.buildUpon().setUri(Uri.parse(Urls.server(request.uri.toString()))).build();
                    }
                })
                .build());

        // Replaces Glide's GlideUrl-to-stream loader: each fetch gets a new GlideUrl built from
        // the rewritten address and read by HttpUrlFetcher.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        return new HttpUrlFetcher(new GlideUrl(Urls.server(model.toStringUrl())));
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    /** The video cache proxy; the addresses it fetches go through the server setting. */
    public static HttpProxyCacheServer getProxy(Context context) {
        // Uses the application context so the proxy does not keep an activity alive. All three
        // overrides rewrite the address the same way, so cache checks and listeners use the same
        // key as the proxied address.
        if (mProxy == null) {
            mProxy = new HttpProxyCacheServer(context.getApplicationContext()) {
                @Override
                public String getProxyUrl(String url) {
                    return super.getProxyUrl(Urls.server(url));
                }

                @Override
                public boolean isCached(String url) {
                    return super.isCached(Urls.server(url));
                }

                @Override
                public void registerCacheListener(CacheListener listener, String url) {
                    super.registerCacheListener(listener, Urls.server(url));
                }
            };
        }
        return mProxy;
    }

    // ---- whether the workout screen is in front ----

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    // ---- state the screens share ----

    public WorkoutDays getSelectedWorkout() {
        return mSelectedWorkout;
    }

    public void setSelectedWorkout(WorkoutDays selectedWorkout) {
        mSelectedWorkout = selectedWorkout;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public void setMySchedule(ArrayList<WorkoutDays> mySchedule) {
        mMySchedule = mySchedule;
    }

    public void setComeFromHome(boolean comeFromHome) {
        mComeFromHome = comeFromHome;
    }

    /**
     * Reads the same public field that other code may also set directly.
     */
    public boolean isIsworkoutUpdated() {
        return isworkoutUpdated;
    }

    public void setIsworkoutUpdated(boolean isworkoutUpdated) {
        this.isworkoutUpdated = isworkoutUpdated;
    }

    /**
     * Static, so any screen can reach it without the instance.
     */
    public static List<NutritionDayDetailsBean> getNutritionList() {
        return mNutritionList;
    }

    public static void setNutritionList(List<NutritionDayDetailsBean> nutritionList) {
        mNutritionList = nutritionList;
    }

    public static ArrayList<NutritionDayDetailsBean> getNutritionArraylist() {
        return mNutritionArraylist;
    }

    public static void setNutritionArraylist(ArrayList<NutritionDayDetailsBean> nutritionArraylist) {
        mNutritionArraylist = nutritionArraylist;
    }

    public NutritionPlanResponseBean getNutritionPlan() {
        return mNutritionPlan;
    }

    public void setNutritionPlan(NutritionPlanResponseBean nutritionPlan) {
        mNutritionPlan = nutritionPlan;
    }

    public int getBeforeAfterOrSingleImageCheck() {
        return mBeforeAfterOrSingleImageCheck;
    }

    public void setBeforeAfterOrSingleImageCheck(int check) {
        mBeforeAfterOrSingleImageCheck = check;
    }

    public void setCameraActivityCheck(int check) {
        mCameraActivityCheck = check;
    }

    public void setEditPicDataCheck(int check) {
        mEditPicDataCheck = check;
    }

    public int getNotificationApiCallCheck() {
        return mNotificationApiCallCheck;
    }

    public void setNotificationApiCallCheck(int check) {
        mNotificationApiCallCheck = check;
    }

    public int getSugaryCommCheck() {
        return mSugaryCommCheck;
    }

    public void setSugaryCommCheck(int check) {
        mSugaryCommCheck = check;
    }

    public int getUserCommCheck() {
        return mUserCommCheck;
    }

    public void setUserCommCheck(int check) {
        mUserCommCheck = check;
    }

    public int getRequestCheck() {
        return mRequestCheck;
    }

    public void setRequestCheck(int check) {
        mRequestCheck = check;
    }

    /**
     * The comment list and count are stored separately; setting one does not update the other.
     */
    public ArrayList<SugaryRecentComment> getCommentList() {
        return mCommentList;
    }

    public void setCommentList(ArrayList<SugaryRecentComment> commentList) {
        mCommentList = commentList;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(int commentCount) {
        mCommentCount = commentCount;
    }

    /**
     * Null until a screen stores a response.
     */
    public SugaryCommunityListResponse getGetSugaryCommListResponse() {
        return mGetSugaryCommListResponse;
    }

    public void setGetSugaryCommListResponse(SugaryCommunityListResponse response) {
        mGetSugaryCommListResponse = response;
    }

    public PendingFollowerListResponse getFollowerListResponse() {
        return mFollowerListResponse;
    }

    public void setFollowerListResponse(PendingFollowerListResponse response) {
        mFollowerListResponse = response;
    }
}
