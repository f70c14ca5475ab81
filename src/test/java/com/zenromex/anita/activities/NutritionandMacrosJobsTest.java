/*
 * Walks the nutrition menu's rows into the plan flow and the recipes flow against the test
 * backend, using NutritionScreens to lay views out, read their texts, tap, and open each next
 * screen from the intent it was sent. The plan flow runs inside one NutritionActivity as fragments
 * found by tag: overview, planweek, jhj for a day, and NutritionPlanMealFragment.TAG for a meal.
 * The helpers therefore execute pending fragment transactions before every lookup. The tests cover
 * starting a plan with its confirm dialog, reopening it at its day, changing plans only on
 * confirmation, refused tokens on plans and on saving, and the recipe lists and search.
 */
package com.zenromex.anita.activities;

import static com.zenromex.anita.activities.NutritionScreens.lay;
import static com.zenromex.anita.activities.NutritionScreens.next;
import static com.zenromex.anita.activities.NutritionScreens.row;
import static com.zenromex.anita.activities.NutritionScreens.tap;
import static com.zenromex.anita.activities.NutritionScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.victor.loading.rotate.RotateLoading;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.activities.nutrition.NutritionActivity;
import com.zenromex.anita.activities.recipe.RecipeItemActivity;
import com.zenromex.anita.activities.recipe.RecipeItemDetailActivity;
import com.zenromex.anita.activities.recipe.RecipeSearchActivity;
import com.zenromex.anita.activities.recipe.RecipesActivity;
import com.zenromex.anita.activities.recipe_tab.RecipesTabActivity;
import com.zenromex.anita.apphelper.FullScreenImageActivity;
import com.zenromex.anita.fragments.nutrition.NutritionPlanMealFragment;
import com.zenromex.anita.webservice.Urls;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The nutrition menu (nothing in the app opens it: started by intent) and what it opens: the older
 * nutrition plan flow and the recipes list.
 */
