/*
 * Exercises the recipe tabs reached from home's nutrition tile, together with recipe search, the
 * recipe detail screen and its full-screen video and image views. The tabs helper seeds a paid
 * user with an active plan, records a yearly purchase on the BillingProcessor, walks home to the
 * tile, and waits until either a known breakfast recipe or a snackbar shows; every test starts
 * from it. The loaded recipes are held app-wide in BodyByAnita, so that list is reset before each
 * test and the purchase is cleared after, which keeps one test's state out of the next. meals and
 * page read whichever ViewPager page is current.
 */
package com.zenromex.anita.activities;

import static com.zenromex.anita.activities.NutritionScreens.lay;
import static com.zenromex.anita.activities.NutritionScreens.next;
import static com.zenromex.anita.activities.NutritionScreens.row;
import static com.zenromex.anita.activities.NutritionScreens.tap;
import static com.zenromex.anita.activities.NutritionScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.activities.recipe.RecipeItemDetailActivity;
import com.zenromex.anita.activities.recipe.RecipeSearchActivity;
import com.zenromex.anita.activities.recipe_tab.RecipesTabActivity;
import com.zenromex.anita.apphelper.FullScreenImageActivity;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.anita.webservice.Urls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The recipes by meal tabs, opened from the home screen's nutrition tile: tabs, search, a recipe. */
@RunWith(RobolectricTestRunner.class)
public class RecipesJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void freshApp() {
        // the recipes the tabs loaded are kept app-wide, as in one run of the app
        BodyByAnita.setNutritionList(new ArrayList<NutritionDayDetailsBean>());
    }

    @After
    public void forgetPurchase() {
        // Clears the yearly purchase that tabs records, so a later test does not start as a paid
        // user.
        BillingProcessor.clearPurchases();
    }

    /** A paid user with a workout plan logs in, and taps the nutrition tile of the home screen. */
    private RecipesTabActivity tabs() throws Exception {
        SignedIn.account("camper@mail.example", "camper");
        // The plan key goes on the server profile before login, so the tabs have a plan whose
        // recipes they can load.
        backend.server.findUserByEmail("camper@mail.example").getAsJsonObject("profile")
                .addProperty("active_plan_key", "5b3fb2a1bb2b53737d1fe702");
        Intent home = SignedIn.logIn("camper@mail.example");
        // The purchase is recorded before home is built, so home treats the user as paid from its
        // first start.
        BillingProcessor.recordPurchase(RuntimeEnvironment.getApplication().getString(R.string.yearly_product));
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // the schedule asks for the permissions once it has loaded
        BackendRule.settle(() -> shadowOf(screen).peekNextStartedActivity() != null);
        RecyclerView tiles = (RecyclerView) screen.findViewById(R.id.bottomRecyclerView);
        // Laying out the whole window gives the tile list its children before a tile is tapped.
        lay(tiles.getRootView());
        // Takes the permission request started once the schedule loaded off the queue, so next
        // below reads the recipes screen and not that request.
        shadowOf(screen).getNextStartedActivity();
        // Position 1 of the bottom tiles is the nutrition tile, and the tap goes to its item_bg
        // view.
        tap(tiles.getChildAt(1).findViewById(R.id.item_bg));
        RecipesTabActivity tabs = next(screen, RecipesTabActivity.class);
        // Either outcome ends the wait: the first breakfast recipe when the load succeeds, or a
        // snackbar when it fails, which the refused-token test depends on.
        BackendRule.settle(() -> texts(tabs).contains("Overnight Oats") || tabs.findViewById(R.id.snackbar_text) != null);
        return tabs;
    }

    /**
     * Takes the pager child at the current item's index and lists its texts, so a test changes
     * page with setCurrentItem and lays out again before calling it.
     */
    private static List<String> meals(Activity tabs) {
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.nutrition_viewpager);
        View page = pager.getChildAt(pager.getCurrentItem());
        return texts(page);
    }

    /**
     * The same lookup as meals, but it returns the page's recycler so that a row can be found and
     * tapped by recipe name.
     */
    private static RecyclerView page(Activity tabs) {
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.nutrition_viewpager);
        return (RecyclerView) pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.nutrition_recyclerviewer);
    }

    @Test
    public void theTabsShowEachMealTimesRecipesOfThePlan() throws Exception {
        RecipesTabActivity tabs = tabs();

        // All four meal titles show somewhere, and page 0 lists these four recipes in this exact
        // order.
        assertTrue(texts(tabs).containsAll(Arrays.asList("BREAKFAST", "LUNCH", "DINNER", "EXTRAS")));
        assertEquals("[Overnight Oats, Egg White Omelette, Berry Protein Shake, Greek Yogurt Parfait]", meals(tabs).toString());
        ((ViewPager) tabs.findViewById(R.id.nutrition_viewpager)).setCurrentItem(2);
        // The window is laid out again after the page change, so the rows of page 2 are bound
        // before meals reads them.
        lay(tabs.getWindow().getDecorView());
        assertEquals("[Salmon and Asparagus, Veggie Stir Fry]", meals(tabs).toString());
        tap(tabs.findViewById(R.id.btn_back));
        // Back opens home with a back_from_nutrition extra of nutritionList.
        assertEquals("nutritionList", next(tabs, HomeActivity.class).getIntent().getStringExtra("back_from_nutrition"));
    }

    @Test
    public void aRecipeShowsItsDetailsPlaysItsVideoAndOpensVideoAndImageFullScreen() throws Exception {
        RecipesTabActivity tabs = tabs();
        ((ViewPager) tabs.findViewById(R.id.nutrition_viewpager)).setCurrentItem(1);
        // Chicken Kabobs is on page 1; row finds the row that shows that name in the current
        // page's recycler.
        tap(row(page(tabs), "Chicken Kabobs"));
        RecipeItemDetailActivity recipe = next(tabs, RecipeItemDetailActivity.class);

        List<String> shown = texts(recipe);
        // The title is the first text and the calorie line is the third, while the four section
        // headers may appear anywhere among the texts.
        assertEquals("Chicken Kabobs", shown.get(0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("INGREDIENTS", "DIRECTIONS", "DESCRIPTION", "TIPS")));
        assertTrue(shown.toString(), shown.get(2).startsWith("420 kcal"));
        // a section opens on its header
        tap(recipe.findViewById(R.id.header));
        // Once the header has opened its section, the fifth text is the first ingredient line.
        assertTrue(texts(recipe).get(4).startsWith("200g chicken breast"));
        VideoView video = (VideoView) recipe.findViewById(R.id.exercise_video);
        // Only the end of the path is checked, so the host part of the video URL does not matter.
        assertTrue(shadowOf(video).getVideoPath(), shadowOf(video).getVideoPath().endsWith("meal04.mp4"));

        tap(recipe.findViewById(R.id.fullscreen_mode_btn));
        FullscreenFragmentActivity full = next(recipe, FullscreenFragmentActivity.class);
        VideoView fullVideo = (VideoView) full.findViewById(R.id.video_area);
        // The full-screen activity plays the same file, and its exit button finishes it.
        assertTrue(shadowOf(fullVideo).getVideoPath(), shadowOf(fullVideo).getVideoPath().endsWith("meal04.mp4"));
        tap(full.findViewById(R.id.exit_fullscreen_btn));
        assertTrue(full.isFinishing());

        // a recipe without a video shows its picture, which opens over the whole screen
        recipe.finish();
        tap(row(page(tabs), "Greek Salad"));
        recipe = next(tabs, RecipeItemDetailActivity.class);
        // Greek Salad has no video, so the region is gone, and tapping the image starts the
        // full-screen picture with its URL in meal_image.
        assertEquals(View.GONE, recipe.findViewById(R.id.video_region).getVisibility());
        tap(recipe.findViewById(R.id.meal_image));
        Intent image = shadowOf(recipe).peekNextStartedActivity();
        assertEquals("http://203.0.113.10:3000/uploads/nutritionplans/meal05.jpg", image.getStringExtra("meal_image"));
        ImageView picture = (ImageView) next(recipe, FullScreenImageActivity.class).findViewById(R.id.full_screen_image);
        // the loaded picture fades in over the placeholder
        BackendRule.settle(() -> picture.getDrawable() instanceof TransitionDrawable);
        assertTrue(picture.getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void searchFindsTheMealsOfEveryTabAndOpensOne() throws Exception {
        RecipesTabActivity tabs = tabs();
        tap(tabs.findViewById(R.id.search_btn));
        RecipeSearchActivity search = next(tabs, RecipeSearchActivity.class);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.rv_meals);

        // SEARCH is the screen's first text; the query is typed in capitals yet finds the
        // mixed-case names, so the match ignores case.
        assertEquals("SEARCH", texts(search).get(0));
        ((EditText) search.findViewById(R.id.search_editText)).setText("GREEK");
        // Laying out after the text change lets the filtered rows bind before they are read.
        lay(search.getWindow().getDecorView());
        // the parfait is a breakfast and an extra
        assertEquals("[Greek Yogurt Parfait, Greek Salad, Greek Yogurt Parfait]", texts(found).toString());
        // Greek Salad appears once in the results, so row picks it without ambiguity.
        tap(row(found, "Greek Salad"));
        RecipeItemDetailActivity recipe = next(search, RecipeItemDetailActivity.class);
        assertEquals("Greek Salad", texts(recipe).get(0));
    }

    @Test
    public void aRefusedOrOfflineLoadIsReportedAndSearchThenHasNoMeals() throws Exception {
        // With the trainer token gone from the fake server the load is refused: the screen shows
        // Invalid token, sets no pager adapter, and search has no meals, so its empty view shows
        // instead of the list.
        backend.server.tokens.remove(Urls.TRAINER_TOKEN);
        RecipesTabActivity tabs = tabs();
        assertTrue(texts(tabs).toString(), texts(tabs).contains("Invalid token"));
        assertNull(((ViewPager) tabs.findViewById(R.id.nutrition_viewpager)).getAdapter());
        tap(tabs.findViewById(R.id.search_btn));
        RecipeSearchActivity search = next(tabs, RecipeSearchActivity.class);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_meal).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rv_meals).getVisibility());

        // With no active network the tabs screen is built directly, not from home, and must report
        // no_internet in a snackbar.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        RecipesTabActivity offline = Robolectric.buildActivity(RecipesTabActivity.class).setup().get();
        BackendRule.settle(() -> offline.findViewById(R.id.snackbar_text) != null);
        assertTrue(texts(offline).contains(offline.getString(R.string.no_internet)));
    }

    @Test
    public void aVideoThatFailsGivesWayToThePictureAndAStalledFullScreenVideoCloses() throws Exception {
        RecipesTabActivity tabs = tabs();
        tap(row(page(tabs), "Overnight Oats"));
        RecipeItemDetailActivity recipe = next(tabs, RecipeItemDetailActivity.class);
        VideoView video = (VideoView) recipe.findViewById(R.id.exercise_video);
        // The error listener is called by hand as if playback had failed; the screen must hide the
        // video region and show the meal image in its place.
        shadowOf(video).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(View.GONE, recipe.findViewById(R.id.video_region).getVisibility());
        assertEquals(View.VISIBLE, recipe.findViewById(R.id.meal_image).getVisibility());

        tap(recipe.findViewById(R.id.fullscreen_mode_btn));
        FullscreenFragmentActivity full = next(recipe, FullscreenFragmentActivity.class);
        // The full-screen VideoView keeps its info listener in a private field, so it is read by
        // reflection and called with a timed-out code.
        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(full.findViewById(R.id.video_area), "mOnInfoListener");
        info.onInfo(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_TIMED_OUT, 0);
        // A settle on an always-true condition lets what is pending run, so the message shows
        // before its text is checked.
        BackendRule.settle(() -> true);
        assertTrue(texts(full).contains("Unable to render video. Please check your internet connection."));
        // The screen finishes by itself some time later, with RESULT_OK as its result.
        BackendRule.settle(full::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
    }
}
