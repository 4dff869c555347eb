/*
 * Robolectric test that starts the app from its launcher intent and walks through its first
 * screens. Each screen is built from the intent the previous one started, given time for posted
 * and background work, and drawn to a PNG. The helpers share one pattern: started reads the next
 * launched intent, open builds and settles an activity, and settle and idle advance the paused
 * main looper.
 */
package com.dalretro.freeyoutubemusic.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start command (README): launches the app the way the launcher does, through the
 * Application and the launcher activity the manifest declares, with the stand-in server running,
 * and walks splash → guide → permission → main like a first-time user, saving a screenshot of
 * each screen under target/screenshots/. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any activity, so the server is running from the first screen on.
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // As the app's process does, start the content providers the manifest declares
        // (Robolectric leaves them to the test).
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // Resolves to the launcher activity that the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        Activity splash = open(launch, "1-splash");
        // Advances main-looper time by six seconds, so that work the splash posted with delays up
        // to that long runs and the splash starts its next screen.
        idle(Duration.ofSeconds(6));

        Activity guide = open(started(splash), "2-guide");
        guide.findViewById(R.id.news_action).performClick();
        // Runs the tasks that the click posted, without moving the clock.
        idle(Duration.ZERO);

        Activity permission = open(started(guide), "3-permission");
        permission.findViewById(R.id.tv_allow).performClick();
        // Robolectric shows no permission dialog. So the permissions the screen asked for are
        // granted in the shadow application, and the result is delivered by hand with one
        // PERMISSION_GRANTED for each permission requested.
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        permission.findViewById(R.id.tv_start).performClick();

        Intent main = started(permission);
        Activity mainActivity = Robolectric.buildActivity(activityClass(main), main).setup().get();
        settle();
        screenshot(mainActivity, "4-main");
    }

    private static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Started intents that have no component are skipped until one that names a screen turns
        // up.
        while (intent != null && intent.getComponent() == null) {
            // the system's permission request
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // If no screen was started, the test fails and names the screen that should have moved on.
        if (intent == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " started no screen");
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked: the component class is taken to be an Activity.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static Activity open(Intent intent, String name) throws Exception {
        // setup() takes the activity through create, start and resume, and makes it visible.
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        settle();
        screenshot(activity, name);
        return activity;
    }

    /** Lets images and the stand-in server's answers arrive from their background threads. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of a 100 ms real sleep followed by a main-looper idle give results from
        // other threads about three seconds; those results only run here, once they have been
        // posted back to the main looper.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            idle(Duration.ZERO);
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized to the laid-out decor view; native graphics mode is what gives it
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The folder is relative to the working directory and is created if it is missing.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
