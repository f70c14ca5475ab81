/*
 * Runs the app as a single Robolectric test, which main starts through JUnitCore after setting the
 * system properties the test reads. The start method brings up the backend and builds the first
 * intent with its extras. Then, for each screen, it creates the activity, sets video lengths,
 * starts, resumes and settles it, prints its view tree and follows the next started activity,
 * playing videos to their end when nothing was started. The loop ends on an external intent, on no
 * intent or at MAX_SCREENS; the last screen may then be drawn to a PNG before the backend stops.
 */
package com.zenromex.anita.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenromex.anita.webservice.Urls;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The app's start here, with Robolectric as its host: starts the backend stand-in on this machine
 * and points the app at it, starts SplashActivity (or the activity named on the command line, with
 * string extras key=value,key=value), runs the main looper and the clock forward so delayed work
 * happens, follows each activity a screen starts, prints each screen's view tree and writes a PNG
 * of the last one. Not named *Test, so surefire does not run it.
 *   mvn -B -q test-compile exec:exec@start [-Dlaunch.activity=...] [-Dlaunch.extras=k=v,...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    /**
     * Caps the screens followed, so screens that keep starting one another cannot loop forever.
     */
    private static final int MAX_SCREENS = 8;

    public static void main(String[] args) {
        // The first argument replaces the launch activity, and a second one names the PNG file;
        // with no arguments, SplashActivity is launched.
        System.setProperty("launch.activity", args.length > 0 ? args[0] : "com.zenromex.anita.activities.SplashActivity");
        if (args.length > 1) System.setProperty("launch.png", args[1]);
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        // The exit code is 1 when the test failed, after each failure's trace has been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Backend backend = Backend.start();
        System.setProperty(Urls.SERVER_SETTING, backend.url());
        System.out.println("backend stand-in at " + backend.url());
        com.zenromex.anita.BackendRule.signPackage();
        String name = System.getProperty("launch.activity", "com.zenromex.anita.activities.SplashActivity");
        Class<? extends Activity> type;
        try {
            // A class not in the build stops the backend and ends the run early, without failing
            // the test.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not in the build (its file is still on the pom's exclude list).");
            backend.stop();
            return;
        }
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        String extras = System.getProperty("launch.extras", "");
        // A pair with no '=', or with '=' first, is skipped. The value runs to the end of the
        // pair, so 'a=b=c' gives key a and value 'b=c'. Empty extras split into one empty string,
        // which is skipped.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        Activity activity = null;
        for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
            // An intent with no component falls back to the launch class.
            Class<? extends Activity> next = intent.getComponent() == null ? type
                    : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) next, intent).create();
            // Video lengths are set between create and start, before the views are started and
            // resumed.
            prepareVideos(controller.get().getWindow().getDecorView());
            activity = controller.start().postCreate(null).resume().visible().get();
            settle();
            System.out.println("== " + activity.getClass().getName());
            StringBuilder out = new StringBuilder();
            dump(activity.getWindow().getDecorView(), 0, out);
            System.out.print(out);
            // Only the queue of this screen's activity is read for the intent it started.
            intent = shadowOf(activity).getNextStartedActivity();
            // After the completion listeners run, the looper is settled again so any screen they
            // start is picked up.
            if (intent == null && playVideosToTheEnd(activity.getWindow().getDecorView())) {
                settle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // An intent with no component points outside the app and ends the loop.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("-> leaves the app: " + intent);
                intent = null;
            }
        }
        String png = System.getProperty("launch.png");
        if (png != null && activity != null) {
            View root = activity.getWindow().getDecorView();
            // Math.max(1, …) keeps the bitmap at least 1x1 when the root has no size.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream file = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
            System.out.println("wrote " + png);
        }
        backend.stop();
    }

    /** The host's player never prepares a video; here each knows its length, as a prepared one does. */
    public static void prepareVideos(View view) {
        // Every VideoView reports a length of 10000 ms.
        if (view instanceof android.widget.VideoView) shadowOf((android.widget.VideoView) view).setDuration(10000);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) prepareVideos(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The host's player has no real playback: a video on screen plays to its end here. */
    private static boolean playVideosToTheEnd(View v) {
        boolean played = false;
        // Only VideoViews with a completion listener are played, and onCompletion is given null
        // for the player.
        if (v instanceof android.widget.VideoView && shadowOf((android.widget.VideoView) v).getOnCompletionListener() != null) {
            System.out.println("(the video plays to its end)");
            shadowOf((android.widget.VideoView) v).getOnCompletionListener().onCompletion(null);
            played = true;
        }
        if (v instanceof ViewGroup) {
            // |= keeps the result true once any child has played, and still walks the remaining
            // children.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) played |= playVideosToTheEnd(((ViewGroup) v).getChildAt(i));
        }
        return played;
    }

    /** Runs the main looper and the clock forward, letting network threads answer meanwhile. */
    private static void settle() throws InterruptedException {
        // 40 rounds of 250 ms move the clock forward ten seconds, while the 25 ms sleeps give
        // about one second of real time for network threads to post their answers.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
        }
    }

    private static void dump(View v, int depth, StringBuilder out) {
        // Gone views are left out with their subtrees, while invisible views are still printed.
        if (v.getVisibility() == View.GONE) return;
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Prints the resource entry name when the id has one; ids without a resource fall
                // back to the number.
                out.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" id=").append(v.getId());
            }
        }
        // Only non-empty text is printed, in quotes.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }
}