@RunWith(RobolectricTestRunner.class)
public class NutritionandMacrosJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Set by open() and kept so a test can still tap the menu's other rows after it has moved on
     * to later screens.
     */
    private NutritionandMacrosActivity menu;

    /** A logged-in user opens the menu and taps its row. */
    private void open(int row) throws Exception {
        SignedIn.logIn("camper@mail.example");
        menu = Robolectric.buildActivity(NutritionandMacrosActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) menu.findViewById(R.id.rv_macro_nuti);
        // RecyclerView rows only exist after layout, so the root is laid out before tapping the
        // row at the given position; in these tests row 0 leads to the plans, 1 to the meal tabs
        // and 2 to the recipes.
        lay(rows.getRootView());
        tap(rows.getChildAt(row));
    }

    private NutritionActivity plans() throws Exception {
        open(0);
        NutritionActivity plans = next(menu, NutritionActivity.class);
        // Waits until plans are listed or a snackbar text view exists, so the helper returns in
        // both the loaded and the refused-token case.
        BackendRule.settle(() -> plansList(plans).getChildCount() > 0 || plans.findViewById(R.id.snackbar_text) != null);
        return plans;
    }

    private static RecyclerView plansList(NutritionActivity plans) {
        RecyclerView list = (RecyclerView) plans.findViewById(R.id.rv_nutrition_plans);
        // Laying out the whole root on every call rebinds the list's rows after any change before
        // they are counted or read.
        lay(list.getRootView());
        return list;
    }

    /** The screen on top, as the user sees it. */
    private static View top(NutritionActivity plans, String tag) {
        // Fragment commits are asynchronous, so pending ones run first to make a just-committed
        // fragment findable by its tag; an unknown tag gives null and the getView call below
        // throws.
        plans.getSupportFragmentManager().executePendingTransactions();
        Fragment fragment = plans.getSupportFragmentManager().findFragmentByTag(tag);
        lay(plans.getWindow().getDecorView());
        return fragment.getView();
    }

    private static void back(NutritionActivity plans) {
        // The back-stack pop is applied at once here, so the next tag lookup already sees the
        // screen underneath.
        plans.onBackPressed();
        plans.getSupportFragmentManager().executePendingTransactions();
    }

    private static void startPlanAt(NutritionActivity plans, int row) {
        // Taps Start on a plan row, waits until planweek has bound its week of meals, then taps
        // its start button; any confirm dialog that follows is left for the caller to answer.
        tap(plansList(plans).getChildAt(row).findViewById(R.id.nutrition_start_text_btn));
        BackendRule.settle(() -> ((RecyclerView) top(plans, "planweek").findViewById(R.id.rv_week_meals)).getChildCount() > 0);
        tap(top(plans, "planweek").findViewById(R.id.btn_start_plan));
    }

    private JsonObject nutrition() {
        // The nutrition object in the user's server profile; its plan_id shows which plan was last
        // saved as started.
        return backend.server.findUserByEmail("camper@mail.example").getAsJsonObject("profile").getAsJsonObject("nutrition");
    }

    @Test
    public void aPlanStartsFromItsWeekAndOpensItsFirstDayWhoseMealsShowFullScreen() throws Exception {
        NutritionActivity plans = plans();
        // The backend offers three plans; row 1 is the plant-based plan used throughout, and row 2
        // is the other plan.
        assertEquals(3, plansList(plans).getChildCount());
        tap(plansList(plans).getChildAt(1).findViewById(R.id.nutrition_overview_text_btn));
        // The overview's first three texts, in layout order: title, calories, description.
        assertEquals("[7 DAY PLANT BASED MEAL PLAN, 1600 CALORIES, Seven days of plant based meals.]",
                texts(top(plans, "overview")).subList(0, 3).toString());
        tap(top(plans, "overview").findViewById(R.id.back_btn));

        startPlanAt(plans, 1);
        List<String> week = texts(top(plans, "planweek"));
        assertEquals("[7 DAY PLANT BASED MEAL PLAN, Week 1]", week.subList(0, 2).toString());
        assertTrue(week.toString(), week.containsAll(Arrays.asList("Lentil Soup", "Chickpea Buddha Bowl")));
        Dialog first = ShadowDialog.getLatestDialog();
        // With no plan started yet, the dialog asks with the start title.
        assertEquals(plans.getString(R.string.start_nutrition_plan_title), texts(first.getWindow().getDecorView()).get(0));
        tap(first.findViewById(R.id.yes_tv));
        // The day fragment appearing under the tag jhj shows the confirmation went through.
        BackendRule.settle(() -> plans.getSupportFragmentManager().findFragmentByTag("jhj") != null);

        assertEquals("plan_plant", nutrition().get("plan_id").getAsString());
        View day = top(plans, "jhj");
        // The day header followed by day 1's four meals in order.
        assertEquals("[Day 1, Overnight Oats, Lentil Soup, Veggie Stir Fry, Healthy Snack Plate]", texts(day).subList(0, 5).toString());
        tap(row((RecyclerView) day.findViewById(R.id.rv_day_meals), "Overnight Oats"));
        View meal = top(plans, NutritionPlanMealFragment.TAG);
        assertTrue(texts(meal).toString(), texts(meal).containsAll(Arrays.asList("Day 1", "Overnight Oats - 5 MINS", "INGREDIENTS", "TIPS")));
        tap(meal.findViewById(R.id.fullscreen_mode_btn));
        // Full screen opens a separate activity whose VideoView is given the meal's video, ending
        // in meal01.mp4 for Overnight Oats.
        FullscreenFragmentActivity video = next(plans, FullscreenFragmentActivity.class);
        VideoView player = (VideoView) video.findViewById(R.id.video_area);
        assertTrue(shadowOf(player).getVideoPath().endsWith("meal01.mp4"));

        tap(meal.findViewById(R.id.back_btn));
        tap(row((RecyclerView) top(plans, "jhj").findViewById(R.id.rv_day_meals), "Lentil Soup"));
        tap(top(plans, NutritionPlanMealFragment.TAG).findViewById(R.id.meal_image));
        // Peeking leaves the intent queued, so next() can still take it and open the full-screen
        // image.
        assertTrue(shadowOf(plans).peekNextStartedActivity().getStringExtra("meal_image").endsWith("meal11.jpg"));
        next(plans, FullScreenImageActivity.class);
    }

    @Test
    public void theStartedPlanReopensAtItsDayAndAnotherIsStartedOnlyOnConfirmation() throws Exception {
        NutritionActivity plans = plans();
        startPlanAt(plans, 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes_tv));
        BackendRule.settle(() -> plans.getSupportFragmentManager().findFragmentByTag("jhj") != null);
        // back goes one screen at a time: the day, its week, the plans
        back(plans);
        assertTrue(top(plans, "planweek").isShown());
        back(plans);
        // After the second back planweek is gone and the plans list shows again.
        assertEquals(null, plans.getSupportFragmentManager().findFragmentByTag("planweek"));

        // The reopened plan asks nothing: the latest dialog is still the one shown earlier, and
        // the day opens directly at Day 1.
        Dialog asked = ShadowDialog.getLatestDialog();
        startPlanAt(plans, 1);
        BackendRule.settle(() -> plans.getSupportFragmentManager().findFragmentByTag("jhj") != null);
        assertEquals(asked, ShadowDialog.getLatestDialog());
        assertEquals("Day 1", texts(top(plans, "jhj")).get(0));
        // Two backs return from the day to the plans list for the next start.
        back(plans);
        back(plans);

        startPlanAt(plans, 2);
        Dialog change = ShadowDialog.getLatestDialog();
        // Starting a different plan while one is active asks with the change title instead.
        assertEquals(plans.getString(R.string.change_nutrition_plan_title), texts(change.getWindow().getDecorView()).get(0));
        tap(change.findViewById(R.id.cancel_tv));
        // Cancelling the change leaves plan_plant saved on the server.
        assertEquals("plan_plant", nutrition().get("plan_id").getAsString());
        // Planweek stays on screen after cancel, so its start button is tapped again, and this
        // time the change is confirmed.
        tap(top(plans, "planweek").findViewById(R.id.btn_start_plan));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes_tv));
        BackendRule.settle(() -> plans.getSupportFragmentManager().findFragmentByTag("jhj") != null);
        // The plan at row 2 is saved as plan_calorie.
        assertEquals("plan_calorie", nutrition().get("plan_id").getAsString());

        // and from the plans, back leaves for the menu
        for (int i = 0; i < 3; i++) back(plans);
        // The third back leaves the plans, and NutritionActivity starts the menu rather than only
        // finishing.
        next(plans, NutritionandMacrosActivity.class);
    }

    @Test
    public void refusedPlansAndARefusedPlanSaveAreReported() throws Exception {
        // Without the trainer token the server refuses the plans request; the screen shows the
        // server's Invalid token text and lists nothing.
        backend.server.tokens.remove(Urls.TRAINER_TOKEN);
        NutritionActivity refused = plans();
        assertTrue(texts(refused).contains("Invalid token"));
        assertEquals(0, plansList(refused).getChildCount());
        refused.finish();

        backend.server.tokens.put(Urls.TRAINER_TOKEN, "trainer");
        // With the token restored, a NutritionActivity built directly loads the plans again.
        NutritionActivity plans = Robolectric.buildActivity(NutritionActivity.class).setup().get();
        BackendRule.settle(() -> plansList(plans).getChildCount() > 0);
        // the user's session has ended on the server
        backend.server.tokens.values().removeIf(user -> !"trainer".equals(user));
        // Only the trainer token is left, so the plans stay listed but saving the start is
        // refused: the screen asks the user to log in again and no day fragment is added.
        startPlanAt(plans, 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes_tv));
        BackendRule.settle(() -> texts(plans).contains("Please login again"));
        assertTrue(texts(plans).contains("Please login again"));
        assertEquals(null, plans.getSupportFragmentManager().findFragmentByTag("jhj"));
    }

    @Test
    public void theRecipesListOpensAWeeksMealsARecipeAndTheWeeksSearch() throws Exception {
        open(2);
        RecipesActivity weeks = next(menu, RecipesActivity.class);
        RecyclerView list = (RecyclerView) weeks.findViewById(R.id.rv_recpies);
        BackendRule.settle(() -> list.getAdapter().getItemCount() > 0);
        // The weeks list shows a header and four meal categories, in that order.
        assertEquals("[RECIPES, Breakfast, Lunch, Dinner, Extras]", texts(weeks).toString());

        tap(row(list, "Lunch"));
        RecipeItemActivity lunch = next(weeks, RecipeItemActivity.class);
        RecyclerView meals = (RecyclerView) lunch.findViewById(R.id.rv_recipes);
        BackendRule.settle(() -> meals.getAdapter().getItemCount() > 0);
        // The lunch category lists three recipes under its own header.
        assertEquals("[Lunch, Chicken Kabobs, Greek Salad, Turkey Lettuce Wraps]", texts(lunch).toString());
        tap(row(meals, "Greek Salad"));
        assertEquals("Greek Salad", texts(next(lunch, RecipeItemDetailActivity.class)).get(0));

        tap(lunch.findViewById(R.id.btn_search));
        RecipeSearchActivity search = next(lunch, RecipeSearchActivity.class);
        // Search opens with the lunch recipes already listed, before any query is typed.
        assertEquals("[Lunch, Chicken Kabobs, Greek Salad, Turkey Lettuce Wraps]", texts(search).toString());

        // the menu's other rows: the meal tabs, and back home
        tap(((RecyclerView) menu.findViewById(R.id.rv_macro_nuti)).getChildAt(1));
        // Only the start of the tabs screen is checked; it is never built.
        assertEquals(RecipesTabActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedRecipesLeaveTheListsEmpty() throws Exception {
        open(2);
        // Clearing every token after the menu is open makes the recipes request fail once the list
        // screen starts.
        backend.server.tokens.clear();
        RecipesActivity weeks = next(menu, RecipesActivity.class);
        RotateLoading loader = (RotateLoading) weeks.findViewById(R.id.rotating_loader);
        // The loader stops once the refused request returns, and the list stays empty.
        BackendRule.settle(() -> !loader.isStart());
        assertFalse(loader.isStart());
        assertEquals(0, ((RecyclerView) weeks.findViewById(R.id.rv_recpies)).getAdapter().getItemCount());
    }
}
