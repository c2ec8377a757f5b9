/*
 * Robolectric tests drive the splash and game activities against stubbed middleware, ad and Unity
 * classes that only log, and assert on those logs through ShadowLog. setPackage rewrites the
 * package name the application context reports, so one build can exercise the branches chosen for
 * other channel packages. `created` and idleUntil measure time from the test's start, so each
 * timer can be checked one millisecond before and exactly at its deadline. Several tests compare
 * whole log lists, so a change to what the activities log or in what order breaks them.
 */
package com.game.app;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.game.vivo.BuildConfig;
import com.game.vivo.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    /**
     * Baseline for idleUntil; the asserted delays are counted from this instant, taken before the
     * activity is built.
     */
    private final long created = SystemClock.uptimeMillis();

    @Before
    public void defaultPackage() {
        // Runs before every test, so a test starts from the build's own package unless it switches
        // itself.
        setPackage(BuildConfig.APPLICATION_ID);
    }

    private static void setPackage(String name) {
        Object base = ((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext();
        // Overwrites mPackageName inside the base context's mPackageInfo, which getPackageName()
        // reads, so the activities see another package without a rebuild.
        ReflectionHelpers.setField(ReflectionHelpers.getField(base, "mPackageInfo"), "mPackageName", name);
    }

    /** Runs the main looper to this long after creation (showing the activity takes a frame). */
    private void idleUntil(long millis) {
        // The duration is the gap still left to the target, so calls add up: idleUntil(2999)
        // followed by idleUntil(3000) advances the clock by just 1 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + millis - SystemClock.uptimeMillis()));
    }

    private static List<String> log(String tag) {
        // Keeps only the message text, in logged order, because several tests compare exact lists.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static View shown(Activity activity, int index) {
        // getChildAt gives null past the last child, which the absent-button check relies on.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    @Test
    public void splashShowsGenericFrameWithoutBarsThenStartsGameAfter3s() {
        SplashActivity splash = buildActivity(SplashActivity.class).setup().get();
        // getCreatedFromResId names the drawable resource the background was built from.
        assertEquals(R.drawable.sp, shadowOf(shown(splash, 0).getBackground()).getCreatedFromResId());
        int hidden = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Masking checks only that these three flags are set and ignores any other flags.
        assertEquals(hidden, splash.getWindow().getDecorView().getSystemUiVisibility() & hidden);
        // 2999 then 3000 pins the splash delay to exactly 3000 ms.
        idleUntil(2999);
        assertFalse(splash.isFinishing());
        idleUntil(3000);
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashClosedEarlyStartsNoGame() {
        // Destroyed before any idling, so this checks that the pending start is dropped with the
        // activity.
        SplashActivity splash = buildActivity(SplashActivity.class).setup().destroy().get();
        idleUntil(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void channelSplashShowsItsOwnLayout() {
        // Switched before the build, because the splash reads the package while it is created.
        setPackage("com.mili.shcsjz.honor");
        View root = shown(buildActivity(SplashActivity.class).setup().get(), 0);
        assertEquals(0xFF283593, ((ColorDrawable) root.getBackground()).getColor());
    }

    @Test
    public void gameShowsPlayerInitsMiddlewareAfter5sAndAsksInterstitialAfter30s() {
        GameActivity game = buildActivity(GameActivity.class).setup().get();
        assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(shown(game, 0) instanceof UnityPlayer);
        assertNull("no support button on mi", shown(game, 1));
        assertSame(game, GameActivity.mActivity);
        // Already logged during setup, before any idling.
        assertEquals(List.of("readAllItem"), log("AdInterface"));
        idleUntil(4999);
        // 4999 and 5000 pin the middleware init to 5 s; 29999 and 30000 then pin the interstitial
        // request to 30 s.
        assertFalse(log("middleClass").contains("init GameActivity"));
        idleUntil(5000);
        assertTrue(log("middleClass").contains("init GameActivity"));
        idleUntil(29999);
        assertFalse(log("middleClass").contains("InsertAD"));
        idleUntil(30000);
        // The stub logs the ad type as the message under this odd tag, so the tag text must match
        // exactly.
        assertEquals(List.of("Interstitial"), log("unityShowAd2 msg:"));
        assertTrue(log("middleClass").contains("InsertAD"));
    }

    @Test
    public void supportButtonOnChannelOpensFixedDialog() {
        // A channel package that does get the support button at child index 1.
        setPackage("com.adriver.ccyjz.huawei");
        View button = shown(buildActivity(GameActivity.class).setup().get(), 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
        assertArrayEquals(new int[] {80, 80, 20, 20, Gravity.BOTTOM | Gravity.LEFT},
                new int[] {params.width, params.height, params.leftMargin, params.bottomMargin, params.gravity});
        assertEquals(R.drawable.kefu, shadowOf(button.getBackground()).getCreatedFromResId());
        // performClick returns true only when a click listener ran, so this also proves a listener
        // is set.
        assertTrue(button.performClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服联系", shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    @Test
    public void callJava2AsksOneInterstitial() {
        buildActivity(GameActivity.class).setup().get().callJava2("anything");
        // The exact list also shows that init has not run, since the looper is never idled to 5 s.
        assertEquals(List.of("onResume", "InsertAD"), log("middleClass"));
    }

    @Test
    public void focusLossPausesPlayerAndFocusResumesIt() {
        GameActivity game = buildActivity(GameActivity.class).setup().get();
        game.onWindowFocusChanged(false);
        game.onWindowFocusChanged(true);
        List<String> player = log("UnityPlayer");
        // Only the last two entries are checked, because setup may log player calls before them.
        assertEquals(List.of("pause", "resume"), player.subList(player.size() - 2, player.size()));
    }

    @Test
    public void backGoesToMiddlewareExitAndOtherKeysDoNot() {
        GameActivity game = buildActivity(GameActivity.class).setup().get();
        // Idled past 5 s so init has handed the activity to the middleware, whose stubbed
        // otherExit finishes it.
        idleUntil(5000);
        // false means the key is not consumed.
        assertFalse(game.onKeyDown(KEYCODE_VOLUME_UP, new KeyEvent(ACTION_DOWN, KEYCODE_VOLUME_UP)));
        assertFalse(log("middleClass").contains("otherExit") || game.isFinishing());
        assertTrue(game.onKeyDown(KEYCODE_BACK, new KeyEvent(ACTION_DOWN, KEYCODE_BACK)));
        assertTrue(log("middleClass").contains("otherExit") && game.isFinishing());
    }

    @Test
    public void lifecycleReachesMiddleware() {
        // Idling to 30 s after destroy, together with the exact list, shows that neither init nor
        // InsertAD fires once the activity is gone.
        GameActivity game = buildActivity(GameActivity.class).setup().pause().stop().destroy().get();
        game.onActivityResult(7, Activity.RESULT_OK, null);
        idleUntil(30000);
        assertEquals(List.of("onResume", "onPause", "onDestroy", "onActivityResult 7"), log("middleClass"));
    }
}
