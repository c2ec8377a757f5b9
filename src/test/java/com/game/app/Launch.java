/*
 * Follows the app's own launch path and prints each screen. It builds the launcher activity,
 * prints its view tree, idles 3 s, then builds the activity the splash started and idles 30 s so
 * its timers fire. ShadowLog is routed to stdout, so log lines appear between the screen dumps in
 * the order they happen.
 */
package com.game.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as the launcher would and prints each screen and the log:
 * mvn -B test -Dtest=Launch [-Dapp.id=...]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so this is the activity the manifest
        // marks for the launcher.
        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.printf("system UI flags: 0x%x%n", splash.getWindow().getDecorView().getSystemUiVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Throws if the splash started nothing within the 3 s, because show reads the intent's
        // component.
        show(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30000));
    }

    private static Activity show(Intent intent) throws Exception {
        System.out.println("== " + intent.getComponent().getClassName());
        // Loads the class named in the intent and passes the intent on, so any extras reach the
        // activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        print(activity.findViewById(android.R.id.content), "");
        return activity;
    }

    private static void print(View view, String indent) {
        Drawable background = view.getBackground();
        // Prints a line such as "FrameLayout 0x0 at 0,0" followed by the background: a colour
        // masked to six hex digits with alpha dropped, a drawable resource entry name, or nothing.
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                + " at " + view.getLeft() + "," + view.getTop() + " " + (background instanceof ColorDrawable
                ? String.format("#%06X", ((ColorDrawable) background).getColor() & 0xFFFFFF) : background == null ? ""
                : view.getResources().getResourceEntryName(shadowOf(background).getCreatedFromResId())));
        // The instanceof test sits in the loop condition, so a leaf view prints only its own line.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
