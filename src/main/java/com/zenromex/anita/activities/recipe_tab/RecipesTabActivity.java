/*
 * Hosts a full-screen tab screen whose header holds a title, a back button, a search icon and a
 * grocery icon. It registers its fragment container with the shared FragmentHelper in onCreate and
 * again on every resume. A fragment talks back through the OnNutritionFragmentInteractionListener
 * callbacks: it reports which tab page is selected and whether the search icon should show. The
 * stored page index later picks the header title in openPdf. Leaving the screen, by the header
 * button or the system back key, always starts HomeActivity with a marker extra and finishes this
 * activity. Touch dispatch also hides the soft keyboard when a touch lands outside the focused
 * EditText.
 */
package com.zenromex.anita.activities.recipe_tab;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.activities.nutrition.NutritionActivity;
import com.zenromex.anita.activities.recipe.RecipeSearchActivity;
import com.zenromex.anita.apphelper.DefaultImpActivity;
import com.zenromex.anita.apphelper.FragmentHelper;

public class RecipesTabActivity extends AppCompatActivity implements DefaultImpActivity, View.OnClickListener,NutritionHomeFragment.OnNutritionFragmentInteractionListener {
    /* Header Section */
    private TextView headerTxt;
    /**
     * nutrition_grocery gets no click listener here; the code only hides it.
     */
    private ImageView backPress, search,nutrition_grocery;

    private FragmentManager fm;

    /* Logger */
    private static final String TAG = NutritionActivity.class.getName();

    final private static String FOOD_LABEL = "NUTRITION_GROCERY_LIST";

    /* Integer Values */
    private int pageSelected = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        /* Full Screen */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The full-screen flag is set before the layout is inflated. findViews must run before
        // setListeners, because setListeners dereferences the views that findViews looks up.
        setContentView(R.layout.activity_tab_recpies);
        /* Initialization of views and layout */
        init();
        /* Views Initialization using findViewById */
        findViews();
        /* Views Click Listener */
        setListeners();
    }

    @Override
    public void init() {
        // Passes the container id and the support fragment manager to the shared helper;
        // initializeFragmentHelper repeats this on each resume.
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.container_nutrition_fragment, getSupportFragmentManager());
    }

    @Override
    public void findViews() {

        /* Header Views */
        backPress = (ImageView) findViewById(R.id.btn_back);
        search = (ImageView) findViewById(R.id.search_btn);
        headerTxt = (TextView) findViewById(R.id.header_txt);
        nutrition_grocery = (ImageView) findViewById(R.id.nutrition_grocery);
    }

    @Override
    public void setListeners() {

        backPress.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

        headerTxt.setText("Nutrition");
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Goes through the overridden onBackPressed, so the header button and the system
                // back key lead to the same place.
                onBackPressed();
                break;
            case R.id.search_btn:
                Intent intent_ = new Intent(this, RecipeSearchActivity.class);
                // RecipeSearchActivity receives its header label under this extra key.
                intent_.putExtra("extra_header_label", "SEARCH");
                startActivity(intent_);

                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {

        Bundle bundle = new Bundle();
        // HomeActivity can read this key to tell that it was reached from this screen.
        bundle.putString("back_from_nutrition", "nutritionList");

        Intent intent = new Intent(this, HomeActivity.class);
        // Clear flags ask the system to drop the activities above or in the task when HomeActivity
        // starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivity(intent);

        // super.onBackPressed is never called, so finish is what removes this screen.
        finish();
    }

    @Override
    public void onNutritonHomeFragmentSearchVisibility(int visibility) {
        // The fragment decides the search icon's visibility, for example View.GONE or
        // View.VISIBLE.
        search.setVisibility(visibility);
    }

    @Override
    public void onNutritonHomeFragmentPageSelected(int pageIndex) {
        // Only stored here; openPdf reads it to choose the header title.
        pageSelected = pageIndex;
    }

    public void addSearchFragment() {
        // Every branch gives the same result: the title becomes Search and both header icons are
        // hidden, whatever page is selected.
        if (pageSelected == 0){
            headerTxt.setText("Search");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        } else if (pageSelected == 1){
            headerTxt.setText("Search");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        }else if (pageSelected == 2){
            headerTxt.setText("Search");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        } else {
            headerTxt.setText("Search");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        }

    }

    public void openPdf(String pdfUrl, String pdfName) {
        // Maps the page to a title: 0 gives Breakfast, 1 Lunch, 2 Dinner, and any other value
        // Extras. pageSelected starts at 0, so before any page callback the title is Breakfast.
        if (pageSelected == 0){
            headerTxt.setText("Breakfast");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        } else if (pageSelected == 1){
            headerTxt.setText("Lunch");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        }else if (pageSelected == 2){
            headerTxt.setText("Dinner");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        } else {
            headerTxt.setText("Extras");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        }


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();

        /* Hide the soft keyboard when touching outside the focused EditText */
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Turns the raw screen position into the view's parent coordinates. Example: left 10,
            // on-screen x 50, rawX 30 gives x = 30 + 10 - 50 = -10.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];
            // -10 is less than left 10, so the touch is outside and the keyboard is hidden.
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((this.getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        }

        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so the helper is bound to this
        // activity again after returning from another screen.
        initializeFragmentHelper();
    }
    public void initializeFragmentHelper() {
        fm = getSupportFragmentManager();
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.container_nutrition_fragment,getSupportFragmentManager());
    }

    @Override
    public void onNutritionFragmentInteraction(Uri uri) {

    }
}
