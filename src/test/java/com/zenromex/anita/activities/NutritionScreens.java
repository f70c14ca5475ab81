package com.zenromex.anita.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the nutrition and video screens show, and taps on them, for their job tests. */
final class NutritionScreens {

    private NutritionScreens() {
    }

    /** Lays a view out on a tall phone screen, so lists bind their rows. */
    static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** The texts shown under view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static List<String> texts(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        lay(decor);
        return texts(decor);
    }

    /** The row of list that shows text. */
    static View row(RecyclerView list, String text) {
        lay(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps a view; Butter Knife takes one tap a frame, so the looper runs after it. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen from opened next, which must be a next, started with the intent it was sent. */
    static <T extends Activity> T next(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(next, intent).create();
        com.zenromex.anita.tools.Launcher.prepareVideos(screen.get().getWindow().getDecorView());
        return screen.start().postCreate(null).resume().visible().get();
    }
}
