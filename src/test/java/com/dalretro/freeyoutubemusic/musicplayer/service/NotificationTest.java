/*
 * Checks the app's notifications under Robolectric: NotiService's foreground shortcut bar and
 * where its buttons lead, and the setting that lets MainActivity start that bar. It also covers
 * song pushes built by NotificationFactory from the cached recommendations, the reminder alarm
 * chain started at boot, and messages handled by MyFirebaseMessagingService. Notification layouts
 * are tested by inflating their RemoteViews into a throwaway FrameLayout, clicking the real child
 * views, and reading the intent the click recorded. Main-looper work is drained with idle after
 * each click or service creation.
 */
package com.dalretro.freeyoutubemusic.musicplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.StubServer;
import com.dalretro.freeyoutubemusic.musicplayer.activity.SearchActivity;
import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext;
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.notification.BootReceiver;
import com.dalretro.freeyoutubemusic.musicplayer.notification.MusicUpdateReceiver;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Notifications (issue 11): the shortcut bar, song pushes, scheduled reminders, FCM messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Created per test instance, after Robolectric has set up the application for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    /**
     * Runs every main-looper task that is already due, without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ZERO);
    }

    private Intent clickAndGetStarted(RemoteViews views, int id) {
        // apply inflates the RemoteViews, including their click pending intents. The started
        // activity is then read from the application shadow, and it is null if the click started
        // nothing.
        View root = views.apply(app, new FrameLayout(app));
        root.findViewById(id).performClick();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private NotiService startBar() {
        // Creating the service posts the foreground bar, and idle runs whatever it queued on the
        // main looper before the bar is read.
        NotiService service = Robolectric.buildService(NotiService.class).create().get();
        idle();
        return service;
    }

    @Test
    public void barActionsOpenTheirScreens() {
        Notification bar = shadowOf(startBar()).getLastForegroundNotification();
        // Discover and search are taken from the expanded layout and radio from the collapsed one.
        // The extras are read with a default of 0, so a missing extra fails the assertion.
        Intent discover = clickAndGetStarted(bar.bigContentView, R.id.discover);
        assertEquals(MainActivity.class.getName(), discover.getComponent().getClassName());
        assertEquals(1, discover.getIntExtra("DISCOVER", 0));
        Intent radio = clickAndGetStarted(bar.contentView, R.id.listen_radio);
        assertEquals(2, radio.getIntExtra("RADIO", 0));
        assertEquals(SearchActivity.class.getName(),
                clickAndGetStarted(bar.bigContentView, R.id.search_music).getComponent().getClassName());
    }

    /** The app's start (issue 19): MainActivity starts the bar only while its setting is on. */
    @Test
    public void mainActivityStartsTheBarWhenTheSettingIsOn() {
        // setup runs onCreate. With the setting off, no service start is recorded; with it on, the
        // next MainActivity starts NotiService.
        SuperSp.setNotiBarStatus(app, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());

        SuperSp.setNotiBarStatus(app, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(NotiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private Notification push(NotiService service) throws Exception {
        // The active network is given the internet capability before the factory runs.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        AtomicReference<Object> result = new AtomicReference<>();
        // createNotification is a suspend function, so it is called from Java with the
        // continuation cont inside runBlocking on its own thread. The result, a Notification or
        // null, comes back through the AtomicReference.
        Thread worker = new Thread(() -> {
            try {
                result.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> new NotificationFactory(service, "One Push").createNotification(cont)));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        worker.start();
        // Waits for the worker to end. join then makes its write to result visible to this thread.
        StubServer.waitFor("the notification", () -> !worker.isAlive());
        worker.join(1);
        return (Notification) result.get();
    }

    @Test
    public void pushFromTheCacheOpensTheSongAndCloseRemovesIt() throws Exception {
        NotiService service = startBar();
        // An empty recommendation cache yields no push, so null is expected.
        SuperSp.setRecommendCache(app, "");
        assertNull(push(service));

        // start returns the base URL, so the cached song's thumbnail URL points at the StubServer.
        String base = StubServer.start();
        SuperSp.setRecommendCache(app, "[{\"videoId\":\"v1\",\"title\":\"First Song\",\"thumbnails\":\""
                + base + "/vi/v1/hqdefault.jpg\"}]");
        Notification n = push(service);
        assertNotNull(n);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The content intent opens MainActivity with the song as its MUSIC parcelable.
        assertEquals("v1", ((MusicBean) open.getParcelableExtra("MUSIC")).getVideoId());

        // The push is posted by hand under the service's push id so that the close button has
        // something to remove.
        service.getPushNotificationManager().notify(service.getPushNotificationId(), n);
        View big = n.bigContentView.apply(app, new FrameLayout(app));
        big.findViewById(R.id.noti_close).performClick();
        idle();
        Intent close = shadowOf(app).getNextStartedService();
        assertEquals("noti_close", close.getAction());
        // The close button's intent, with the noti_close action, is passed straight to
        // onStartCommand. Afterwards nothing is left under the push id.
        service.onStartCommand(close, 0, 2);
        assertNull(shadowOf(manager).getNotification(service.getPushNotificationId()));
    }

    /** SDK 33 has no native SQLite on this machine: a plain Application, without the app's database. */
    @Test
    @Config(sdk = 33, application = Application.class)
    public void bootStartsTheReminderChain() {
        // AppContext.mContext is assigned by hand because this test runs with the plain
        // Application set in Config.
        AppContext.mContext = app;
        // Exact alarms are allowed so that scheduling is not refused for lack of permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Boot schedules one wake-up alarm on elapsed realtime, and its operation targets
        // MusicUpdateReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MusicUpdateReceiver.class.getName(), fired.getComponent().getClassName());
        // no new-song config is ever written in this version, so nothing is posted
        assertEquals(0, shadowOf(manager).size());

        // getNextScheduledAlarm removed that alarm, so none is pending until the receiver runs and
        // schedules the next one, which is what forms the chain.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        new MusicUpdateReceiver().onReceive(app, fired);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    /** Issue 23: below API 31 exact alarms need no grant; with music notifications off a boot does nothing. */
    @Test
    @Config(sdk = 33, application = Application.class)
    public void bootBelowApi31SchedulesOnlyWithMusicNotificationsOn() {
        AppContext.mContext = app;
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // SDK_INT is patched to 30 and put back in finally, so later tests do not run at the wrong
        // level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            // BASE_KEY7 in app_baseinfo is written directly. With false, a boot schedules nothing;
            // with true, it schedules an alarm.
            app.getSharedPreferences("app_baseinfo", 0).edit().putBoolean("BASE_KEY7", false).commit();
            new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
            assertNull(shadowOf(alarms).peekNextScheduledAlarm());

            app.getSharedPreferences("app_baseinfo", 0).edit().putBoolean("BASE_KEY7", true).commit();
            new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
            assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        }
    }

    @Test
    public void fcmNotificationPostsAndOpensMainActivityDataOnlyShowsNothing() {
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A message with only a data extra and no gcm.n fields posts nothing.
        fcm.onStartCommand(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("key", "value"), 0, 1);
        assertEquals(0, shadowOf(manager).size());

        // With gcm.n.title and gcm.n.body present, a notification is posted under id 0, and its
        // title, text and MainActivity content intent come from this message.
        fcm.onStartCommand(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.n.title", "New hits").putExtra("gcm.n.body", "Listen now"), 0, 2);
        Notification n = shadowOf(manager).getNotification(0);
        assertEquals("New hits", shadowOf(n).getContentTitle().toString());
        assertEquals("Listen now", shadowOf(n).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
