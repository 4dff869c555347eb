/*
 * Drives the app's start path under Robolectric. SplashActivity goes to StartGuideActivity on the
 * first launch, to PermissionActivity while storage is not granted, and to MainActivity otherwise,
 * and the guide and the permission screen route the same way. MainActivity is then checked for tab
 * selection from extras, opening search, and asking for a rating on back. Two dialogs are checked
 * for how they close and restore. Time on the main looper only moves when a test calls idle or
 * idleFor, so each screen's delayed hand-off runs exactly when the test advances the clock. next()
 * reads the started screens in order.
 */
package com.dalretro.freeyoutubemusic.musicplayer.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.StubServer;
import com.dalretro.freeyoutubemusic.musicplayer.activity.SearchActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.SplashActivity;
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity;
import com.dalretro.freeyoutubemusic.musicplayer.permission.TransparentDialogActivity;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.PermissionUtils;
import com.example.lib_ads.SuperAdSp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/** The start path: splash, guide, permission screen and MainActivity, and the rules between them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of any activity the test creates.
        StubServer.start();
    }

    @After
    public void tearDown() {
        // Premium lives in the single SuperAdSp.INSTANCE object, which outlives a test. Resetting
        // it here keeps a test that turns premium on from making the next test's splash skip its
        // ad.
        SuperAdSp.INSTANCE.setPremium(false);
    }

    /**
     * Grants exactly the permissions PermissionUtils says it requests, so the app's own check then
     * passes. Tests call this between two launches to switch the route from PermissionActivity to
     * MainActivity.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(PermissionUtils.INSTANCE.getPermissionsToRequest());
    }

    /** The next screen started, passing over the system's permission request. */
    private static Class<?> next(Activity activity) {
        // getNextStartedActivity removes intents in the order they were started, so each call to
        // next() moves past what it returns. A second call gives the screen started after the
        // first.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A runtime permission request is started as an intent with no component, so it is
        // skipped. For example, if a screen requests storage and then starts MainActivity, this
        // returns MainActivity.class.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Null means nothing (more) was started, which tests use to prove a screen stayed put.
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    @Test
    public void firstLaunchGoesToTheGuideOnce() {
        assertTrue(SuperSp.isFirstLaunch());
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // Six seconds is past every delay the splash can wait, so whatever it posts has run before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(StartGuideActivity.class, next(splash));
        assertTrue(splash.isFinishing());
        // The splash itself clears the first-launch flag, so the next launch takes the
        // later-launch route.
        assertFalse(SuperSp.isFirstLaunch());
    }

    @Test
    public void laterLaunchAsksForPermissionUntilGranted() {
        SuperSp.setFirstLaunch(false);
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(PermissionActivity.class, next(splash));

        grantStorage();
        // A new splash is built because the first one has already handed off. Only the granted
        // permission differs from the first run.
        splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class, next(splash));
    }

    @Test
    public void premiumSkipsTheSplashAdAndWaitsThreeSeconds() {
        SuperSp.setFirstLaunch(false);
        grantStorage();
        // Unpaid: the splash ad is asked for; the stand-in has no fill, so the splash moves on.
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // idle() runs only work that is already due and does not move the clock. So the unpaid
        // hand-off must come from the ad's failure callback, which is posted without delay, and
        // not from a timer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class, next(splash));

        SuperAdSp.INSTANCE.setPremium(true);
        splash = Robolectric.setupActivity(SplashActivity.class);
        // At 2900 ms the premium wait has not ended, so nothing has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(splash));
        // 2900 + 200 = 3100 ms, past the three-second wait, so the delayed start of MainActivity
        // runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class, next(splash));
    }

    @Test
    public void guideGoesOnToPermissionOrMain() {
        Activity guide = Robolectric.setupActivity(StartGuideActivity.class);
        // The guide's action button routes on the storage grant in the same way the splash does.
        guide.findViewById(R.id.news_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PermissionActivity.class, next(guide));

        grantStorage();
        guide = Robolectric.setupActivity(StartGuideActivity.class);
        guide.findViewById(R.id.news_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class, next(guide));
    }

    @Test
    public void permissionScreenStartsOnlyOnceGranted() {
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        // Start stays disabled until the user has answered the permission request.
        assertFalse(activity.findViewById(R.id.tv_start).isEnabled());

        activity.findViewById(R.id.tv_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions)
                .containsAll(Arrays.asList(PermissionUtils.INSTANCE.getPermissionsToRequest())));
        // Answers the request with a denial for every permission, the way the system reports a
        // refusal.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Any answer, even a denial, enables Start.
        assertTrue(activity.findViewById(R.id.tv_start).isEnabled());

        activity.findViewById(R.id.tv_start).performClick();
        // While storage is still not granted, Start opens nothing.
        assertNull(next(activity));

        // The grant is set directly on the application, with no new request, and Start now checks
        // it on click.
        grantStorage();
        activity.findViewById(R.id.tv_start).performClick();
        assertEquals(MainActivity.class, next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainHostsTheTabsAndOpensSearch() {
        // The RADIO extra picks tab 2 of the five pages when the activity is created.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("RADIO", 2);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());

        // newIntent delivers the extra to the running activity, and DISCOVER 1 moves the pager to
        // page 1 without recreating it.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("DISCOVER", 1));
        assertEquals(1, pager.getCurrentItem());

        main.findViewById(R.id.search_entry).performClick();
        assertEquals(SearchActivity.class, next(main));
    }

    @Test
    public void backAsksForARatingUntilRated() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Until the user has rated, back shows the fragment tagged rate instead of finishing.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("rate") != null);

        // Once the rated flag is stored, back finishes the activity.
        SuperSp.setUserRateStatus(main, true);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() {
        SuperSp.setFirstLaunch(false);
        grantStorage();
        // Premium leaves only the timed hand-off, so the only thing that could start later is the
        // delayed post.
        SuperAdSp.INSTANCE.setPremium(true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onBackPressed();
        // The splash is fully destroyed before its wait ends. Advancing six seconds afterwards
        // would reveal any start that was not cancelled on back or destroy.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(next(controller.get()));
    }

    @Test
    public void permissionDialogClosesOnlyThroughItsButtons() {
        PermissionActivity host = Robolectric.setupActivity(PermissionActivity.class);
        com.dalretro.freeyoutubemusic.musicplayer.util.PermissionDialog dialog =
                com.dalretro.freeyoutubemusic.musicplayer.util.PermissionDialog.newInstance("Title", "Content");
        dialog.show(host.getSupportFragmentManager(), "permission");
        shadowOf(Looper.getMainLooper()).idle();
        // Back is sent to the dialog window itself. The dialog must stay showing, so only its own
        // buttons close it.
        dialog.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void overlaySheetIsRestoredAndLetsGoOfItsScreen() {
        Class<TransparentDialogActivity> type = TransparentDialogActivity.class;
        // After a process death the sheet comes back with its screen.
        android.os.Bundle state = new android.os.Bundle();
        // State saved from one instance is passed to a fresh one, as happens when the process is
        // recreated.
        Robolectric.buildActivity(type).setup().saveInstanceState(state);
        TransparentDialogActivity restored = Robolectric.buildActivity(type).setup(state).get();
        assertTrue(restored.getSupportFragmentManager().findFragmentByTag("window permission") != null);

        // A dismissed sheet no longer observes its screen.
        TransparentDialogActivity screen = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast relies on the activity's lifecycle being a LifecycleRegistry, which is what
        // exposes getObserverCount.
        androidx.lifecycle.LifecycleRegistry lifecycle = (androidx.lifecycle.LifecycleRegistry) screen.getLifecycle();
        int shown = lifecycle.getObserverCount();
        ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("window permission")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing removes exactly one lifecycle observer. The sheet adds an observer to its
        // host while shown and removes it on dismiss, so it no longer holds on to the activity.
        assertEquals(shown - 1, lifecycle.getObserverCount());
    }
}
